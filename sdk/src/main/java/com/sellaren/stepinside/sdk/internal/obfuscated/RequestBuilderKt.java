/*
 * Reads a value from a Jackson parser through RequestUtil.readValue and passes it to the
 * ConfigType serializer's fromJson. buildRequestFrom supplies the serializer's static INSTANCE.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.IOException;
import com.fasterxml.jackson.core.JsonParser;
import kotlin.jvm.internal.Intrinsics;

public final class RequestBuilderKt {

  public static final ConfigType buildRequest(ConfigType.Serializer receiver, JsonParser jp) throws

      IOException {
    // Both checks throw before any JSON is read if the receiver or the parser is null.
    Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
    Intrinsics.checkParameterIsNotNull(jp, "jp");
    return ((ConfigType.Serializer) null).fromJson(RequestUtil.readValue(jp));
  }

  public static final ConfigType buildRequestFrom(JsonParser jp) throws IOException {
    Intrinsics.checkParameterIsNotNull(jp, "jp");
    return buildRequest(((ConfigType.Serializer) null).INSTANCE, jp);
  }
}

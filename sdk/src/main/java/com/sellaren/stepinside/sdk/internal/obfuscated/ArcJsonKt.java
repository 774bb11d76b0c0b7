/*
 * Builds a ConfigRules value from the parser's current JSON value: JsonTextUtil.readValueText
 * renders that value back to JSON text, and the companion's parse turns the text into rules;
 * readArcDefault does the same through the companion's INSTANCE.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.IOException;
import com.fasterxml.jackson.core.JsonParser;
import kotlin.jvm.internal.Intrinsics;

public final class ArcJsonKt {
	public static final ConfigRules readArc(ConfigRules.Companion receiver, JsonParser jp) throws IOException {
		Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
		Intrinsics.checkParameterIsNotNull(jp, "jp");
		return receiver.parse(JsonTextUtil.readValueText(jp));
	}

	public static final ConfigRules readArcDefault(JsonParser jp) throws IOException {
		Intrinsics.checkParameterIsNotNull(jp, "jp");
		return readArc(((ConfigRules.Companion)null).INSTANCE, jp);
	}
}

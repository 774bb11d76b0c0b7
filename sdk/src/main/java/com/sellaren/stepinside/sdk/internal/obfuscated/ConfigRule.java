/*
 * Holds one rule: a legacy setting name, an optional Version source and a handler function from
 * String to T, exposed through read-only getters. Both constructors reject a null name or handler;
 * only source may be null.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ConfigRule<T> {
   private final String legacyName;
   private final Version source;
   private final Function1<String, T> handler;

   public final String getLegacyName() {
	   return this.legacyName;
   }

   public final Version getSource() {
	   return this.source;
   }

   public final Function1<String, T> getHandler() {
	   return this.handler;
   }

   public ConfigRule(String legacySettingName, Version source, Function1<? super String, ? extends T> handler) {
      Intrinsics.checkParameterIsNotNull(legacySettingName, "legacySettingName");
      Intrinsics.checkParameterIsNotNull(handler, "handler");
      this.legacyName = legacySettingName;
      this.source = source;
      this.handler = (Function1<String, T>)handler;
   }

   /**
    * Shortcut for rules without a source, which is stored as null.
    */
   public ConfigRule(String legacySettingName, Function1<? super String, ? extends T> handler) {
      this(legacySettingName, (Version)null, handler);
   }
}

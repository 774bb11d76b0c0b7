package com.sellaren.stepinside.sdk.internal.obfuscated;

public final class ConfigRule<T> {
   private final String legacyName;
   private final Version source;
   private final ArgAction<String, T> handler;

   public final String getLegacyName() {
	   return this.legacyName;
   }

   public final Version getSource() {
	   return this.source;
   }

   public final ArgAction<String, T> getHandler() {
	   return this.handler;
   }

   /**
    * The name and the handler must be non-null, but the source may be null. The cast drops the
    * wildcards, since the handler takes any String and returns a T.
    */
   public ConfigRule(String legacySettingName, Version source, ArgAction<? super String, ? extends T> handler) {
      RuntimeChecks.checkParameterNotNull(legacySettingName, "legacySettingName");
      RuntimeChecks.checkParameterNotNull(handler, "handler");
      this.legacyName = legacySettingName;
      this.source = source;
      this.handler = (ArgAction<String, T>)handler;
   }

   /**
    * Has no source version, so getSource returns null.
    */
   public ConfigRule(String legacySettingName, ArgAction<? super String, ? extends T> handler) {
      this(legacySettingName, (Version)null, handler);
   }
}

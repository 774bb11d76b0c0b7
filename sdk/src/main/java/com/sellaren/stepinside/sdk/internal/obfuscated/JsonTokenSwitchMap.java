/*
 * Maps JsonToken ordinals to small case numbers for the switches in JsonTextUtil: table 0 marks
 * START_OBJECT as 1 and START_ARRAY as 2, table 1 adds VALUE_STRING as 3, and every other token
 * stays 0 and takes the default branch.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.fasterxml.jackson.core.JsonToken;

public final class JsonTokenSwitchMap {
   public static final int[] $EnumSwitchMapping$0 = new int[JsonToken.values().length];
   public static final int[] $EnumSwitchMapping$1;

   static {
      $EnumSwitchMapping$0[JsonToken.START_OBJECT.ordinal()] = 1;
      $EnumSwitchMapping$0[JsonToken.START_ARRAY.ordinal()] = 2;
      $EnumSwitchMapping$1 = new int[JsonToken.values().length];
      $EnumSwitchMapping$1[JsonToken.START_OBJECT.ordinal()] = 1;
      $EnumSwitchMapping$1[JsonToken.START_ARRAY.ordinal()] = 2;
      $EnumSwitchMapping$1[JsonToken.VALUE_STRING.ordinal()] = 3;
   }
}

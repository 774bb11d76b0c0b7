package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class SimpleSerializationKt
{
  /**
   * Serializes primitive types to JSON
   *
   * @throws IllegalArgumentException if the type is not supported
   */

  public static final <T> String simpleSerialize(T v)
  {
    //noinspection ConstantConditions
    if (v instanceof String) {
      // Strings are wrapped in double quotes to form a JSON string literal.
      return '\"' + ((String) v).replace("\\", "\\\\").replace("\"", "\\\"") + '\"';
    } else if (v instanceof Boolean || v instanceof Double || v instanceof Long || v instanceof Integer) {
      // Numbers and booleans use toString, so Double 3.0 gives "3.0", Integer 5 gives "5" and true
      // gives "true".
      String text = v.toString();
      return text;
    } else {
      // Null also ends here, because null matches none of the instanceof checks.
      String message = "unsupported value type";
      throw new IllegalArgumentException(message);
    }
  }

  private static long parseLongValue(String string) {
    try {
      return Long.parseLong(string);
    } catch (NumberFormatException e) {
      return (long) Double.parseDouble(string);
    }
  }

  /**
   * Deserializes primitive types from JSON
   *
   * @throws IllegalArgumentException if the type is not supported
   */
  public static final <T> T deserialize(String string, Class<T> targetType) {
    T result;
    Intrinsics.checkParameterIsNotNull(string, "string");
    Intrinsics.checkParameterIsNotNull(targetType, "targetType");
    Class type = (Class)targetType;
    // Integer is parsed through Double, and Long falls back to Double for decimal text, so "3.7"
    // and "3.0" both give 3.
    // Boolean.parseBoolean gives false for anything but "true", ignoring case. Any other target
    // type leaves the result null.
    result = Intrinsics.areEqual(type, JvmClassMappingKt.getJavaObjectType(Reflection.getOrCreateKotlinClass(int.class))) ? (T)Integer.valueOf((int)Double.parseDouble(string)) : (Intrinsics.areEqual(type, JvmClassMappingKt.getJavaObjectType(Reflection.getOrCreateKotlinClass(boolean.class))) ? (T)Boolean.valueOf(Boolean.parseBoolean(string)) : (Intrinsics.areEqual(type, JvmClassMappingKt.getJavaObjectType(Reflection.getOrCreateKotlinClass(double.class))) ? (T)Double.valueOf(Double.parseDouble(string)) : (Intrinsics.areEqual(type, JvmClassMappingKt.getJavaObjectType(Reflection.getOrCreateKotlinClass(long.class))) ? (T)Long.valueOf(parseLongValue(string)) : (T)(Object)null)));
    // A null result means the target type matched none of the four branches.
    if (result != null) {
      return result;
    } else {
      StringBuilder builder = new StringBuilder();
      String prefix = "unsupported target type: ";
      builder.append(prefix);
      builder.append(targetType);
      String message = builder.toString();
      throw new IllegalArgumentException(message);
    }
  }
}

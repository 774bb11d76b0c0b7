/*
 * Converts simple values to and from text: serialize accepts String, Boolean, Double, Long and
 * Integer, quoting and escaping strings and using toString for the rest, while parse turns text
 * into an int, boolean, double or long chosen by the target class. Any other type throws
 * IllegalArgumentException.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class SimpleSerializer {

    public static final <T> String serialize(T value) {
        Object current = value;
        String result;
        if (current instanceof String) {
            StringBuilder sb = new StringBuilder();
            sb.append('"');
            // Backslashes are doubled before quotes are escaped, so the backslash added for a
            // quote is not doubled again: a"b\ becomes "a\"b\\".
            sb.append(((String) value).replace("\\", "\\\\").replace("\"", "\\\""));
            sb.append('"');
            result = sb.toString();
        } else if (!(current instanceof Boolean) && !(current instanceof Double) && !(current instanceof Long) && !(current instanceof Integer)) {
            throw new IllegalArgumentException("unsupported value type");
        } else {
            result = value.toString();
        }

        return result;
    }

    public static final <T> T parse(String string, Class<T> targetType) {
        Intrinsics.checkParameterIsNotNull(string, "string");
        Intrinsics.checkParameterIsNotNull(targetType, "targetType");
        Class type = targetType;
        Object result;
        if (Intrinsics.areEqual(type, JvmClassMappingKt.getJavaClass(Reflection.getOrCreateKotlinClass(Integer.TYPE)))) {
            // Going through double lets text like 2.0 or 1e3 parse; the cast truncates toward zero
            // and clamps to the int range, so 3.9 gives 3 and 1e10 gives 2147483647.
            result = (Object)Integer.valueOf((int)Double.parseDouble(string));
        } else if (Intrinsics.areEqual(type, JvmClassMappingKt.getJavaClass(Reflection.getOrCreateKotlinClass(Boolean.TYPE)))) {
            // parseBoolean never throws: only true in any letter case gives true, everything else
            // false.
            result = (Object)Boolean.valueOf(Boolean.parseBoolean(string));
        } else if (Intrinsics.areEqual(type, JvmClassMappingKt.getJavaClass(Reflection.getOrCreateKotlinClass(Double.TYPE)))) {
            result = (Object)Double.valueOf(Double.parseDouble(string));
        } else {
            if (!Intrinsics.areEqual(type, JvmClassMappingKt.getJavaClass(Reflection.getOrCreateKotlinClass(Long.TYPE)))) {
                throw new IllegalArgumentException("unsupported target type: " + targetType);
            }

            // Whole numbers parse exactly; decimal text goes through double, so "3.7" gives 3.
            try {
                result = (Object)Long.valueOf(Long.parseLong(string));
            } catch (NumberFormatException e) {
                // Text that is not a number at all still fails here with NumberFormatException.
                result = (Object)Long.valueOf((long)Double.parseDouble(string));
            }
        }

        return (T)result;
    }
}

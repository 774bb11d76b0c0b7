/*
 * Maps a Kotlin class to a Java class, replacing each of the eight named primitive JVM types with
 * its boxed wrapper class.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

// Returns the wrapper class for a primitive class, otherwise the class itself.
@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
fun <T : Any> KClass<T>.toBoxedClass(): Class<T> {
    // The unchecked `as` cast throws ClassCastException if this KClass is not a
    // ClassBasedDeclarationContainer.
    val type = (this as ClassBasedDeclarationContainer).jClass
    if (!type.isPrimitive) {
        return type as Class<T>
    }
    // Matching goes by primitive name, so Int::class, whose Java class is primitive int, yields
    // java.lang.Integer; primitive void hits else and comes back unchanged.
    return when (type.name) {
        "double" -> Double::class.javaObjectType
        "int" -> Int::class.javaObjectType
        "byte" -> Byte::class.javaObjectType
        "char" -> Char::class.javaObjectType
        "long" -> Long::class.javaObjectType
        "boolean" -> Boolean::class.javaObjectType
        "float" -> Float::class.javaObjectType
        "short" -> Short::class.javaObjectType
        else -> type
    } as Class<T>
}

package com.sellaren.stepinside.sdk.internal.obfuscated

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

// Returns the wrapper class for a primitive class, otherwise the class itself.
@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
fun <T : Any> KClass<T>.toBoxedClass(): Class<T> {
    // For Double::class this Java class is primitive double, hence the mapping below.
    val type = (this as ClassBasedDeclarationContainer).jClass
    if (!type.isPrimitive) {
        return type as Class<T>
    }
    // Matches on Class.getName(); void or any unlisted primitive is returned unchanged.
    return when (type.name) {
        "double" -> java.lang.Double::class.java
        "int" -> java.lang.Integer::class.java
        "byte" -> java.lang.Byte::class.java
        "char" -> java.lang.Character::class.java
        "long" -> java.lang.Long::class.java
        "boolean" -> java.lang.Boolean::class.java
        "float" -> java.lang.Float::class.java
        "short" -> java.lang.Short::class.java
        else -> type
    } as Class<T>
}

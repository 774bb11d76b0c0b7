package com.sellaren.stepinside.sdk.internal.obfuscated

/**
 * A sample with x, y and z components (acceleration, rotation rate, magnetic field).
 */
interface JsonSerializable {
    val x: Double
    val y: Double
    val z: Double
}

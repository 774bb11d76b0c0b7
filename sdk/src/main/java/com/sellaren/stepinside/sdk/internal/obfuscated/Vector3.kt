package com.sellaren.stepinside.sdk.internal.obfuscated

/**
 * Three components, e.g. a gyroscope bias.
 */
data class Vector3(val x: Double, val y: Double, val z: Double)

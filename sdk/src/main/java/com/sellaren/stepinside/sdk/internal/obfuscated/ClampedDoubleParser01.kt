package com.sellaren.stepinside.sdk.internal.obfuscated

/**
 * Text must parse as a double first; non-numeric input throws before any model is built.
 */
object ClampedDoubleParser01 : Function1<String, Any> {
    override fun invoke(it: String): Any {
        return Likelihood.createGaussianModels(it.toDouble(), 80.0)
    }
}

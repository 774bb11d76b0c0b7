package com.sellaren.stepinside.sdk.internal.obfuscated

/**
 * Same call as the other two: parsed value plus the constant 80.0.
 */
object ClampedDoubleParser03 : Function1<String, Any> {
    override fun invoke(it: String): Any {
        return Likelihood.createGaussianModels(it.toDouble(), 80.0)
    }
}

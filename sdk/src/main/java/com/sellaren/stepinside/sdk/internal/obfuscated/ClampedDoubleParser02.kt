package com.sellaren.stepinside.sdk.internal.obfuscated

/**
 * Second argument is fixed at 80.0 for every input; only the first varies.
 */
object ClampedDoubleParser02 : Function1<String, Any> {
    override fun invoke(it: String): Any {
        return Likelihood.createGaussianModels(it.toDouble(), 80.0)
    }
}

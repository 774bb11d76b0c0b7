/*
 * Delegates to ResidualType.fromLabel; the override narrows the nullable declared result to
 * non-null.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

object RadioLikelihoodModelsTypeParser : Function1<String, ResidualType?> {
    override fun invoke(it: String): ResidualType {
        return ResidualType.fromLabel(it)
    }
}

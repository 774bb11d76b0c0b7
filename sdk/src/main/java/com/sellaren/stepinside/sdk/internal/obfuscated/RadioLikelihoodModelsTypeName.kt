/*
 * Turns a ResidualType back into text by returning its label property.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

object RadioLikelihoodModelsTypeName : Function1<ResidualType, String> {
    override fun invoke(it: ResidualType): String {
        return it.label
    }
}

package com.sellaren.stepinside.sdk.internal.obfuscated

/**
 * Takes a non-null models type and returns the text from its parsingName.
 */
object RadioLikelihoodModelsTypeName : Function1<RadioLikelihoodModelsType, String> {
    override fun invoke(it: RadioLikelihoodModelsType): String {
        return it.parsingName()
    }
}

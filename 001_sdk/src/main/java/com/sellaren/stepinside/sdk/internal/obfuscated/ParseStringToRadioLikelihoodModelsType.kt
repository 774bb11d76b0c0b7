package com.sellaren.stepinside.sdk.internal.obfuscated

internal object ParseStringToRadioLikelihoodModelsType : Function1<String, RadioLikelihoodModelsTypeIos> {

    /**
     * Converts through RadioLikelihoodModelsTypeIos.parse rather than the generic deserialize
     * function.
     */
    override fun invoke(value: String): RadioLikelihoodModelsTypeIos = RadioLikelihoodModelsTypeIos.parse(value)

}

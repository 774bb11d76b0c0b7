package com.sellaren.stepinside.sdk.internal.obfuscated

internal object ParseToRadioLikelihoodModelsType : Function1<String, Any?> {

    /**
     * Goes through deserialize, unlike ParseStringToRadioLikelihoodModelsType, which calls
     * ResidualType.fromLabel.
     */
    override fun invoke(input: String) = deserialize(input, ResidualType::class.java)
}

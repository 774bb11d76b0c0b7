package com.sellaren.stepinside.sdk.internal.obfuscated

internal object ParseStringToRadioLikelihoodModelsType : Function1<String, ResidualType> {

    /**
     * Converts through ResidualType.fromLabel rather than the generic deserialize
     * function.
     */
    override fun invoke(value: String): ResidualType = ResidualType.fromLabel(value)

}

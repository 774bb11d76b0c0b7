package com.sellaren.stepinside.sdk.internal.obfuscated

internal object RadioLikelihoodModelsTypeToParsingName : Function1<RadioLikelihoodModelsTypeIos, String> {

    /**
     * Writes type.parsingName(), not toString(), as the type's string form.
     */
    override fun invoke(type: RadioLikelihoodModelsTypeIos): String = type.parsingName()

}

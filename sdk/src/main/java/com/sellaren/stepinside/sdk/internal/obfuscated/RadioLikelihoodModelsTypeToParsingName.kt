package com.sellaren.stepinside.sdk.internal.obfuscated

internal object RadioLikelihoodModelsTypeToParsingName : Function1<ResidualType, String> {

    /**
     * Writes type.label, not toString(), as the type's string form.
     */
    override fun invoke(type: ResidualType): String = type.label

}

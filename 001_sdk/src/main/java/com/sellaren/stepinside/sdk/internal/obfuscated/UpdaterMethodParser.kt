package com.sellaren.stepinside.sdk.internal.obfuscated

/**
 * Delegates to StepUpdaterMethodIos.parse, so unknown names are handled inside that method.
 */
internal object UpdaterMethodParser : (String) -> StepUpdaterMethodIos {
    private fun parseMethod(it: String): StepUpdaterMethodIos {
        return StepUpdaterMethodIos.parse(it)
    }

    override fun invoke(p1: String): StepUpdaterMethodIos = parseMethod(p1)
}

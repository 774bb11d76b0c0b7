package com.sellaren.stepinside.sdk.internal.obfuscated

/**
 * Reverse of UpdaterMethodParser, turning a method value back into its parsing name.
 */
internal object ParsingNameExtractor : (StepUpdaterMethodIos) -> String {
    private fun extractParsingName(it: StepUpdaterMethodIos): String {
        return it.parsingName()
    }

    override fun invoke(p1: StepUpdaterMethodIos): String = extractParsingName(p1)
}

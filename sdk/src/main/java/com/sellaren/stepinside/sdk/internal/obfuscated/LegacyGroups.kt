package com.sellaren.stepinside.sdk.internal.obfuscated

/**
 * Versions of legacy setting keys. Motion: files older than this version hold the platform-neutral
 * "stepLengthStdDev" and "headingStdDev", which the iOS group reads into its own settings; the
 * Android group exports the same keys under ConfigType.VersionHistory.platformAliasVersion.
 */
internal object LegacyGroups {
    object Motion {
        val path: Version = ConfigType.VersionHistory.platformAliasVersion
    }
}

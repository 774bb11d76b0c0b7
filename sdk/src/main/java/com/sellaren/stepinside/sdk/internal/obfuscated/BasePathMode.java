package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Used to decide about the LogData base path.
 */
public enum BasePathMode {

    /**
     * Four modes choose a base path, and UNDEFINED marks an unset value.
     */
    LOGDATA_SUBPATH_DEFAULT_TO_BASE,

    LOGDATA_SUBPATH,

    MAP_BASE,

    SPECIFIED,

    /**
     * Value not defined/set.
     */
    UNDEFINED
}

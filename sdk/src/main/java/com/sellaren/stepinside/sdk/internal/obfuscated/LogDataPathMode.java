package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Used to specify the storage path for log data.
 */
public enum LogDataPathMode {

    LOGDATA_SUBPATH_DEFAULT_TO_LOGDATA_INIT,

    LOGDATA_SUBPATH,

    SPECIFIED_NETPOS,

    SPECIFIED_LOCATION,

    LOGDATA_INIT,

    /**
     * Option value considered undefined.
     */
    UNDEFINED,

    /**
     * This is still a valid constant, declared after UNDEFINED.
     */
    OBSOLETE_LOGDATA_INIT_SUBPATH
}

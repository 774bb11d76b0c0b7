package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Storage path modes.
 */
public enum StoragePath {

    /**
     * UNDEFINED marks an unset mode, and the other three choose a storage path.
     */
    SUBPATH_IF_AVAILABLE,

    SUBPATH,

    SPECIFIED,

    /**
     * Value not defined/set.
     */
    UNDEFINED
}

package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.File;

/**
 * Provide access to files on the file system.
 */
public interface FileStore {
    File getDir();

    File getFile(String fileName);

    String[] listFiles();

    /**
     * Returns true only when the named file was actually deleted.
     */
    boolean deleteFile(String fileName);
}

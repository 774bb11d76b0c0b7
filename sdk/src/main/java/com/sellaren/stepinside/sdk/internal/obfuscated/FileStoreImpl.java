/*
 * Gives file access inside one fixed subdirectory of the app's internal files directory. The
 * constructor resolves that subdirectory under Context.getFilesDir() and creates it. Every later
 * lookup, listing and deletion resolves names against it, and getDir returns that same directory.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.content.Context;

import java.io.File;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FileStoreImpl implements FileStore
{
    private final File subDir;
    private final File dir;
    private final Context context;

    /**
     * Nested holder whose getSubDirName returns the constant subdirectory name by way of
     * getDirName.
     */
    public static final class PathHelper
    {
        private final String dirName()
        {
            return getDirName();
        }

        private PathHelper()
        {
        }

        public PathHelper(DefaultConstructorMarker $constructor_marker)
        {
            this();
        }

        public static final String getSubDirName(PathHelper $this)
        {
            return $this.dirName();
        }
    }

    @Override
    public File getDir()
    {
        return this.dir;
    }

    @Override
    public File getFile(String fileName)
    {
        Intrinsics.checkParameterIsNotNull(fileName, "fileName");
        return new File(this.subDir, fileName);
    }

    @Override
    public String[] listFiles()
    {
        String[] listFiles = this.subDir.list();
        // File.list() yields null when the path is not a readable directory, and this check then
        // throws instead of returning null.
        Intrinsics.checkExpressionValueIsNotNull(listFiles, "sellarenSubDir.list()");
        return listFiles;
    }

    @Override
    public boolean deleteFile(String file)
    {
        Intrinsics.checkParameterIsNotNull(file, "file");
        // Returns false when the file does not exist or cannot be removed, because File.delete
        // reports failure this way rather than throwing.
        return (new File(this.subDir, file)).delete();
    }

    public FileStoreImpl(Context context)
    {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
        this.subDir = new File(this.context.getFilesDir(), PathHelper.getSubDirName(PATH_HELPER));
        // mkdirs returns false and changes nothing when the directory already exists, so
        // constructing the store again leaves existing files in place.
        this.subDir.mkdirs();
        this.dir = this.subDir;
    }

    public static final String getDirName() {
        return SUBDIR_NAME;
    }

    private static final String SUBDIR_NAME = "SLIndoorLocationSDK_files";
    public static final PathHelper PATH_HELPER = new PathHelper((DefaultConstructorMarker)null);
}

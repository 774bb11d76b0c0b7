package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.File;
import java.io.IOException;

/**
 * Downloads the file at a URL into a directory, under the last segment of the URL's path.
 */
public interface IFileDownloader {

    /**
     * @return the downloaded file
     */
    @NonNull
    File download(@NonNull String url, @NonNull File writeDir, int timeoutMillis, @Nullable DownloadListener listener)
            throws IOException, InvalidDataException;

    /**
     * Told of a download's progress and of its end.
     */
    interface DownloadListener {
        void onProgress(int currentBytes, int totalBytes);

        void onComplete();
    }
}

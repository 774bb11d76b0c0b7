package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a map's record bytes to a file, first under a "~" name that is then renamed, so that a
 * failed write leaves no partial file under the final name.
 */
public final class SlrWriter {

    public void writeTo(@NonNull byte[] data, @NonNull File file) throws IOException {
        File tempFile = new File(file.getPath() + "~");
        try (FileOutputStream out = new FileOutputStream(tempFile)) {
            out.write(data);
        }
        if (!tempFile.renameTo(file)) {
            tempFile.delete();
            throw new IOException("Could not rename " + tempFile + " to " + file);
        }
    }
}

/*
 * Checks Md5Hasher against files on disk. hashFileHex gives the lowercase hex MD5. verifyFile
 * accepts that digest in upper case too, as well as the multipart form, whose suffix is the number
 * of parts. A wrong part count, a changed digest or a count that is not a number gives false. For
 * a larger file, verifyFile is shown to find the digest for whole-mebibyte part sizes of 1 and 2.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The checksums FileDownloader verifies: a plain MD5 and the multipart form {@code <md5 of part md5s>-<parts>}. */
public class Md5HasherTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void verifiesPlainAndMultipartChecksums() throws IOException {
        File file = folder.newFile();
        Files.write(file.toPath(), "0123456789".getBytes(StandardCharsets.US_ASCII));

        assertEquals("781e5e245d69b566979b86e28d23f2c7", Md5Hasher.instance.hashFileHex(file));
        assertTrue(Md5Hasher.instance.verifyFile("781E5E245D69B566979B86E28D23F2C7", file));
        // Three parts of 4, 4 and 2 bytes.
        assertTrue(Md5Hasher.instance.verifyFile("61e3716e3a7767581863b67c4e785584-3", file));
        // The same digest with a count of 2 fails, so the count decides how the file is split.
        assertFalse(Md5Hasher.instance.verifyFile("61e3716e3a7767581863b67c4e785584-2", file));
        assertFalse(Md5Hasher.instance.verifyFile("61e3716e3a7767581863b67c4e785585-3", file));
        // A count that is not a number gives false instead of an exception.
        assertFalse(Md5Hasher.instance.verifyFile("61e3716e3a7767581863b67c4e785584-x", file));
    }

    @Test
    public void triesWholeMebibytePartSizes() throws IOException {
        int mib = 1024 * 1024;
        // 3 MiB + 5 bytes: parts of 1 MiB give four parts (3 full and 5 bytes), and parts of 2 MiB
        // give two (2 MiB and 1 MiB + 5).
        byte[] data = new byte[3 * mib + 5];
        for (int i = 0; i < data.length; i++) {
            // 251 does not divide a mebibyte, so parts of equal size hold different bytes and have
            // different digests.
            data[i] = (byte) (i % 251);
        }
        File file = folder.newFile();
        Files.write(file.toPath(), data);

        assertTrue(Md5Hasher.instance.verifyFile("e1fdded3fcb554f4588c26a5a191bdcd-4", file));
        assertTrue(Md5Hasher.instance.verifyFile("bd5d90875bac2d6297ad5383c1e39ce1-2", file));
    }
}

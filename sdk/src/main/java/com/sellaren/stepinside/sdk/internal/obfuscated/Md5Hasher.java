/*
 * Computes MD5 checksums of files and checks files against an expected checksum. verifyFile either
 * compares a plain checksum with hashFileHex, or, for the dashed multipart form, gets candidate
 * part sizes from partSizes and compares multipartHex for each. Both paths read the file through
 * digestRange, which opens a new stream for each range, and format the result with toHex. The
 * shared instance holds no state.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * MD5 checksums of files, as hex. {@link #verifyFile(String, File)} accepts a plain MD5 and the
 * multipart form {@code <md5 of the parts' md5s>-<part count>}, trying the part sizes that give
 * that count (whole MiB sizes, and the file size divided evenly).
 */
public final class Md5Hasher {

    public static final Md5Hasher instance = new Md5Hasher();

    private static final long MIB = 1024 * 1024;
    /**
     * Caps the candidate sizes, since each candidate costs a full read of the file.
     */
    private static final int MAX_PART_SIZES_TRIED = 32;

    private Md5Hasher() {
    }

    /**
     * @return the MD5 of the file as lower-case hex
     */
    @NonNull
    public String hashFileHex(@NonNull File file) throws IOException {
        return toHex(digestRange(file, 0, file.length()));
    }

    /**
     * @return true when the file matches the expected checksum (case is ignored)
     */
    public boolean verifyFile(@NonNull String expected, @NonNull File file) throws IOException {
        // Lower-casing matches the lower-case digits that toHex produces.
        String checksum = expected.trim().toLowerCase();
        int dash = checksum.indexOf('-');
        if (dash < 0) {
            return checksum.equals(hashFileHex(file));
        }
        int partCount;
        try {
            partCount = Integer.parseInt(checksum.substring(dash + 1));
        } catch (NumberFormatException e) {
            return false;
        }
        long size = file.length();
        // If the file has fewer bytes than the part count, it cannot be split into that many
        // non-empty parts.
        if (partCount < 1 || size < partCount) {
            return false;
        }
        String partsHash = checksum.substring(0, dash);
        for (long partSize : partSizes(size, partCount)) {
            if (partsHash.equals(multipartHex(file, partSize))) {
                return true;
            }
        }
        return false;
    }

    /** Part sizes that split the file into exactly partCount parts. */
    private static Set<Long> partSizes(long size, int partCount) {
        Set<Long> sizes = new LinkedHashSet<>();
        // Ceiling division: 10 bytes in 3 parts gives 4, so the parts are 4, 4 and 2 bytes.
        long evenSize = (size + partCount - 1) / partCount;
        sizes.add(evenSize);
        // Starts at the even size rounded up to a whole MiB. For a 10 MiB file in 2 parts, this
        // tries 5 to 9 MiB; the set drops the repeated 5 MiB.
        for (long partSize = (evenSize + MIB - 1) / MIB * MIB;
             partSize < size && sizes.size() < MAX_PART_SIZES_TRIED; partSize += MIB) {
            if ((size + partSize - 1) / partSize == partCount) {
                sizes.add(partSize);
            } else {
                // Larger parts never give more parts, so once the count is off, no later size can
                // match.
                break;
            }
        }
        return sizes;
    }

    private static String multipartHex(File file, long partSize) throws IOException {
        MessageDigest partsDigest = newDigest();
        long size = file.length();
        for (long start = 0; start < size; start += partSize) {
            // The raw 16-byte digest of each part is fed in, not its hex. The last part takes
            // whatever remains.
            partsDigest.update(digestRange(file, start, Math.min(partSize, size - start)));
        }
        return toHex(partsDigest.digest());
    }

    private static byte[] digestRange(File file, long start, long length) throws IOException {
        MessageDigest digest = newDigest();
        try (InputStream in = new FileInputStream(file)) {
            long skipped = 0;
            // skip may move fewer bytes than asked, so it is repeated until it reaches the start.
            while (skipped < start) {
                long n = in.skip(start - skipped);
                if (n <= 0) {
                    throw new IOException("Could not skip to " + start + " in " + file);
                }
                skipped += n;
            }
            byte[] buffer = new byte[8192];
            long remaining = length;
            while (remaining > 0) {
                int read = in.read(buffer, 0, (int) Math.min(buffer.length, remaining));
                // If the file ends early, the digest covers only the bytes that were read.
                if (read < 0) {
                    break;
                }
                digest.update(buffer, 0, read);
                remaining -= read;
            }
        }
        return digest.digest();
    }

    private static MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xf drops the sign extension of negative bytes.
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }
}

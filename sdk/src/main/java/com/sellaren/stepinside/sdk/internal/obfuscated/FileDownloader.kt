/*
 * Downloads a URL over HTTP GET into a directory and returns the finished file. First the
 * Content-Length header is checked against the free space. The body is then streamed into a
 * sibling file whose name ends in "~", with progress reported to a listener. When the headers meet
 * the encryption/ETag condition, the temp file's MD5 is checked against the quote-stripped ETag.
 * Only after that is the file renamed to the final name. The connection is disconnected here only
 * on the header-parsing and space-check failure paths.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL

internal class FileDownloader : IFileDownloader {

    override fun download(
        urlString: String,
        writeDir: File,
        timeoutInMillis: Int,
        listener: IFileDownloader.DownloadListener?
    ): File {
        val u = URL(urlString)
        val connection = openConnection(u, timeoutInMillis)
        // A missing header yields -1, and a non-numeric header throws NumberFormatException. In
        // that case the connection is closed before the exception is rethrown.
        val contentLength = try {
            getContentLength(connection)
        } catch (e: NumberFormatException) {
            connection.disconnect()
            throw e
        }
        // When the length is unknown (-1), this check passes whenever freeSpace is zero or more.
        if (!hasEnoughSpace(contentLength, writeDir)) {
            connection.disconnect()
            throw InvalidDataException("Could not download file, not enough space. " + "[File size: $contentLength, free space: ${writeDir.freeSpace}]")
        }
        val tempFile = getTempFile(u, writeDir)
        // Substitutes a listener with empty callbacks so that copyStream never needs null checks.
        val nonNullListener = listener
            ?: createNoOpListener()
        saveResponse(connection, tempFile, nonNullListener, contentLength)

        // Verify file if this is an S3 encrypted file
        if (isS3Encrypted(connection)) {
            val expectedChecksum = getExpectedChecksum(connection)
            // The check is skipped when no ETag value is present. A mismatch throws and leaves the
            // "~" file on disk.
            if (expectedChecksum != null && !Md5Hasher.instance.verifyFile(expectedChecksum, tempFile)) {
                throw InvalidDataException("File download failed, the checksums did not match. " + "[Expected: $expectedChecksum, Actual: ${Md5Hasher.instance.hashFileHex(
                    tempFile
                )}, url: $urlString]")
            }
        }
        // The final name is the same as the temp name without the "~" suffix.
        val file = File(writeDir, getFileName(u))
        tempFile.renameTo(file)
        return file
    }

    /**
     * Takes the last segment of the URI path and ignores any query. For example, the path
     * /maps/a.bin gives a.bin.
     */
    private fun getFileName(url: URL): String =
        File(url.toURI().path).name

    private fun getTempFile(url: URL, storePath: File): File {
        val tempFileName = getFileName(url) + "~"
        return File(storePath.absolutePath, tempFileName)
    }

    private fun isS3Encrypted(connection: HttpURLConnection): Boolean {
        val encryption = connection.getHeaderField("x-amz-server-side-encryption")
        val etag = connection.getHeaderField("ETag")
        // No encryption property or AES256 encryption, and an ETag containing a dash
        return (encryption == null || encryption == "AES256") &&
                etag?.contains("-") == true
    }

    private fun getExpectedChecksum(connection: HttpURLConnection): String? {
        val etag = connection.getHeaderField("ETag")
        // ETag values arrive wrapped in double quotes. Removing them leaves the bare hex string
        // for comparison.
        return etag?.replace("\"", "")
    }

    private fun getContentLength(connection: HttpURLConnection) =
        connection.getHeaderField("Content-Length")?.toLong() ?: -1

    /**
     * Uses a strict comparison, so a file exactly equal to the free space is rejected.
     */
    private fun hasEnoughSpace(fileSize: Long, storePath: File) = fileSize < storePath.freeSpace

    @Throws(IOException::class)
    private fun openConnection(url: URL, timeout: Int): HttpURLConnection {
        val connection = url.openConnection() as HttpURLConnection
        connection.requestMethod = "GET"
        connection.connectTimeout = timeout
        connection.readTimeout = timeout
        connection.useCaches = false
        connection.doInput = true
        connection.setRequestProperty("Accept-Encoding", "gzip")
        return connection
    }

    private fun saveResponse(
        connection: HttpURLConnection,
        storePath: File,
        listener: IFileDownloader.DownloadListener,
        contentLength: Long
    ) {
        // use closes both streams even when the copy throws. In that case onComplete is not
        // called.
        connection.inputStream.use { inputStream ->
            FileOutputStream(storePath).use { fileOutputStream ->
                inputStream.copyStream(
                    fileOutputStream,
                    listener,
                    contentLength
                )
            }
        }
    }

    /**
     * Copies all bytes from this input stream to the given new output stream.
     **/
    private fun InputStream.copyStream(
        out: OutputStream,
        listener: IFileDownloader.DownloadListener,
        contentLength: Long,
        bufferSize: Int = DEFAULT_BUFFER_SIZE
    ): Long {
        // Returns the total number of bytes written. A read result of -1 ends the loop.
        var bytesCopied: Long = 0
        val buffer = ByteArray(bufferSize)
        var bytes = read(buffer)
        while (bytes >= 0) {
            out.write(buffer, 0, bytes)
            bytesCopied += bytes
            bytes = read(buffer)
            // Download updates
            listener.onProgress(bytesCopied.toInt(), contentLength.toInt())
        }
        listener.onComplete()
        return bytesCopied
    }

    private fun createNoOpListener() = NoOpDownloadListener()

    /*
    * A download listener which ignores all callbacks.
    */
    internal class NoOpDownloadListener : IFileDownloader.DownloadListener {
        /**
         * This method will be called multiple times before download is complete.
         *
         * @param currentProgress A current progress given in bytes
         * @param maxProgress Maximum bytes that will be downloaded
         */
        override fun onProgress(currentProgress: Int, maxProgress: Int) {}

        /**
         * Lets this listener know that the file download has completed.
         */
        override fun onComplete() {}
    }

    companion object
}

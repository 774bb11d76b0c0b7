/*
 * Downloads a URL by HTTP GET into the given directory and returns the file, named after the last
 * segment of the URL path. The body is first streamed into a temporary file with that name plus
 * "~", with a free-space check and progress callbacks along the way. When the ETag header contains
 * a dash and the x-amz-server-side-encryption header is absent or "AES256", the file is checked
 * against the ETag with its quotes removed before the rename. A listener that ignores every
 * callback stands in when none is given.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL

internal class FileDownloader : Downloader {

    @Suppress("NestedBlockDepth")
    override fun download(
        urlString: String,
        writeDir: File,
        connectTimeout: Int,
        progressListener: Downloader.ProgressListener?
    ): File {
        val url = URL(urlString)
        val urlConnection = openConnection(url, connectTimeout)

        val tempFile = getWriteTempFile(url, writeDir)

        // The no-op listener lets copyTo call onProgress and onComplete without null checks.
        val listener = progressListener ?: createNoOpListener()
        copyStreamToFile(urlConnection, tempFile, listener)

        // Only ETags containing a dash, such as "abc-3", lead to verification; other downloads are
        // kept unchecked.
        if (isMultipartS3Object(urlConnection)) {
            val expectedChecksum = getChecksumFromEtag(urlConnection)
            // A missing ETag gives a null checksum, which skips verification.
            if (expectedChecksum != null && !Checksums.Verifier.verify(expectedChecksum, tempFile)) {
                throw DownloadException("File download failed, the checksums did not match. [" +
                        "Expected: $expectedChecksum, " +
                        "Actual: ${Checksums.Verifier.checksumOf(tempFile)}, " +
                        "url: $urlString]")
            }
        }

        val writeFile = File(writeDir, getFileName(url))
        tempFile.renameTo(writeFile)

        return writeFile
    }

    private fun getFileName(url: URL): String {
        return File(url.toURI().path).name
    }

    private fun getWriteTempFile(url: URL, writeDir: File): File {
        return File(writeDir.absolutePath, getFileName(url) + "~")
    }

    private fun isMultipartS3Object(urlConnection: HttpURLConnection): Boolean {
        val serverSideEncryption = urlConnection.getHeaderField("x-amz-server-side-encryption")
        val eTag = urlConnection.getHeaderField("ETag")
        return (serverSideEncryption == null || serverSideEncryption == "AES256") &&
                eTag != null && eTag.contains("-")
    }

    private fun getChecksumFromEtag(urlConnection: HttpURLConnection): String? {
        // Removes every double quote, so the header value "\"abc-3\"" becomes abc-3.
        return urlConnection.getHeaderField("ETag")?.replace("\"", "")
    }

    private fun getContentLength(urlConnection: HttpURLConnection): Long {
        // Returns -1 when the header is missing, and a non-numeric value throws
        // NumberFormatException.
        return urlConnection.getHeaderField("Content-Length")?.toLong() ?: -1
    }

    private fun hasEnoughSpace(contentSize: Long, file: File): Boolean {
        // An unknown length of -1 always passes, because free space is never negative.
        return contentSize < file.freeSpace
    }

    private fun openConnection(url: URL, connectTimeout: Int): HttpURLConnection {
        val urlConnection = url.openConnection() as HttpURLConnection
        with(urlConnection) {
            requestMethod = "GET"
            this.connectTimeout = connectTimeout
            // The same value serves as the read timeout, so a stalled body read also fails after
            // that many milliseconds.
            readTimeout = connectTimeout
            useCaches = false
            doInput = true
            setRequestProperty("Accept-Encoding", "gzip")
        }
        return urlConnection
    }

    @Suppress("NestedBlockDepth")
    private fun copyStreamToFile(
        urlConnection: HttpURLConnection,
        mapFile: File,
        progressListener: Downloader.ProgressListener
    ) {
        // use closes the input stream even when the space check throws, and the headers are read
        // only after the stream is open.
        urlConnection.inputStream.use { input ->
            val sizeTotal = getContentLength(urlConnection)
            // Space is measured on the directory that holds the temporary file, which is also the
            // final directory.
            if (hasEnoughSpace(sizeTotal, mapFile.parentFile)) {
                mapFile.outputStream().use {
                    input.copyTo(progressListener, sizeTotal, it)
                }
            } else {
                throw DownloadException("Could not download file, not enough space. " +
                        "[File size: $sizeTotal, free space: ${mapFile.parentFile.freeSpace}]")
            }
        }
    }

    private fun InputStream.copyTo(
        progressListener: Downloader.ProgressListener,
        length: Long,
        out: OutputStream,
        bufferSize: Int = DEFAULT_BUFFER_SIZE
    ): Long {
        var bytesCopied: Long = 0
        val buffer = ByteArray(bufferSize)
        // Each read returns a byte count or -1 at end of stream, and progress reports cumulative
        // bytes against the header length, both cast to Int. For example, three reads of 8192
        // report 8192, 16384 and 24576.
        var bytes = read(buffer)
        while (bytes >= 0) {
            out.write(buffer, 0, bytes)
            bytesCopied += bytes
            bytes = read(buffer)
            progressListener.onProgress(bytesCopied.toInt(), length.toInt())
        }
        // Fires once, after the end of the stream.
        progressListener.onComplete()
        return bytesCopied
    }

    private fun createNoOpListener(): Downloader.ProgressListener =
        object : Downloader.ProgressListener {
            override fun onProgress(downloaded: Int, total: Int) {}
            override fun onComplete() {}
        }

    companion object
}

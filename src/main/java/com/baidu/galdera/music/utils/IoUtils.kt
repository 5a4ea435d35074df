/*
 * Adds two helpers: one fills a byte range completely from an input stream, and the other
 * compresses a file into a sibling .gz file and removes the original.
 */
package com.baidu.galdera.music.utils

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.GZIPOutputStream

fun InputStream.readFully(buffer: ByteArray, offset: Int, size: Int) {
    var byteLeft = size
    while (byteLeft > 0) {
        // Each read continues where the last one stopped. Example: with offset 4 and size 10,
        // after 6 bytes the next read starts at index 10 for the remaining 4.
        val bytesRead = read(buffer, offset + size - byteLeft, byteLeft)
        when {
            bytesRead < 0 -> {
                throw IOException("unexpected end of stream")
            }
            else -> {
                byteLeft -= bytesRead
            }
        }
        // Checked after each chunk. Thread.interrupted clears the interrupt flag as it reports it.
        if (Thread.interrupted()) {
            throw IOException("read has been interrupted")
        }
    }
}

fun File.gzipFile() {
    val gzFile = File(parentFile, "${name}.gz")
    try {
        BufferedInputStream(FileInputStream(this)).use { fis ->
            GZIPOutputStream(FileOutputStream(gzFile)).use { gos ->
                fis.copyTo(gos)
            }
        }
        // The source is deleted only after both streams have closed without error. On any failure
        // the partial archive is removed instead.
        this.delete()
    } catch (e: Exception) {
        gzFile.delete()
    }
}

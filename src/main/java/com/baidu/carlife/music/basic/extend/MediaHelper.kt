/*
 * Asks the Android media scanner to index a list of audio file paths and turns the content URIs it
 * reports into SongBean objects. scanSongPaths counts scanner callbacks in the shared count field.
 * Once every path has reported, the content queries run on the background executor and the result
 * is handed to the callback on the main executor. count is reset to 0 there, and while it is
 * nonzero, new calls return without invoking their callback.
 */
package com.baidu.carlife.music.basic.extend

import android.media.MediaScannerConnection
import android.net.Uri
import android.text.TextUtils
import com.baidu.galdera.core.GaldeRaContext
import com.baidu.carlife.core.LogUtil2
import com.baidu.carlife.core.thread.ThreadManager
import com.baidu.galdera.music.bean.SongBean
import com.baidu.galdera.music.qqaidl.callback.ResultCallback
import com.baidu.galdera.music.repos.LeisureRepos
import java.io.File

object MediaHelper {
    val TAG: String = MediaHelper::class.java.simpleName
    var enabled = true
    /**
     * Callbacks received for the batch in progress; a nonzero value rejects new scans.
     */
    var count = 0

    data class ScanFile(
            val fileName: String,
            val uri: Uri
    )

    fun scanSongPaths(songPath: List<String>, callback: ResultCallback?) {
        if (count != 0) {
            LogUtil2.d(TAG, "scan count not 0 is:$count")
            return
        }
        /**
         * An empty list completes at once with an empty result, without touching the scanner.
         */
        if (songPath.isEmpty()) {
            callback?.onCallback(mutableListOf<SongBean>())
            return
        }
        val uriList = mutableListOf<ScanFile>()
        val originSize = songPath.size
        val context = GaldeRaContext.getInstance().applicationContext
        val paths = songPath.toTypedArray()
        /**
         * The scanner calls back once per path and gives a null uri for files it could not index;
         * those are skipped but still counted. For example, with 3 paths and one failing, count
         * reaches 3 while uriList holds 2 entries.
         */
        MediaScannerConnection.scanFile(context, paths, null) { path, uri ->
            LogUtil2.d(TAG, "scan on complete:", path, ", uri:", uri)
            if (uri != null && path != null) {
                val fileName = getFileName(path)
                uriList.add(ScanFile(fileName, uri))
            }
            count++
            if (count >= originSize) {
                ThreadManager.getInstance().backgroundExecutor.execute {
                    var resultList = mutableListOf<SongBean>()
                    uriList.forEach { scanFile ->
                        resultList.addAll(getSongBeanByPath(scanFile.fileName, scanFile.uri))
                    }
                    ThreadManager.getInstance().mainExecutor.execute {
                        LogUtil2.d(TAG, "scan in main thread")
                        // Reset before the callback so that the callback itself can start a new
                        // scan.
                        count = 0
                        callback?.onCallback(resultList)
                    }
                }
            }
        }
    }

    /**
     * Returns the text after the last separator up to the last dot, for example "/song.mp3"
     * gives "song".
     */
    private fun getFileName(path: String): String {
        if (TextUtils.isEmpty(path)) {
            return path
        }
        val sparator = File.separator
        var start = path.lastIndexOf(sparator)
        var end = path.lastIndexOf(".")
        if (start < 0) start = 0
        // A dot that comes before the last separator is ignored, so "/a.b/song" gives "song".
        if (end <= start || end > path.length) end = path.length
        return path.substring(start + 1, end)
    }

    /**
     * Queries one scanned URI sorted by title and reads the columns by index, so the positions
     * used below must match the order returned by LeisureRepos.getColumns. The name is the file
     * name from the path, not a column value.
     */
    private fun getSongBeanByPath(fileName: String, uri: Uri): List<SongBean> {
        LogUtil2.d(TAG, "getSongBeanByPath fileName:${fileName}, uri:${uri}")
        val context = GaldeRaContext.getInstance().applicationContext
        val contentResolver = context.contentResolver
        val columns = LeisureRepos.getColumns()
        val result = mutableListOf<SongBean>()

        val cursor = contentResolver.query(uri, columns, null, null, "title ASC") ?: return result
        if (cursor.moveToFirst()) {
            do {
                val path = cursor.getString(0)
                LogUtil2.d(TAG, "getSongBeanByPath cursor path:${path}")
                // Rows whose path is empty or no longer exists are dropped; continue in a do-while
                // still reaches moveToNext, so the loop advances.
                if (TextUtils.isEmpty(path) || !File(path).exists()) continue
                val duration = cursor.getLong(5)
                result.add(SongBean().apply {
                    mediaUrl = path
                    id = cursor.getString(7)
                    name = fileName
                    albumName = cursor.getString(2)
                    albumId = cursor.getString(3)
                    albumArtistName = cursor.getString(4)
                    this.duration = duration
                })
            } while (cursor.moveToNext())
        }
        cursor.close()
        LogUtil2.d(TAG, "getSongBeanByPath result:${result}")
        return result
    }
}

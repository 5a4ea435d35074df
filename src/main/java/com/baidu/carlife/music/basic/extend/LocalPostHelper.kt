/*
 * Loads the picture embedded in a local audio file and shows it either in an ImageView or through
 * an ObservableField of Drawable. Both load and loadDrawable run getBitmapByPath on the IO
 * dispatcher, then switch to the Main dispatcher to apply the bitmap, or a fallback resource when
 * no picture was found. getBitmapByPath opens and reads the file, so the two loaders keep it off
 * the UI thread.
 */
package com.baidu.carlife.music.basic.extend

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.text.TextUtils
import android.widget.ImageView
import androidx.databinding.ObservableField
import com.baidu.galdera.BaiduNaviApplication
import com.baidu.carlife.R
import com.baidu.carlife.core.LogUtil2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileInputStream

object LocalPostHelper {

    const val TAG = "LocalPostHelper"

    fun load(imgView: ImageView, path: String) {
        LogUtil2.d(TAG, "load path:${path}")
        // The inner launch is a child of this IO coroutine but runs on Main, because the ImageView
        // may only be changed on the UI thread.
        GlobalScope.launch(Dispatchers.IO) {
            val bitmap = getBitmapByPath(path)
            launch(Dispatchers.Main) {
                LogUtil2.d(TAG, "load bitmap:${bitmap}")
                if (bitmap != null) {
                    imgView.setImageBitmap(bitmap)
                } else {
                    imgView.setImageResource(R.drawable.icon_leisure_local)
                }
            }
        }
    }

    /**
     * A found bitmap is wrapped with the application resources before set is called, so observers
     * receive a Drawable; the fallback here is home_music_default_ic, not the icon used by load.
     */
    fun loadDrawable(postDrawable: ObservableField<Drawable>, path: String) {
        LogUtil2.d(TAG, "loadObservableDrawable path:${path}")
        GlobalScope.launch(Dispatchers.IO) {
            val bitmap = getBitmapByPath(path)
            launch(Dispatchers.Main) {
                LogUtil2.d(TAG, "load bitmap:${bitmap}")
                if (bitmap != null) {
                    val res = BaiduNaviApplication.getInstance().resources
                    val bitmapDrawable = BitmapDrawable(res, bitmap)
                    postDrawable.set(bitmapDrawable)
                } else {
                    postDrawable.set(BaiduNaviApplication.getInstance().getDrawable(R.drawable.home_music_default_ic))
                }
            }
        }
    }

    /**
     * Returns null for an empty path, a missing file, a file without an embedded picture, or any
     * exception while reading; errors are only logged.
     */
    fun getBitmapByPath(path: String): Bitmap? {
        LogUtil2.d(TAG, "getBitmapByPathInMainThread path:${path}")
        val mmr = MediaMetadataRetriever()
        var bitmap: Bitmap? = null
        if (!TextUtils.isEmpty(path) && File(path).exists()) {
            try {
                // The retriever reads through the stream's file descriptor, and use closes the
                // stream once decoding is done.
                FileInputStream(File(path).absolutePath).use { inputStream ->
                    mmr.setDataSource(inputStream.fd)
                    val bytes = mmr.embeddedPicture
                    if (bytes != null) {
                        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                    }
                }
            } catch (e: Exception) {
                LogUtil2.d(TAG, "getBitmapByPathInMainThread error:", e)
            }
        }
        // Release runs on every path, including when the path check failed, and a failure here is
        // logged instead of thrown.
        try {
            mmr.release()
        } catch (e: Exception) {
            LogUtil2.d(TAG, "getBitmapByPathInMainThread release error:", e)
        }
        LogUtil2.d(TAG, "getBitmapByPathInMainThread bitmap:${bitmap}")
        return bitmap
    }

}

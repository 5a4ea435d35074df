package com.baidu.galdera.thirdpart.utils

import android.content.Context
import android.graphics.drawable.Drawable
import com.baidu.navi.teamtrip.utils.LogUtil
import com.bumptech.glide.c_2
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.engine.h
import com.bumptech.glide.request.a.n
import com.bumptech.glide.request.a.p
import com.bumptech.glide.request.b.f
import com.bumptech.glide.request.g

/**
 * glide预加载隔离类
 */
class GlideUtils {
    companion object {
        @JvmStatic
        private val instance = GlideUtils()
        private val TAG = GlideUtils::class.java.simpleName

        @JvmStatic
        private val defaultOptions = g().apply {
            hJ(true)
            c(h.lXR)
            // RGB_565 takes 2 bytes per pixel instead of 4, so a 400x300 image needs 240,000 bytes
            // rather than 480,000.
            c(DecodeFormat.PREFER_RGB_565)
            aEZ()
        }

        /**
         * Loads at the given width and height. Only a successful load reaches the listener; a
         * failure is never passed on to it.
         */
        fun preloadWithSize(context: Context, resizeWidth: Int, resizeHeight: Int, imgUrl: String, listener: PreloadListener) {
            val glide = c_2.jD(context)
            glide.ql(imgUrl)
                    .d(defaultOptions)
                    .b(PreloadTarget(listener, resizeWidth, resizeHeight, resizeWidth, resizeHeight))
        }

        /**
         * Fire-and-forget warm-up with no caller callback. The result is only logged.
         */
        fun preload(context: Context, imgUrl: String) {
            val glide = c_2.jD(context)
            glide.ql(imgUrl)
                    .d(defaultOptions)
                    .d(PreloadRequestListener())
                    .cFR()
        }


        private class PreloadTarget(private val listener: PreloadListener,
                                    private val resizeWidth: Int, private val resizeHeight: Int, targetWidth: Int, targetHeight: Int) : n<Drawable>(targetWidth, targetHeight) {

            override fun onResourceReady(resource: Drawable, transition: f<in Drawable>?) {
                listener.onImageLoaded(resource)
            }
        }

        private class PreloadRequestListener: com.bumptech.glide.request.f<Drawable> {
            /**
             * Returning true marks the event as handled, so Glide does not pass it on to a target.
             */
            override fun onResourceReady(resource: Drawable?, model: Any?, target: p<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                LogUtil.d(TAG, "preload >>> onResourceReady")
                return true
            }

            override fun onLoadFailed(e: GlideException?, model: Any?, target: p<Drawable>?, isFirstResource: Boolean): Boolean {
                LogUtil.d(TAG, "preload >>> onLoadFailed: $e")
                return true
            }

        }
    }

    interface PreloadListener {
        fun onImageLoaded(drawable: Drawable)
    }
}

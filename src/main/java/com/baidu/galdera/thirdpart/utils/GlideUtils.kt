/*
 * Starts image loads through Glide with one shared option set that skips the memory cache, lets
 * Glide pick the disk cache strategy, decodes as RGB_565 and turns off animation. preloadWithSize
 * hands the decoded Drawable to the caller's PreloadListener through a target of fixed size.
 * preload only warms the cache and logs the outcome. Both entry points are static companion
 * members and need a Context that Glide binds the request to.
 */
package com.baidu.galdera.thirdpart.utils

import android.content.Context
import android.graphics.drawable.Drawable
import com.baidu.navi.teamtrip.utils.LogUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.RequestOptions

/**
 * glide预加载隔离类
 */
class GlideUtils {
    companion object {
        @JvmStatic
        private val instance = GlideUtils()
        private val TAG = GlideUtils::class.java.simpleName

        /**
         * Built once and applied to every request here; because the memory cache is skipped, a
         * later load cannot be served from memory and can reuse only what the disk cache kept.
         */
        @JvmStatic
        private val defaultOptions = RequestOptions().apply {
            skipMemoryCache(true)
            diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            format(DecodeFormat.PREFER_RGB_565)
            dontAnimate()
        }

        /**
         * The requested width and height become the target size, so Glide decodes the image to
         * fit, for example, 200 by 100 instead of its full size.
         */
        fun preloadWithSize(context: Context, resizeWidth: Int, resizeHeight: Int, imgUrl: String, listener: PreloadListener) {
            val glide = Glide.with(context)
            glide.load(imgUrl)
                    .apply(defaultOptions)
                    .into(PreloadTarget(listener, resizeWidth, resizeHeight, resizeWidth, resizeHeight))
        }

        /**
         * No target receives the image, so the request only fills the cache, and
         * PreloadRequestListener decides how success and failure are reported.
         */
        fun preload(context: Context, imgUrl: String) {
            val glide = Glide.with(context)
            glide.load(imgUrl)
                    .apply(defaultOptions)
                    .listener(PreloadRequestListener())
                    .preload()
        }


        /**
         * Only onResourceReady is overridden, so the caller's listener hears about success and is
         * never told about a failure.
         */
        private class PreloadTarget(private val listener: PreloadListener,
                                    private val resizeWidth: Int, private val resizeHeight: Int, targetWidth: Int, targetHeight: Int) : SimpleTarget<Drawable>(targetWidth, targetHeight) {

            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                listener.onImageLoaded(resource)
            }
        }

        private class PreloadRequestListener: com.bumptech.glide.request.RequestListener<Drawable> {
            /**
             * Returning false lets Glide pass the event on to the target, which then clears the request.
             */
            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                LogUtil.d(TAG, "preload >>> onResourceReady")
                return false
            }

            /**
             * Returning true marks the failure as handled, so the target's own failure callback is
             * not invoked and the error is only logged.
             */
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                LogUtil.d(TAG, "preload >>> onLoadFailed: $e")
                return true
            }

        }
    }

    /**
     * Used only by preloadWithSize and called with the decoded image, which is typed as non-null.
     */
    interface PreloadListener {
        fun onImageLoaded(drawable: Drawable)
    }
}

/*
 * Glide-based ImageView loaders that differ in decode format, cropping, placeholders and target
 * size; each one builds a RequestOptions, starts a Glide request bound to the view or to a given
 * Context, and lets Glide fill the view, while release cancels and clears whatever Glide put
 * there.
 */
@file:JvmName("ImageLoaderKt")

package com.baidu.galdera.music.basic.extend

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.baidu.galdera.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

/**
 * ImageView 扩展
 */
fun ImageView.loadSimple(url: String? = null) {
    // RGB_565 stores each pixel in 2 bytes instead of the 4 used by ARGB_8888, which halves bitmap
    // memory but drops transparency.
    val options: RequestOptions = RequestOptions()
        .skipMemoryCache(false)
        .format(DecodeFormat.PREFER_RGB_565)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
    // The cross-fade blends the current drawable into the new one instead of swapping at once.
    Glide.with(this)
        .asDrawable()
        .load(url)
        .transition(DrawableTransitionOptions.withCrossFade())
        .apply(options)
        .into(this)
}

fun ImageView.loadCircle(url: String? = null) {
    val requestOptions: RequestOptions = RequestOptions()
        .circleCrop()
        .skipMemoryCache(false)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
    // circleCrop trims the image to a circle; if loading fails, the view shows
    // ic_music_bar_default instead.
    Glide.with(this)
        .load(url)
        .transition(DrawableTransitionOptions.withCrossFade())
        .apply(requestOptions)
        .error(R.drawable.ic_music_bar_default)
        .into(this)
}

fun ImageView.loadMusicSimple(url: String? = null, placeResid:Int) {
    // One resource serves as both placeholder and error image, and override(200, 200) makes Glide
    // decode a large cover, say 1000x1000, at roughly 200x200 instead of full size.
    val options: RequestOptions = RequestOptions()
        .format(DecodeFormat.PREFER_RGB_565)
        .skipMemoryCache(false)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .error(placeResid)
        .placeholder(placeResid)
        .override(200, 200)
    Glide.with(this)
        .asDrawable()
        .load(url)
        .apply(options)
        .into(this)
}

fun ImageView.loadMusicSimple(url: String? = null, placeResid:Int,context:Context) {
    val options: RequestOptions = RequestOptions()
        .format(DecodeFormat.PREFER_RGB_565)
        .skipMemoryCache(false)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .error(placeResid)
        .placeholder(placeResid)
        .override(200, 200)

    // Binding the request to context instead of the view ties the request's lifetime to that
    // context's lifecycle.
    Glide.with(context)
        .asDrawable()
        .load(url)
        .apply(options)
        .into(this)
}

fun ImageView.loadBitmap(url: String? = null) {
    val options: RequestOptions = RequestOptions()
        .format(DecodeFormat.PREFER_RGB_565)
        .skipMemoryCache(false)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

    // A custom target sets the bitmap itself. Failed loads leave the current image unchanged; a
    // cleared load takes its bitmap off the view, as Glide may reuse it.
    Glide.with(this)
        .asBitmap()
        .load(url)
        .apply(options)
        .into(object : CustomViewTarget<ImageView, Bitmap>(this) {
            override fun onLoadFailed(errorDrawable: Drawable?) {}
            override fun onResourceCleared(placeholder: Drawable?) {
                this@loadBitmap.setImageDrawable(placeholder)
            }
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                this@loadBitmap.setImageBitmap(resource)
            }
        })
}

/**
 * Cancels any pending load for this view and frees the resource Glide placed in it; call it before
 * the view is reused or dropped.
 */
fun ImageView.release() {
    Glide.with(this).clear(this)
}

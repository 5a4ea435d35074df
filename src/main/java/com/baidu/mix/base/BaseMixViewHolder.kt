package com.baidu.mix.base

import android.graphics.drawable.Drawable
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/**
 * The view holder of the mix screens' lists (BaseMixRecycleAdapter): finds its row's views once and sets them.
 */
open class BaseMixViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val views = SparseArray<View>()

    fun <T : View> getView(@IdRes viewId: Int): T {
        @Suppress("UNCHECKED_CAST")
        return (views.get(viewId) ?: itemView.findViewById<T>(viewId).also { views.put(viewId, it) }) as T
    }

    fun setText(@IdRes viewId: Int, text: CharSequence?): BaseMixViewHolder {
        getView<TextView>(viewId).text = text
        return this
    }

    fun setIcon(@IdRes viewId: Int, @DrawableRes iconRes: Int): BaseMixViewHolder {
        getView<ImageView>(viewId).setImageResource(iconRes)
        return this
    }

    fun setAlpha(@IdRes viewId: Int, alpha: Float): BaseMixViewHolder {
        getView<View>(viewId).alpha = alpha
        return this
    }

    /** Loads the picture at [url] into the image view; [placeholder] shows while it loads and when it fails. */
    fun loadImageBitmap(@IdRes viewId: Int, url: String?, placeholder: Drawable): BaseMixViewHolder {
        val imageView = getView<ImageView>(viewId)
        Glide.with(imageView).load(url).placeholder(placeholder).error(placeholder).into(imageView)
        return this
    }

    fun loadImageBitmap(@IdRes viewId: Int, url: String?, @DrawableRes placeholder: Int): BaseMixViewHolder {
        val imageView = getView<ImageView>(viewId)
        Glide.with(imageView).load(url).placeholder(placeholder).error(placeholder).into(imageView)
        return this
    }
}

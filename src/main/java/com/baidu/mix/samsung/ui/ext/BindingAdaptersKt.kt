/*
 * Data-binding adapters that let layouts load remote icons with Glide, falling back to a
 * placeholder, and attach touch and switch listeners.
 */
@file:JvmName("BindingAdaptersKt")

package com.baidu.mix.samsung.ui.ext

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.baidu.galdera.core.GaldeRaContext
import com.baidu.carlife.view.SwitchButton
import com.bumptech.glide.Glide

/**
 * 加载图标, 非http地址时显示占位图
 */
@BindingAdapter("bind:loadCover", "bind:placeholder")
fun ImageView.bindLoadCover(url: String?, placeholder: Drawable?) {
    // Null, empty or non-http values such as a file path skip Glide and show the placeholder
    // directly, which may itself be null.
    if (!isHttpUrl(url)) {
        setImageDrawable(placeholder)
        return
    }
    Glide.with(GaldeRaContext.getInstance().applicationContext)
        .load(url)
        .placeholder(placeholder)
        .into(this)
}

fun isHttpUrl(url: String?): Boolean {
    return if (url?.startsWith("https", true) == true) {
        true
    } else url?.startsWith("http", true) == true
}

/**
 * 监听Touch事件
 */
@BindingAdapter("bind:onTouch")
fun View.bindOnTouch(touchListener: View.OnTouchListener) {
    setOnTouchListener(touchListener)
}

// 开关
@BindingAdapter("bind:checkedChangeListener")
fun SwitchButton.bindCheckedChangeListener(checkedChangeListener: CompoundButton.OnCheckedChangeListener) {
    setOnCheckedChangeListener(checkedChangeListener)
}

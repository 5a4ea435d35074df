/*
 * Wraps a Kotlin lambda as a View.OnClickListener that forwards every click unchanged.
 */
package com.baidu.galdera.music.basic.extend

import android.view.View

/**
 * 配合[setThrottledClick] 使用。
 */
class ClickListenerAdapter(private val callback: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        callback(v)
    }
}

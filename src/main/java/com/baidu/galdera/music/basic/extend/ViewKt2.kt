/*
 * Click-binding and lookup helpers: findViews collects views by id in order, the click setters
 * wire them, and there is a Gson parse helper and an n-th-match search.
 */
package com.baidu.galdera.music.basic.extend

import android.view.View
import androidx.annotation.IdRes
import com.google.gson.Gson

/** Sets one plain (unthrottled) click handler on each of the views. */
fun setOnClickListeners(views: Array<out View?>, onClick: (view: View) -> Unit) {
    views.forEach { it?.setOnClickListener(ClickListenerAdapter(onClick)) }
}

/**
 *
 * @param views Array<out View?>  需要设置的View
 * @param onClick Function1<View, Unit> 点击事件要执行的代码
 */
fun setThrottledClick(vararg views: View?, interval: Long = 200, onClick: (view: View) -> Unit) {
    views.forEach {
        //展开延迟时间
        if (interval > 0) {
            // Declared per view, so each view throttles on its own; starting at 0 lets the first
            // click through.
            var lastClickTime = 0L
            it?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val current = System.currentTimeMillis()
                    if (current - lastClickTime >= interval) {
                        onClick.invoke(v)
                        // The time is taken after onClick returns; with interval 200, a click at
                        // 1000 runs, one at 1150 is dropped, and one at 1210 runs if the handler
                        // was quick.
                        lastClickTime = System.currentTimeMillis();
                    }
                }
            })
        } else {
            it?.setOnClickListener(ClickListenerAdapter(onClick))
        }
    }
}

fun View.findViews(@IdRes vararg ids: Int): Array<View?> {
    return ids.map {
        // An id that is not found yields a null entry, which keeps positions aligned with ids.
        findViewById<View>(it)
    }.toTypedArray()
}


inline fun<reified T> fromJson(json: String?): T? =
        Gson().fromJson(if( json.isNullOrEmpty()) null else json,T::class.java)


/**
 * Returns the overall position of the n-th (0-based) match; for example, [a, B, c, D] with an
 * uppercase test and n=1 gives 3 to D, and fewer matches give -1 to null.
 */
fun <T> Iterable<T>.indexToPosition(
    n: Int,
    predicate: (T) -> Boolean): Pair<Int, T?> {
    var index = 0
    var position = 0
    for (value in this) {
        if (predicate(value)) {
            if (index == n) {
                return position to value
            }
            index ++
        }
        position++
    }

    return -1 to null
}

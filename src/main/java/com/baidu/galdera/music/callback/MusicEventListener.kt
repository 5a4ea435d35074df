/*
 * Single-method callback that receives a named event with optional Bundle data.
 */
package com.baidu.galdera.music.callback

import android.os.Bundle

fun interface MusicEventListener {
    fun dispatchEvent(event: String, value: Bundle?)
}

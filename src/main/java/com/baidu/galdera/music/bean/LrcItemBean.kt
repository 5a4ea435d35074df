/*
 * A timed lyric line; content defaults to empty, and isShowing alone is mutable.
 */
package com.baidu.galdera.music.bean

data class LrcItemBean(
        val timeLong: Long,
        val content: String = "",
        var isShowing: Boolean
)

/*
 * Lyric lines for a song id; the lyric list may be null.
 */
package com.baidu.galdera.music.bean

data class LrcResponse(
        val songId: String,
        val lrcItems: List<LrcItemBean>?
) {
    fun getLrcItemList(): List<LrcItemBean>? {
        return lrcItems
    }
}

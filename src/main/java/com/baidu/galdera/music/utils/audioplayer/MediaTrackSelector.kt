/*
 * Extension that selects the first track whose MIME string contains the given text, returning its
 * index, or -1 if none matches.
 */
package com.baidu.galdera.music.utils.audioplayer

import android.media.MediaExtractor
import android.media.MediaFormat

fun MediaExtractor.selectTrack(mimeType: String): Int {
    for (i in 0 until this.trackCount) {
        val trackFormat = this.getTrackFormat(i)
        val mime = trackFormat.getString(MediaFormat.KEY_MIME)
        if (mime?.contains(mimeType) == true) {
            this.selectTrack(i)
            return i
        }
    }
    return -1
}

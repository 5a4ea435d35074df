/*
 * Maps a voice album request to a music page that opens and plays either liked or recent songs.
 * Results are spoken through the inherited TTS listener.
 */
package com.baidu.galdera.music.voice

import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.music.MusicController
import org.json.JSONObject

class MusicAlbumPlayAction : MusicAction() {
    override fun handle(jsonObject: JSONObject) {
        val albumName = jsonObject.optString("albumName")
        LogUtil2.d(TAG, "handle albumName:$albumName")
        // Any other albumName is ignored without speech, including the empty string that optString
        // gives for a missing key.
        when (albumName) {
            ALBUM_FAVORITE -> MusicController.voiceOpenPage(false, true, "PAGE_AND_PLAY_LIKE", tTSRetListener)
            RECENT -> MusicController.voiceOpenPage(false, true, "PAGE_AND_PLAY_RECENT", tTSRetListener)
        }
    }

    companion object {
        val TAG = MusicAlbumPlayAction::class.java.simpleName

        const val ALBUM_FAVORITE = "fav"
        const val RECENT = "recent"
    }
}

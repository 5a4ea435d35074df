/*
 * Sends a precise voice search to MusicController.searchMusic, using the keyword, song, singer and
 * album taken from the JSON. Missing keys arrive as empty strings rather than null.
 */
package com.baidu.galdera.music.voice

import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.music.MusicController
import org.json.JSONObject

class MusicPreciseAction : MusicAction() {
    override fun handle(jsonObject: JSONObject) {
        val keyword = jsonObject.optString("keyword")
        val singer = jsonObject.optString("singer")
        val song = jsonObject.optString("song")
        val albumName = jsonObject.optString("albumName")
        LogUtil2.d(TAG, "handle keyword:$keyword, singer:$singer, song:$song, albumName:$albumName")
        MusicController.searchMusic(keyword, song, singer, albumName, true)
    }

    companion object {
        val TAG = MusicPreciseAction::class.java.simpleName
    }
}

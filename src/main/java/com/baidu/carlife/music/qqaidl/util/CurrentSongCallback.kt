/*
 * Turns a playback-strategy result into a ResultCallback call by parsing the Bundle's data string
 * as JSON into a Data.Song with the controller's Gson.
 */
package com.baidu.carlife.music.qqaidl.util

import android.os.Bundle
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.music.qqaidl.callback.ResultCallback
import com.baidu.galdera.music.strategy.PlaybackStrategy
import com.tencent.qqmusic.third.api.contract.Data

/**
 * @Description: 将当前歌曲的json解析为Data.Song后回调
 */
class CurrentSongCallback constructor(
    private val callback: ResultCallback
) : PlaybackStrategy.ResultCallback {

    override fun onResult(code: Int, bundle: Bundle) {
        val curSongJson = bundle.getString("data")
        LogUtil2.debug("QPlayController", "getCurrentSongAsync  curSongJson=$curSongJson")
        // If data is absent, Gson returns null, so the callback may receive null; the result code
        // is never checked.
        val song = QPlayController.getGson().fromJson(curSongJson, Data.Song::class.java)
        LogUtil2.debug("QPlayController", "getCurrentSongAsync  song=${song?.title} , id=${song?.id}")
        callback.onCallback(song)
    }
}

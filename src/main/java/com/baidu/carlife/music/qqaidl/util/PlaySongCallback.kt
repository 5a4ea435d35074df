/*
 * Keeps the song, the TTS flag and the TTS text so that the returned result bundle reaches
 * QPlayController.invokeCheckPlaySongResult together with that context.
 */
package com.baidu.carlife.music.qqaidl.util

import android.os.Bundle
import com.baidu.galdera.music.bean.SongBean
import com.tencent.qqmusic.third.api.contract.IQQMusicApiCallback

class PlaySongCallback(
    private val song: SongBean, //要播放的歌曲
    private val isPlayTTS: Boolean,//是否TTS播报
    private val content: String//TTS内容
) : IQQMusicApiCallback.Stub() {

    override fun onReturn(result: Bundle) {
        QPlayController.invokeCheckPlaySongResult(result, song, isPlayTTS, content = content)
    }
}

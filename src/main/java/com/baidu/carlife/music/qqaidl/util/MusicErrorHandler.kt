/*
 * Recovers from a playback error by trying to play the song at index in the current list through
 * the QQ Music API. It gives up through invokeFinishMusicError when there is no network and the
 * list is not local, or when QPlayController.errorCount reaches 5. A missing list or song resets
 * the count and stops. On a failure code it hands the next index back to invokeHandleMusicError,
 * so repeated failures move through the list.
 */
package com.baidu.carlife.music.qqaidl.util

import android.os.Bundle
import com.baidu.galdera.BaiduNaviApplication
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.music.MusicDataManager
import com.baidu.galdera.music.bean.SongBean
import com.baidu.platform.comapi.util.NetworkUtil
import com.tencent.qqmusic.third.api.contract.IQQMusicApiCallback

/**
 * index is the list position to try; isPlayTTS is passed on to the result check and to the next
 * error round.
 */
class MusicErrorHandler(private val index: Int, private val isPlayTTS:Boolean): NotifyHelper.ResultCallback {
    override fun onResult() {
        // With no list there is nothing to switch to, so the count is reset for the next error.
        if(MusicDataManager.songListWrapper==null){
            QPlayController.errorCount = 0
            LogUtil2.debug("QPlayController", "handleMusicError MusicDataManager.songListWrapper is null")
            return
        }
        if(!NetworkUtil.isNetworkConnected(BaiduNaviApplication.getContext())){
            // When offline, only a list whose albumId is LOCAL_MUSIC keeps going; any other list
            // ends error handling at once and leaves the count unchanged.
            if (MusicDataManager.songListWrapper?.albumId != "LOCAL_MUSIC") {
                LogUtil2.debug("QPlayController", "handleMusicError for not network directly return, not auto switch song")
                QPlayController.invokeFinishMusicError()
                return
            }
            LogUtil2.debug("QPlayController", "handleMusicError for not network but local music switch song")
        }
        // The count lives on QPlayController and persists across handler instances: starting from
        // 0, the fifth failure in a row raises it to 5 and stops here.
        QPlayController.errorCount++
        if (QPlayController.errorCount >= 5) {
            LogUtil2.debug("QPlayController", "handleMusicError for errorCount: ${QPlayController.errorCount} over return, not auto switch song")
            QPlayController.invokeFinishMusicError()
            return
        }
        var inside: SongBean? = null
        if (MusicDataManager.hasSongAt(index) && index >= 0) {
            LogUtil2.debug("MusicController", "onVoicePlayLeisureIndex isIndexInList")
            inside = MusicDataManager.getSongAt(index)
            LogUtil2.debug("MusicController", "handleMusicError isIndexInList song=$inside")
        }
        if (inside == null) {
            QPlayController.errorCount = 0
            LogUtil2.debug("QPlayController", "handleMusicError for song null directly return, not auto switch song")
            return
        }
        try {
            LogUtil2.debug("QPlayController", "handleMusicError ${inside.name} in list")
            QPlayController.qqMusicApi?.let {
                Bundle().apply {
                    putStringArrayList(
                        "songIdList",
                        QPlayController.toIdList(MusicDataManager.songListWrapper!!.songList)
                    )
                    putInt("index", index)
                    it.executeAsync("playSongIdAtIndex", this, object : IQQMusicApiCallback.Stub() {
                        override fun onReturn(result: Bundle) {
                            val insideCode = result.getInt("code")
                            LogUtil2.debug("QPlayController", "[handleMusicError] insideCode=$insideCode")
                            // Codes 0 and 1030 count as played, so the result is checked and the
                            // count is cleared.
                            if (insideCode == 0 || insideCode == 1030) {
                                QPlayController.invokeCheckPlaySongResult(
                                    result,
                                    inside,
                                    isPlayTTS,
                                    true,
                                    ""
                                )
                                QPlayController.errorCount = 0
                            } else {
                                // This tries the next song; for example, index 4 in a 5-song list
                                // wraps to 0.
                                QPlayController.invokeHandleMusicError(insideCode, isPlayTTS, (index + 1) % MusicDataManager.songListWrapper!!.songList.size)
                            }
                        }
                    })
                }
            }
        } catch (e: Exception) {
            QPlayController.catchApiError(e)
        }
    }
}

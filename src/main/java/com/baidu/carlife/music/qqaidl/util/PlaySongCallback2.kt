/*
 * After a play-song check, shows content through NotifyHelper. 150 ms after NotifyHelper reports
 * done, it resumes music unless the voice UI is showing, in which case the paused status is sent
 * instead; the callback argument is ignored.
 */
package com.baidu.carlife.music.qqaidl.util

import com.baidu.carlife.core.LogUtil2
import com.baidu.carlife.logic.voice.VrManager
import com.baidu.galdera.music.qqaidl.callback.ResultCallback

class PlaySongCallback2(private val content:String): ResultCallback {
    override fun onCallback(obj: Any?) {
        NotifyHelper.notify(true, content, content, object : NotifyHelper.ResultCallback {
            override fun onResult() {
                QPlayController.mainHandler.postDelayed({
                    LogUtil2.debug("QPlayController", "checkPlaySongResult resume content:$content, isVRShowing:${VrManager.getInstance().isVRShowing()}")
                    if (!VrManager.getInstance().isVRShowing()) {
                        QPlayController.resumeMusic()
                    } else {
                        QPlayController.invokeSendPausingStatus()
                    }
                }, 150)
            }
        }, false)
    }
}

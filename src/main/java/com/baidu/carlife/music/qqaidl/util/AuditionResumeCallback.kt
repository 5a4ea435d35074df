/*
 * After a notification completes, waits 150 ms on QPlayController's main handler, then either
 * resumes music or, if the voice UI is showing, sends a pausing status.
 */
package com.baidu.carlife.music.qqaidl.util

import com.baidu.carlife.core.LogUtil2
import com.baidu.carlife.logic.voice.VrManager

class AuditionResumeCallback(private val isPlayTTS: Boolean) : NotifyHelper.ResultCallback {
    override fun onResult() {
        QPlayController.mainHandler.postDelayed(object : Runnable {
            override fun run() {
                LogUtil2.debug("QPlayController", "handleAudition resume isPlayTTS:" + isPlayTTS + ", isVRShowing:" + VrManager.getInstance().isVRShowing());
                if (!VrManager.getInstance().isVRShowing()) {
                    // If isPlayTTS is false and the voice UI is hidden, nothing is resumed or
                    // sent.
                    if (isPlayTTS) {
                        QPlayController.resumeMusic()
                    }
                } else {
                    QPlayController.invokeSendPausingStatus()
                }
            }
        }, 150)
    }
}

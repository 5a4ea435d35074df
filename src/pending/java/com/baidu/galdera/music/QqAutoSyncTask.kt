/*
 * Starts a QQ music sync when the user is on the QQ view and no sync is in place. run checks, in
 * order, that the current view is view_qq, that getQqStatus returns 0 and that QPlayController
 * reports no bound sync. Only then does it post action_back_to_main for view_qq and call
 * qqSyncWithStatus with syncFromType, false and the caller's callback.
 */
package com.baidu.galdera.music

import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.music.basic.eventbus.postNotify
import com.baidu.carlife.music.qqaidl.util.QPlayController
import com.baidu.galdera.music.strategy.PlaybackStrategy

/** QQ 自动同步 Runnable */
internal class QqAutoSyncTask(
    private val syncFromType: Int,
    private val callBack: PlaybackStrategy.ResultCallback
) : Runnable {
    override fun run() {
        LogUtil2.logAndFlush("MusicController", "onQQAutoSync curView=" + MusicDataManager.currentMusicView)
        if (MusicDataManager.currentMusicView == "view_qq") {
            val qqStatus = MusicController.getQqStatus()
            LogUtil2.logAndFlush("MusicController", "onQQAutoSync qqStatus=$qqStatus")
            if (qqStatus == 0) {
                val isSyncAlready = QPlayController.isBindSynced()
                LogUtil2.logAndFlush("MusicController", "onQQAutoSync isSyncAlready=$isSyncAlready")
                // On every other path callBack is not invoked at all.
                if (!isSyncAlready) {
                    MusicController.postNotify("action_back_to_main", value = "view_qq")
                    MusicController.qqSyncWithStatus(syncFromType, false, callBack)
                }
            }
        }
    }
}

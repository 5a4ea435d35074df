package com.baidu.carlife.music.qqaidl.model

import com.baidu.galdera.music.MusicController
import com.baidu.galdera.music.qqaidl.callback.ResultCallback

class SyncModel {
    companion object {
        const val TAG = "SyncModel"
    }

    fun startSync(callBack: ResultCallback) {
        // Asks for the QQ Music sync (CONTROL_SYNC) with no extras. Replies arrive through SyncListener.
        MusicController.loadState(null, SyncListener(callBack))
    }

}

package com.baidu.carlife.music.qqaidl.model

import com.baidu.galdera.music.MusicController
import com.baidu.galdera.music.qqaidl.c.ResultCallback

class SyncModel {
    companion object {
        const val TAG = "SyncModel"
    }

    fun startSync(callBack: ResultCallback) {
        // Registers SyncListener with a null first argument. Replies arrive through it.
        MusicController.registerStatusHandler(null, SyncListener(callBack))
    }

}

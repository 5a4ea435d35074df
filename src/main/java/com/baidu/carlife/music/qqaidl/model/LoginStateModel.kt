/*
 * Starts a login-state query by sending "requestLoginState" with no bundle through
 * MusicDataManager, and LoginStateListener hands a LoginBean or null to the callback.
 */
package com.baidu.carlife.music.qqaidl.model

import com.baidu.galdera.music.MusicDataManager
import com.baidu.galdera.music.qqaidl.callback.ResultCallback

class LoginStateModel {
    companion object {
        val TAG: String = SyncModel::class.java.simpleName
    }

    fun requestLoginState(callback: ResultCallback) {
        MusicDataManager.sendAction("requestLoginState", null, LoginStateListener(callback))
    }

}

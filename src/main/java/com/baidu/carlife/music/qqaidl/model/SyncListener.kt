/*
 * Filters sync events. Only bundles whose "key_action" is "event_bind_qplay" reach the callback,
 * as a SyncBean built from the reply code and "key_msg". Other actions are logged and dropped. A
 * code other than 1 is also passed to ApiResultAnalyzer.
 */
package com.baidu.carlife.music.qqaidl.model

import android.os.Bundle
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.music.qqaidl.bean.SyncBean
import com.baidu.galdera.music.qqaidl.callback.ResultCallback
import com.baidu.carlife.music.qqaidl.util.ApiResultAnalyzer
import com.baidu.galdera.music.strategy.PlaybackStrategy

class SyncListener(private val callBack: ResultCallback) : PlaybackStrategy.ResultCallback {

    override fun onResult(code: Int, bundle: Bundle) {
        LogUtil2.debug(SyncModel.TAG, "startSync onReturn=$bundle , action=", bundle["key_action"])
        if (bundle["key_action"] == "event_bind_qplay") {
            val msg = bundle["key_msg"]
            LogUtil2.debug(SyncModel.TAG, "code=$code , msg=$msg")
            if (code != 1) {
                ApiResultAnalyzer.analyseResult("SyncModel", bundle)
            }
            // The cast fails if key_msg is missing or not a String.
            callBack.onCallback(SyncBean(code, msg as String))
        }
    }

}

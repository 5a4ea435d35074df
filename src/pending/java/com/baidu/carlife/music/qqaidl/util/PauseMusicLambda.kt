/*
 * Asks the QQ Music API to pause and, on the main thread, tells uiListener about the pause only
 * when the code is 0. It completes the ResultCallback with null on every path, including an
 * exception.
 */
package com.baidu.carlife.music.qqaidl.util

import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.music.qqaidl.callback.ResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

private class PauseMusicLambda(private val callback: ResultCallback?){
    operator fun invoke(){
        val bundle =
            try {
                qqMusicApi?.execute("pauseMusic", null)
            } catch (exception: Exception) {
                exception.catchApiError()
                GlobalScope.launch(Dispatchers.Main) {
                    callback?.onCallback(null);
                }
                return
            }
        val code = bundle?.getInt("code")
        LogUtil2.debug("QPlayController", "pause music code=$code")

        GlobalScope.launch(Dispatchers.Main) {
            // A null API or an absent result leaves code null, so uiListener is skipped but the
            // callback still fires.
            if (code != null && code == 0) {
                uiListener?.onPause()
            }
            callback?.onCallback(null)
        }
    }

}

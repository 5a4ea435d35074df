/*
 * Requests QQ Music's login state on the calling thread, then delivers it to the callback on the
 * main thread with result code 0.
 */
package com.baidu.carlife.music.qqaidl.util

import android.os.Bundle
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.music.strategy.PlaybackStrategy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 请求当前QQ音乐登录状态
 */
internal class LoginStateRequestTask(private val callBack: PlaybackStrategy.ResultCallback?) {

    fun execute() {
        var result = QPlayController.invokeRequestLoginState()
        LogUtil2.d("QPlayController", "requestLoginStateAsync bundle:$result")
        GlobalScope.launch(Dispatchers.Main) {
            // A null result becomes Bundle.EMPTY, so the callback never receives null and the !!
            // below always holds.
            if (result == null) {
                result = Bundle.EMPTY
            }
            LogUtil2.d("QPlayController", "requestLoginStateAsync callback bundle:$result")
            callBack?.onResult(0, result!!)
        }
    }
}

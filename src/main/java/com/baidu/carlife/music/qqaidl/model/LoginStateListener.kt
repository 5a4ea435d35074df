/*
 * Turns the login-state reply into a LoginBean for the caller. When the bundle's "code" entry
 * equals 0, the "data" int becomes the state, and any nonzero value counts as logged in. Otherwise
 * the bundle goes to ApiResultAnalyzer and the caller gets null.
 */
package com.baidu.carlife.music.qqaidl.model

import android.os.Bundle
import com.baidu.carlife.core.LogUtil2
import com.baidu.carlife.music.qqaidl.bean.LoginBean
import com.baidu.galdera.music.qqaidl.callback.ResultCallback
import com.baidu.carlife.music.qqaidl.util.ApiResultAnalyzer
import com.baidu.galdera.music.strategy.PlaybackStrategy

class LoginStateListener(private val callBack: ResultCallback) : PlaybackStrategy.ResultCallback {
    override fun onResult(code: Int, bundle: Bundle) {
        val keyCode = bundle["code"]
        LogUtil2.debug(LoginStateModel.TAG, "getLoginState keyCode=$keyCode")
        if (keyCode == 0) {
            val loginState: Int = bundle.getInt("data")
            LogUtil2.debug(LoginStateModel.TAG, "loginState=$loginState")
            callBack.onCallback(LoginBean(loginState != 0, loginState))
        }else {
            ApiResultAnalyzer.analyseResult("SongListModel", bundle)
            callBack.onCallback(null)
        }
    }

}

/*
 * Handles the result of binding to the QQ Music service. On success it stores the API from
 * QPlayController.connector, sends a "hi" handshake on a background coroutine, then moves to the
 * main thread to act on the returned code. Codes 12 and 5 only notify the user, and only when
 * syncFromType is not 1. Code 0 finishes the sync through invokeSyncDone, and every other outcome
 * goes to onPlayError. QPlayController.connector must be set before invoke runs, and qqMusicApi is
 * overwritten here for every later call.
 */
package com.baidu.carlife.music.qqaidl.util

import android.os.Bundle
import com.baidu.galdera.BaiduNaviApplication
import com.baidu.carlife.R
import com.baidu.carlife.core.LogUtil2 as LogUtil
import com.baidu.galdera.core.mix.MixModeChecker as MixConfig
import com.baidu.carlife.music.qqaidl.encrypt.EncryptUtil
import com.baidu.galdera.util.ToastUtil2 as ToastUtil
import com.baidu.che.codriver.util.GalderaCoreUtil
import com.tencent.qqmusic.third.api.contract.CommonCmd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class BindQQMusicCallback(private val syncFromType: Int) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        // Both the success flag and isBound must be true; either one failing falls through to the
        // error branch.
        if (success && QPlayController.connector!!.isBound()) {
            LogUtil.d("QPlayController", "bindQQMusic success")
            QPlayController.qqMusicApi = QPlayController.connector!!.getApi()!!
            val pb = Bundle()
            pb.putInt("sdkVersionCode", 10000)
            pb.putString("platformType", "phone")
            // execute is a remote call, so it runs off the main thread. If it throws,
            // catchApiError reports the error and result stays null.
            GlobalScope.launch(Dispatchers.Default) {
                var result: Bundle? = null
                try {
                    result = QPlayController.qqMusicApi?.execute("hi", pb)
                } catch (e: Exception) {
                    QPlayController.catchApiError(e)
                }
                GlobalScope.launch(Dispatchers.Main) {
                    // A null result gives a null r, which matches none of 12, 5 or 0, so it ends
                    // in onPlayError.
                    val r = result?.getInt("code")
                    LogUtil.d("QPlayController", "api code=$r")
                    if (r == 12) {
                        // The prompt goes only to a registered bindCallBack, as a bundle with
                        // key_code 0. Neither sync-done nor play-error is signalled for this code.
                        if (syncFromType != 1) {
                            //提示用户去qq音乐同意隐私协议
                            QPlayController.bindCallBack?.let {
                                val bundle = Bundle()
                                bundle.putString("key_action", "event_bind_qplay")
                                bundle.putInt("key_code", 0)
                                bundle.putString("key_msg", "请先去 QQ 音乐同意隐私")
                                it.onReturn(bundle)
                            }
                        }
                    } else if (r == 5) {
                        if (syncFromType != 1) {
                            LogUtil.d("QPlayController", "ERROR_API_NO_PERMISSION")
                            // The signature is the current time in milliseconds, encrypted, and it
                            // is passed with the app's package name to verifyCallerIdentity.
                            val signStr = EncryptUtil.encrypt(System.currentTimeMillis().toString())
                            val app = BaiduNaviApplication.getInstance()
                            CommonCmd.verifyCallerIdentity(
                                app,
                                "YOUR_APP_ID",
                                app.packageName,
                                signStr,
                                "qqmusicapidemo://"
                            )
                            //弹提示, 去手机认证后再试一下
                            if (GalderaCoreUtil.isConnected()) {
                                // The toast is shown only when a car is connected and mix mode is
                                // supported. Otherwise the identity check runs silently.
                                if (MixConfig.getInstance().isMixSupported()) {
                                    ToastUtil.showToast(R.string.pls_confirm_auth_in_phone)
                                }
                            }
                        }
                    } else {
                        if (r == 0) {
                            QPlayController.invokeSyncDone()
                        } else {
                            QPlayController.onPlayError()
                        }
                    }
                }
            }
        } else {
            LogUtil.d("QPlayController", "bindQQMusic fail")
            QPlayController.onPlayError()
        }
    }
}

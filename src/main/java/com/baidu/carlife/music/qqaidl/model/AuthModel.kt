/*
 * Requests authorisation from the music service. The current time in milliseconds is encrypted and
 * sent through MusicController.queryStatus, and AuthCallback handles the reply. A successful reply
 * carries an encrypted JSON object whose sign is checked against its nonce before openId,
 * openToken and expireTime are read into an AuthBean. Every failure path goes through
 * notifyAuthFailure, which passes the bundle to ApiResultAnalyzer and delivers null. The caller
 * therefore receives either a filled AuthBean or null, on the main dispatcher in both cases.
 */
package com.baidu.carlife.music.qqaidl.model

import android.os.Bundle
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.music.MusicController
import com.baidu.carlife.music.qqaidl.bean.AuthBean
import com.baidu.galdera.music.qqaidl.callback.ResultCallback
import com.baidu.carlife.music.qqaidl.encrypt.EncryptUtil as EncryptUtil2
import com.baidu.carlife.music.qqaidl.util.ApiResultAnalyzer
import com.baidu.galdera.music.strategy.PlaybackStrategy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.json.JSONTokener

/**
 * 鉴权Model
 *
 */
class AuthModel {

    companion object {
        const val TAG = "AuthModel"
    }

    fun requestAuth(callBack: ResultCallback) {
        // A fresh timestamp on each call makes the encrypted payload differ from one request to
        // the next.
        val encryptString = EncryptUtil2.encrypt(System.currentTimeMillis().toString())
        val bundle = Bundle()
        bundle.putString("encryptString", encryptString)
        MusicController.queryStatus(bundle, AuthCallback(callBack))
    }

    inner class AuthCallback(private val callBack: ResultCallback) : PlaybackStrategy.ResultCallback {

        override fun onResult(code: Int, bundle: Bundle) {
            LogUtil2.debug(TAG, "[onReturn] code $code")

            // Four checks run in order: result code 0, a present encryptString, a non-null decrypt
            // result and a valid signature. The first one to fail goes to notifyAuthFailure.
            if (code == 0) {
                val encryptString = bundle.getString("encryptString")
                if (encryptString != null) {
                    val jsonString = EncryptUtil2.decrypt(encryptString)
                    if (jsonString != null) {
                        val `object` = JSONTokener(jsonString).nextValue() as JSONObject
                        if (EncryptUtil2.verifySign(`object`.getString("sign"), `object`.getString("nonce"))) {
                            val openId = `object`.getString("openId")
                            val openToken = `object`.getString("openToken")
                            val expireTime = `object`.getString("expireTime")
                            LogUtil2.debug(TAG, "openid:" + openId + ",expireTime:" + expireTime)
                            GlobalScope.launch(Dispatchers.Main) {
                                // expireTime arrives as a string and is scaled by 1000, so "7200"
                                // becomes 7200000; the conversion runs inside the coroutine.
                                val expireTimeNumber = (expireTime.toLong() * 1000)
                                callBack.onCallback(AuthBean(openId, openToken, expireTimeNumber))
                            }
                        } else {
                            notifyAuthFailure(bundle, callBack)
                        }
                    } else {
                        notifyAuthFailure(bundle, callBack)
                    }
                } else {
                    notifyAuthFailure(bundle, callBack)
                }
            } else {
                notifyAuthFailure(bundle, callBack)
            }
        }

    }

    /**
     * 鉴权失败时的处理
     * @param bundle
     */
    private fun notifyAuthFailure(bundle: Bundle, callBack: ResultCallback) {
        ApiResultAnalyzer.analyseResult(TAG, bundle)

        // Null is the only failure signal the caller gets; the result code and bundle are not
        // passed on to it.
        GlobalScope.launch(Dispatchers.Main) {
            callBack.onCallback(null)
        }
    }
}

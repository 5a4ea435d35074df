/*
 * Logs a returned Bundle and reads its integer "code" entry. It writes a debug line naming the
 * meaning of codes 2, 5 and 7 and treats every other value as normal, returning nothing.
 */
package com.baidu.carlife.music.qqaidl.util

import android.os.Bundle
import com.baidu.carlife.core.LogUtil2

object ApiResultAnalyzer {
    fun analyseResult(tag: String, bundle: Bundle?) {
        LogUtil2.debug(tag, "analyseResult returnData:$bundle")
        // A null bundle stops after the first log line. A bundle without "code" reads as 0 and so
        // takes the normal branch.
        bundle?.let {
            val code = it.getInt("code")
            LogUtil2.debug(tag, "analyseResult result code:$code")
            when (code) {
                2 -> {
                    LogUtil2.debug(tag, "analyseResult: ERROR_API_NOT_INITIALIZED")
                }
                5 -> {
                    LogUtil2.debug(tag, "analyseResult: CommonCmd.verifyCallerIdentity 进行OpenID权限验证")
                }
                7 -> {
                    LogUtil2.debug(tag, "analyseResult: CommonCmd.loginQQMusic 请求用户登录")
                }
                else -> {
                    LogUtil2.debug(tag, "analyseResult: 正常")
                }
            }
        }
    }
}

/*
 * Logs the requested songId and the result code of a getLyricWithId call, then passes the result
 * Bundle unchanged to the BundleCallback.
 */
package com.baidu.carlife.music.qqaidl.util

import android.os.Bundle
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.music.qqaidl.callback.BundleCallback
import com.tencent.qqmusic.third.api.contract.IQQMusicApiCallback

/**
 * @Description: getLyricWithId 的结果回调
 */
class LyricCallback constructor(
    private val params: Bundle,
    private val callBack: BundleCallback
) :
    IQQMusicApiCallback.Stub() {

    override fun onReturn(result: Bundle){
        // The code is only logged, so error results reach the callback too.
        result.getInt("code").let { code ->
            LogUtil2.debug("QPlayController", "[getLyricWithId] onReturn , type=${params["songId"]} , code=${code}")
            callBack.onReturn(result)
        }
    }
}

/*
 * Passes every QQ Music API result Bundle straight to the given BundleCallback, with no logging or
 * checks.
 */
package com.baidu.carlife.music.qqaidl.util

import android.os.Bundle
import com.baidu.galdera.music.qqaidl.callback.BundleCallback
import com.tencent.qqmusic.third.api.contract.IQQMusicApiCallback

/**
 * @Description: 将结果直接转发给callBack
 */
class ReturnForwardCallback constructor(
    private val callBack: BundleCallback
) :
    IQQMusicApiCallback.Stub() {

    override fun onReturn(result: Bundle) {
        callBack.onReturn(result)
    }
}

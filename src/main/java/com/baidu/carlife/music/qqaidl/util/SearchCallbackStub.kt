/*
 * Relays QQ Music's search reply unchanged to a BundleCallback after logging its code, on the same
 * thread that onReturn runs on.
 */
package com.baidu.carlife.music.qqaidl.util

import android.os.Bundle
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.music.qqaidl.callback.BundleCallback
import com.tencent.qqmusic.third.api.contract.IQQMusicApiCallback

class SearchCallbackStub(private val callBack: BundleCallback) : IQQMusicApiCallback.Stub() {

    override fun onReturn(result: Bundle) {
        LogUtil2.d("QPlayController", "[search] onReturn code=" + result.getInt("code"))
        callBack.onReturn(result)
    }
}

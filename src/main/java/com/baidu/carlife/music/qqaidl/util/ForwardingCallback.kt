/*
 * Passes each QQ Music result bundle straight to the BundleCallback, on whichever thread the
 * binder delivers it.
 */
package com.baidu.carlife.music.qqaidl.util

import android.os.Bundle
import com.baidu.galdera.music.qqaidl.callback.BundleCallback
import com.tencent.qqmusic.third.api.contract.IQQMusicApiCallback

class ForwardingCallback(private val callBack: BundleCallback) : IQQMusicApiCallback.Stub() {
    override fun onReturn(result: Bundle) {
        callBack.onReturn(result)
    }
}

/*
 * Logs the code of a QQ Music isFavouriteMid answer and hands the whole result bundle straight to
 * the BundleCallback on the thread that delivered it.
 */
package com.baidu.carlife.music.qqaidl.util

import android.os.Bundle
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.music.qqaidl.callback.BundleCallback
import com.tencent.qqmusic.third.api.contract.IQQMusicApiCallback

class IsFavouriteMidCallback(
    private val callBack: BundleCallback
) : IQQMusicApiCallback.Stub() {
    override fun onReturn(result: Bundle) {
        LogUtil2.debug("QPlayController", "isFavouriteMid code=${result.get("code")}")
        callBack.onReturn(result)
    }
}

/*
 * Receives the result of a QQ Music favourite call, logs its code and hands the bundle to the
 * BundleCallback on the main thread.
 */
package com.baidu.carlife.music.qqaidl.util

import android.os.Bundle
import com.baidu.carlife.core.LogUtil2 as LogUtil
import com.baidu.galdera.music.qqaidl.callback.BundleCallback
import com.tencent.qqmusic.third.api.contract.IQQMusicApiCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FavouriteCallback(private val callBack: BundleCallback) : IQQMusicApiCallback.Stub() {

    override fun onReturn(result: Bundle) {
        LogUtil.d("QPlayController", "removeFromFavourite code=" + result.get("code"))
        // Binder callbacks arrive on a binder thread, so the result is moved to the main thread
        // before the callback runs.
        GlobalScope.launch(Dispatchers.Main) { callBack.onReturn(result) }
    }
}

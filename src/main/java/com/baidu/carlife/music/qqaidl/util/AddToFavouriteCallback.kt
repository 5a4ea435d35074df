/*
 * Relays the QQ Music API's add-to-favourite result to a BundleCallback after logging its code
 * with a flush.
 */
package com.baidu.carlife.music.qqaidl.util

import android.os.Bundle
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.music.qqaidl.callback.BundleCallback
import com.tencent.qqmusic.third.api.contract.IQQMusicApiCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AddToFavouriteCallback(
    private val callBack: BundleCallback
) : IQQMusicApiCallback.Stub() {
    override fun onReturn(result: Bundle) {
        LogUtil2.logAndFlush("QPlayController", "addToFavourite code=${result.get("code")}")
        // The result is posted to the main dispatcher, so callBack runs later on the main thread
        // and not inside onReturn.
        GlobalScope.launch(Dispatchers.Main) {
            callBack.onReturn(result)
        }
    }
}

/*
 * Passes a QQ Music user-song-list result unchanged to a BundleCallback on the delivering thread,
 * after logging the request's folderType and the returned code.
 */
package com.baidu.carlife.music.qqaidl.util

import android.os.Bundle
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.music.qqaidl.callback.BundleCallback
import com.tencent.qqmusic.third.api.contract.IQQMusicApiCallback

class GetUserSongListCallback(
    private val params: Bundle,
    private val callBack: BundleCallback
) : IQQMusicApiCallback.Stub() {

    override fun onReturn(result: Bundle) {
        // An absent code key is read and logged as 0.
        val code = result.getInt("code")
        LogUtil2.debug("QPlayController", "[getUserSongList] onReturn , type=${params.get("folderType")} , code=$code")
        callBack.onReturn(result)
    }

}

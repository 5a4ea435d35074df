/*
 * Passes a QQ Music song-list result unchanged to a BundleCallback on the calling thread, after
 * logging the request's folderType and the returned code.
 */
package com.baidu.carlife.music.qqaidl.util

import android.os.Bundle
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.music.qqaidl.callback.BundleCallback
import com.tencent.qqmusic.third.api.contract.IQQMusicApiCallback

class GetSongListCallback(
    private val params: Bundle,
    private val callBack: BundleCallback
) : IQQMusicApiCallback.Stub() {

    override fun onReturn(result: Bundle) {
        // A missing code key reads as 0.
        val code = result.getInt("code")
        LogUtil2.debug("QPlayController", "[getSongList] onReturn , type=${params.get("folderType")} , code=$code")
        callBack.onReturn(result)
    }

}

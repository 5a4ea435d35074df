/*
 * Logs the folder type from the request parameters and the result code of a getFolderList call,
 * then forwards the unchanged result Bundle to the BundleCallback.
 */
package com.baidu.carlife.music.qqaidl.util

import android.os.Bundle
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.music.qqaidl.callback.BundleCallback
import com.tencent.qqmusic.third.api.contract.IQQMusicApiCallback

/**
 * @Description: getFolderList 的结果回调
 */
class FolderListCallback constructor(
    private val params: Bundle,
    private val callBack: BundleCallback
) :
    IQQMusicApiCallback.Stub() {

    override fun onReturn(result: Bundle) {
        // The code is only read for logging, so every result is forwarded.
        result.getInt("code").let { code ->
            LogUtil2.debug("QPlayController", "[getFolderList] onReturn , type=${params["folderType"]} , code=${code}")
            callBack.onReturn(result)
        }
    }
}

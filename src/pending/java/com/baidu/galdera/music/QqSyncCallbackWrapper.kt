/*
 * Forwards a QQ sync result to the wrapped callback first, then, unless skipNotify is set, posts
 * qq_sync_noti carrying whether the code was 0.
 */
package com.baidu.galdera.music

import android.os.Bundle
import com.baidu.galdera.music.basic.eventbus.postNotify
import com.baidu.galdera.music.strategy.PlaybackStrategy

/** QQ 同步结果回调包装器 */
internal class QqSyncCallbackWrapper(
    private val callBack: PlaybackStrategy.ResultCallback,
    private val skipNotify: Boolean
) : PlaybackStrategy.ResultCallback {
    override fun onResult(code: Int, bundle: Bundle) {
        callBack.onResult(code, bundle)
        if (!skipNotify) {
            postNotify("qq_sync_noti", value = code == 0)
        }
    }
}

/*
 * Turns a PlaybackStrategy result into a FavBean for a ResultCallback, delivered on the main
 * thread. Code 0 gives a success bean; any other code first passes its Bundle to ApiResultAnalyzer
 * under the "AlbumListModel" label, then reports failure with that code.
 */
package com.baidu.carlife.music.fragment

import android.os.Bundle
import com.baidu.carlife.music.qqaidl.bean.FavBean
import com.baidu.galdera.music.qqaidl.callback.ResultCallback
import com.baidu.carlife.music.qqaidl.util.ApiResultAnalyzer
import com.baidu.galdera.music.strategy.PlaybackStrategy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FavResultCallback(val callBack: ResultCallback) : PlaybackStrategy.ResultCallback {
    override fun onResult(
        code: Int,
        result: Bundle,
    ) {
        if (code == 0) {
            GlobalScope.launch(Dispatchers.Main) {
                callBack.onCallback(FavBean(true, code))
            }
        } else {
            ApiResultAnalyzer.analyseResult("AlbumListModel", result)
            GlobalScope.launch(Dispatchers.Main) {
                callBack.onCallback(FavBean(false, code))
            }
        }
    }
}

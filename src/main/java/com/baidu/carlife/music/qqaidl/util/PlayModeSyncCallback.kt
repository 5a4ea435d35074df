package com.baidu.carlife.music.qqaidl.util

import android.os.Bundle
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.music.qqaidl.callback.ResultCallback

internal class PlayModeSyncCallback(private val galderaMode: Int) : ResultCallback {
    override fun onCallback(any: Any?) {
        val qqMode = any as Int?
        LogUtil2.debug("QPlayController", "syncPlayMode qq mode=" + qqMode + ", galdera mode=" + galderaMode)
        // Pushes the GaldeRa mode only when QQ reports a mode that differs from it. A null report
        // changes nothing.
        if (qqMode != null && qqMode != galderaMode) {
            QPlayController.invokeSetPlayMode(Bundle().apply { putInt("playMode", galderaMode) })
        }
    }
}

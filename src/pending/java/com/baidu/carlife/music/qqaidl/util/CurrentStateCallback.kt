/*
 * Wraps a ResultCallback so that invoking the object reports QPlayController.playbackCode to it on
 * the caller's thread.
 */
package com.baidu.carlife.music.qqaidl.util

import com.baidu.galdera.music.qqaidl.callback.ResultCallback

/**
 * 播放状态的callback封装，执行相应的回调传回播放状态
 */
private class CurrentStateCallback(private val callback: ResultCallback){
    operator fun invoke(){
        callback.onCallback(QPlayController.playbackCode)
    }
}

/*
 * Defines what a music playback backend must provide to the playback service: lifecycle hooks, a
 * connection state, listener registration, and two ways to run a named action with Bundle
 * arguments. execute returns its reply directly. dispatchAction hands its reply later to a
 * ResultCallback, together with a result code. The public fields are plain holders that
 * implementations may fill from the register and bind methods. The companion constants give the
 * two connection state values.
 */
package com.baidu.galdera.music.strategy

import android.content.Context
import android.os.Bundle
import com.baidu.galdera.music.callback.MusicEventListener
import com.baidu.galdera.music.callback.PlayerCallback
import com.baidu.galdera.music.service.MusicPlayService

/**
 * 音乐播放策略基类，由子类实现具体的播放逻辑
 */
abstract class PlaybackStrategy {
    /** 播放异常码 */
    var errorCode: Int? = null
    var playUrl: String? = null

    /**
     * 监听播放服务的回调
     */
    var serviceCallback: MusicPlayService.StrategyListener? = null

    /**
     * 监听播放事件的回调
     */
    var playListener: MusicEventListener? = null

    /**
     * 传递给播放服务播放器状态改变的回调
     */
    var statusListener: PlayerCallback? = null

    abstract fun initStrategy(context: Context)

    abstract fun isPlaying(): Boolean

    abstract fun getState(): Int

    abstract fun setState(state: Int)

    /**
     * 注册播放事件
     */
    abstract fun registerPlayListener(listener: MusicEventListener?)

    /**
     * 注册播放器的的状态改变
     */
    abstract fun registerStatusListener(listener: PlayerCallback?)

    /**
     * 绑定播放服务的回调
     */
    abstract fun bindService(listener: MusicPlayService.StrategyListener?)

    /**
     * 同步执行对应操作
     */
    abstract fun execute(action: String, bundle: Bundle?): Bundle?

    /**
     * 异步执行对应操作
     */
    abstract fun dispatchAction(action: String, bundle: Bundle?, callback: ResultCallback?)

    abstract fun onStart()

    abstract fun onStop2()

    /**
     * The result parameter is non-null, so implementations must supply a Bundle even when the
     * result code reports a failure.
     */
    interface ResultCallback {
        fun onResult(
            resultCode: Int,
            result: Bundle
        )
    }

    companion object {
        /** 播放策略未连接 */
        const val DISABLED: Int = 0
        /** 播放策略已连接 */
        const val CONNECTED: Int = 1
    }
}

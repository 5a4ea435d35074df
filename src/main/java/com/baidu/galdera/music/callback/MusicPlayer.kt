/*
 * Declares the playback operations of the music player, without any UI work. Most calls return an
 * optional Bundle that the caller inspects and acts on, while the favourite, state and status
 * queries report through a ResultCallback instead. Many methods take fromTts, which defaults to
 * false, and play, preSong and nextSong can also take a TTS result listener. UI handlers are
 * registered per action name through registerStatusHandler; initMusic sets the player up and
 * onRelease frees its resources.
 */
package com.baidu.galdera.music.callback

import android.os.Bundle
import com.baidu.galdera.music.bean.SongBean
import com.baidu.galdera.music.bean.SongListWrapper
import com.baidu.galdera.music.strategy.PlaybackStrategy.ResultCallback
import com.baidu.che.codriver.sdk.manager.GalderaCdMusicManager.MusicTool

/**
 * 功能说明：播放器的核心流程接口
 * 该接口中放的是对播放相关的操作，并不包括UI操作，但是可以有返回值Bundle，接收到返回值之后由外部的
 * 调用方去通过回调进行处理。
 */
interface MusicPlayer {

    /**
     * 初始化播放器
     */
    fun initMusic()

    /**
     * 根据id查询本地播放列表的歌曲信息
     */
    fun getSongInfo(songId:String): Bundle?

    /**
     * 获取播放状态
     */
    fun getPlayState(songId: String): Bundle?

    /**
     * 暂停
     */
    fun pause(fromTts: Boolean = false): Bundle?

    /**
     * 播放已有列表
     */
    fun play(fromTts: Boolean = false, intent: String = "", callback: MusicTool.OnTtsRetListener? = null): Bundle?
    /**
     * 同步播放列表
     */
    fun playAll(fromTts: Boolean = false, entity: SongListWrapper, init:Boolean = false): Bundle?
    /**
     * 上一首
     */
    fun preSong(fromTts: Boolean = false, callback: MusicTool.OnTtsRetListener? = null): Bundle?
    /**
     * 下一首
     */
    fun nextSong(fromTts: Boolean = false, callback: MusicTool.OnTtsRetListener? = null): Bundle?

    /**
     * 跳转到播放
     */
    fun selectSong(fromTts: Boolean = false, songId: String): Bundle?
    /**
     * 跳转到播放
     */
    fun selectPlay(fromTts: Boolean = false, list: SongListWrapper, item: SongBean): Bundle?

    // 从播放列表中删除关闭心的歌曲
    fun removeFromList(songId: String)

    /**
     * 根据状态显示爱心的样式
     */
    fun isFavorite(entity: Bundle?, enable: Boolean = true, callback: ResultCallback)
    /**
     * 设置收藏歌曲
     */
    fun setFavorite(fromDriving: Boolean = false, entity: Bundle?, favorite: Boolean = true, callback: ResultCallback?)


    /**
     *加载播放状态
     */
    fun loadState(entity: Bundle?, callback: ResultCallback)
    /**
     * 查询当前播放的状态，并通过回调判断状态对UI进行处理
     */
    fun queryStatus(entity: Bundle?, callback: ResultCallback)

    /**
     * Sends a named command with optional Bundle data and returns an optional Bundle result; what
     * each command does is left to the implementation.
     */
    fun sendCommand(command: String, entity: Bundle?): Bundle?

    /**
     * 对相关的事件进行派发至对应的处理类进行处理
     */
    fun dispatchAction(action: String, entity: Bundle?, callback: ResultCallback)

    /**
     * Binds a UIStatusHandler to an action name; handleUIStatus takes the same kind of action
     * string plus an optional Bundle.
     */
    fun registerStatusHandler(actionName: String, handler: UIStatusHandler)


    /**
     * 销毁的时候进行资源的注销
     */
    fun onRelease()
}

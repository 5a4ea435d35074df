/*
 * Sends control, search and receive-state messages for a third-party music app over the mix
 * channel. Those three kinds are sent only when MixModeChecker reports Samsung mix mode, and they
 * run on the work executor. The package name is read from MusicPreference.thirdPartyPkgName inside
 * the task, so it is the value at execution time, as set by SwitchSourceHandler.
 * startAppOnGalderaDisplay skips the mode check and sends at once on the caller's thread.
 */
package com.baidu.carlife.music.voice

import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.core.mix.MixActionDispatcher
import com.baidu.galdera.core.mix.MixModeChecker
import com.baidu.carlife.core.thread.ThreadManager
import com.baidu.galdera.music.qqaidl.callback.ResultCallback
import com.baidu.carlife.music.utils.MusicPreference
import com.baidu.mix.samsung.ui.ext.sendGaldeRaAction
import org.json.JSONObject

/**
 * Samsung混合模式下，通过Mix通道控制第三方音乐应用
 */
object ThirdPartyMusicController {

    val TAG: String = ThirdPartyMusicController::class.java.simpleName

    const val SAMSUNG_PACKAGE = "com.banqu.samsung.music"

    /**
     * These are the action values callers pass to sendControl.
     */
    const val ACTION_PREV = "prev"
    const val ACTION_PAUSE = "pause"
    const val ACTION_CONTINUE = "continue"
    const val ACTION_NEXT = "next"

    /**
     * The callback runs on the worker thread after the dispatch, with null; outside mix mode it is
     * never called.
     */
    fun sendControl(action: String, callback: ResultCallback? = null) {
        LogUtil2.debug(TAG, "control action:$action, pkgName:${MusicPreference.thirdPartyPkgName}", ", isMix4Samsung:${MixModeChecker.getInstance().isMix4Samsung()}")
        if (MixModeChecker.getInstance().isMix4Samsung()){
            ThreadManager.get().getWorkExecutor().execute(Runnable {
                MixActionDispatcher.getInstance().dispatchActionWithParams("samsung_music_control",
                    mapOf("package" to MusicPreference.thirdPartyPkgName,
                        "action" to action))
                callback?.onCallback(null)
            })
        }

    }

    /**
     * Null arguments go into the parameter map unchanged as null values.
     */
    fun search(keyword: String?, song: String?, singer: String?, albumName: String?) {
        LogUtil2.debug(TAG, "search keyword:$keyword, singer:$singer, song:$song", ", albumName:$albumName, pkgName:${MusicPreference.thirdPartyPkgName}", ", isMix4Samsung:${MixModeChecker.getInstance().isMix4Samsung()}")
        if (MixModeChecker.getInstance().isMix4Samsung()){
            ThreadManager.get().getWorkExecutor().execute(Runnable {
                MixActionDispatcher.getInstance().dispatchActionWithParams("samsung_music_search",
                    mapOf("package" to MusicPreference.thirdPartyPkgName,
                        "keyword" to keyword,
                        "singer" to singer,
                        "song" to song,
                        "albumName" to albumName))

            })
        }
    }

    /**
     * Tells the mix side to start sending state for the stored package; it does nothing outside
     * mix mode.
     */
    fun startReceive() {
        LogUtil2.debug(TAG, *arrayOf<Any>("startReceive isMix4Samsung:${MixModeChecker.getInstance().isMix4Samsung()}"))
        notifyReceiveState(true)
    }

    /**
     * Same as startReceive with the state false.
     */
    fun stopReceive() {
        LogUtil2.debug(TAG, *arrayOf<Any>("stopReceive isMix4Samsung:${MixModeChecker.getInstance().isMix4Samsung()}"))
        notifyReceiveState(false)
    }

    /**
     * True only after SwitchSourceHandler has set the third-party tag.
     */
    fun isThirdPartySource() : Boolean {
        return MusicPreference._viewtag == "view_third_party"
    }

    /**
     * Builds a JSON object with package_name and recommend_app, then sends its string form.
     */
    fun startAppOnGalderaDisplay(packageName: String, recommendApp: Boolean = true) {
        val jsonObject = JSONObject()
        jsonObject.put("package_name", packageName)
        jsonObject.put("recommend_app", recommendApp)
        val param = jsonObject.toString()
        sendGaldeRaAction("samsung_app_start_app_on_galdera_display", param)
    }

    /**
     * The receive flag is sent as a Boolean next to the stored package name.
     */
    private fun notifyReceiveState(receiveState : Boolean){
        if (MixModeChecker.getInstance().isMix4Samsung()){
            ThreadManager.get().getWorkExecutor().execute(Runnable {
                MixActionDispatcher.getInstance().dispatchActionWithParams("samsung_music_receive_state",
                    mapOf(
                        "package" to MusicPreference.thirdPartyPkgName,
                        "receive_state" to receiveState
                    ))
            })
        }
    }

}

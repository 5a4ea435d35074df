/*
 * Takes voice-assistant directives as JSON strings, parses each into a CommandParams and routes it
 * to local music playback, a third-party music source, an app launcher or a forwarding path to
 * Jovi. onReceive posts every directive to the main looper as a DirectiveReceiveTask, which either
 * forwards it through sendToJovi or hands it to processDirective. processDirective filters and
 * checks permissions, then dispatchCommand maps the header name to MusicController or
 * ThirdPartyMusicController calls. commandStack carries RenderPlayerInfo directives until a later
 * Play reads one, and the pending flags carry state between directives. init must run first so the
 * object is registered as a directive receiver and dialog listener.
 */
package com.baidu.galdera.music

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.text.TextUtils
import com.baidu.baidunavis.dcs.event.DirectiveStructureEvent
import com.baidu.carlife.core.LogUtil2
import com.baidu.carlife.core.TouchMessageDispatcher
import com.baidu.carlife.core.common.CommonMsgReceiver
import com.baidu.galdera.core.CommonParams
import com.baidu.galdera.core.mix.MixModeChecker
import com.baidu.carlife.core.vivo.VivoCarLinkManager
import com.baidu.carlife.core.vivo.VivoLauncherManager
import com.baidu.carlife.dcs.DcsCallbacks
import com.baidu.carlife.dcs.VoiceControlPresenter
import com.baidu.carlife.dcs.manager.DisplayWindowManager
import com.baidu.galdera.logic.music.MusicAppRegistry
import com.baidu.galdera.music.basic.eventbus.postNotify
import com.baidu.galdera.music.basic.eventbus.postNotifyDelay
import com.baidu.galdera.music.bean.SongBean
import com.baidu.galdera.music.bean.SongListWrapper
import com.baidu.galdera.music.fragment.MusicMainFragment
import com.baidu.galdera.music.strategy.PlaybackStrategy
import com.baidu.galdera.music.utils.audioplayer.AiAppAudioImp
import com.baidu.carlife.music.voice.ThirdPartyMusicController
import com.baidu.galdera.util.PermissionHelper
import com.baidu.che.codriver.carlife.audio.CarLifeAudioTool
import com.baidu.che.codriver.dcs.BridgeManager
import com.baidu.che.codriver.dcs.JoviProxy
import com.baidu.che.codriver.dcs.SceneWordUtil
import com.baidu.che.codriver.dcs.statistics.VrState
import com.baidu.che.codriver.module.PresenterManager
import com.baidu.che.codriver.module.carlife.GalderaTtsDeviceModule
import com.baidu.che.codriver.dcs.module.ScreenDeviceModule
import com.baidu.che.codriver.module.iovmediacontrol.CarLifeModuleProxy
import com.baidu.che.codriver.sdk.manager.GalderaCdMusicManager
import com.baidu.che.codriver.ui.control.VoiceControlInterruptFilterWord
import com.baidu.che.codriver.util.GalderaCoreUtil
import com.baidu.che.codriver.vr2.VrManager2
import com.baidu.che.voice.control.DirectReceiver
import com.baidu.navi.controller.BottomTabDisplayController
import com.baidu.navi.util.StatisticManager
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.Stack

/**
 * Description   回调数据接收及控制
 */
object DcsMusicController : DcsCallbacks.VoiceDialogListener, DirectReceiver {

    private val TAG = "DcsMusicControllerNew"


    /**
     * Keys passed to MusicController.voiceAnswerSongInfo to choose which field of the playing song
     * is spoken back.
     */
    const val askAlbumKey = "ASK_ALBUM"
    const val askArtistKey = "ASK_ARTIST"
    const val askTitleKey = "ASK_TITLE"

    /**
     * Page keys passed to MusicController.voiceOpenPage; "Open…" actions pass (true, false) before
     * the key and "Play…" actions pass (false, true).
     */
    const val playLocalKey = "PAGE_AND_PLAY_LOCAL"
    const val playMarkKey = "PAGE_AND_PLAY_MARK"
    const val playLikeKey = "PAGE_AND_PLAY_LIKE"
    const val playRecentKey = "PAGE_AND_PLAY_RECENT"

    /**
     * Compared with the last recognized query in DirectiveReceiveTask; an exact match keeps the
     * directive on local processing even on the launcher-forwarding path.
     */
    private const val neteaseMusicName = "网易云音乐"

    // scene words that may replace the last query when the voice dialog is not active
    private const val playMusicSceneWords = "播放音乐,暂停播放,上一首,上一曲,下一首,下一曲,继续播放"

    /**
     * Filled by init, which appends "歌曲" on every call, so repeated init calls add duplicate
     * entries.
     */
    private val askKeywords: MutableList<String> = ArrayList()

    /**
     * Holds RenderPlayerInfo directives so that a following non-iov Play can pop the newest one
     * and read the song's title, artist and album. processDirective clears it after dispatch and
     * on permission failure. Early returns (RegisterState, filtered LaunchApp or GotoPage, Confirm
     * before init, AI-app handling) leave it untouched, so a pushed render directive survives
     * them.
     */
    private val commandStack = Stack<CommandParams>()
    /**
     * Directive tasks and the delayed permission request run here, so commandStack and the flags
     * are touched from a single thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Handed to MusicController voice methods, which report the text to speak back. Both outcomes
     * are spoken the same way and are skipped when no GalderaTtsDeviceModule instance exists.
     */
    private val mTTSRetListener: GalderaCdMusicManager.MusicTool.OnTtsRetListener = object : GalderaCdMusicManager.MusicTool.OnTtsRetListener {
        override fun onSuccessBackTTS(successTTS: String) {
            LogUtil2.debug(TAG, "successTTS: $successTTS")
            GalderaTtsDeviceModule.get()?.run {
                doSpeak(successTTS)
            }
        }

        override fun onExceptionBackTTS(exceptionTTS: String) {
            GalderaTtsDeviceModule.get()?.run {
                doSpeak(exceptionTTS)
            }
        }
    }

    /**
     * Must run once before directives can arrive: it registers this object with BridgeManager for
     * directives and with VoiceControlPresenter for dialog state.
     */
    fun init() {
        LogUtil2.debug(TAG, "init")
        askKeywords.add("歌曲")
        BridgeManager.getInstance().registerDirectReceiver(this)
        VoiceControlPresenter.getInstance().addVoiceDialogListener(this)
    }

    /**
     * Can be called off the main thread; posting a task keeps directives in arrival order and
     * serialized on the main looper.
     */
    override fun onReceive(packageName: String?, func: String?, params: String?) {
        LogUtil2.debug(TAG, "onReceive packageName=$packageName , func=$func ")
        LogUtil2.debug(TAG, "onReceive params=$params")
        mainHandler.post(DirectiveReceiveTask(params, packageName, func))
    }

    /**
     * On connect, announces the five device-interface namespaces this receiver handles by sending
     * a DirectiveStructureEvent as JSON through BridgeManager; a disconnect does nothing beyond
     * logging.
     */
    override fun onConnectionStateChanged(connect: Boolean) {
        LogUtil2.debug(TAG, "onConnectionStateChanged connect=$connect")
        if (connect) {
            val gson = Gson()
            val supportInterface: MutableList<String> = ArrayList()
            supportInterface.add("ai.dueros.device_interface.extensions.local_audio_player")
            supportInterface.add("ai.dueros.device_interface.audio_player")
            supportInterface.add("ai.dueros.device_interface.extensions.iov_media_control")
            supportInterface.add("ai.dueros.device_interface.screen_extended_card")
            supportInterface.add("ai.dueros.device_interface.app")
            val directiveStructureEvent = DirectiveStructureEvent(supportInterface)
            val json = gson.toJson(directiveStructureEvent)
            BridgeManager.getInstance().send(this, BridgeManager.DcsType.Directive, json)
        }
    }

    /**
     * Only logs; dialog state does not influence directive handling here.
     */
    override fun onVoiceDialogStateChanged(
            startOrExit: Boolean,
            isXiaoduVr: Boolean
    ) {
        LogUtil2.debug(TAG, "onVoiceDialogStateChanged startOrExit=$startOrExit , isXiaoduVr=$isXiaoduVr")
    }

    /**
     * Local pipeline for one directive: release recording, close a single-turn conversation view,
     * parse, filter by action type, open the music page if needed, check permissions, give
     * AiAppAudioImp first refusal, then dispatch or reject. packageName and func are only passed
     * along and are not read.
     */
    private fun processDirective(
            packageName: String?,
            func: String?,
            params: String?
    ) {
        // A RemoteException from releasing the recorder is printed and processing continues.
        try {
            VivoCarLinkManager.getPhoneManager().releaseRecord()
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
        // A showing conversation is closed only when it is not a multi-turn dialog, so multi-turn
        // dialogs stay open.
        if (PresenterManager.getInstance().conversationPresenter.isShowing &&
                !PresenterManager.getInstance().conversationPresenter.isCurrentDuoLun) {
            PresenterManager.getInstance().conversationPresenter.closeConversation(3)
        }
        LogUtil2.debug(TAG, "processDirective")
        val commandParams = CommandParams.parse(params)
        // CommandParams.parse returns null for unparseable JSON or a missing header, so such
        // directives stop here.
        if (commandParams == null) {
            LogUtil2.debug(TAG, "commandParams == null return")
            return
        }
        // Render directives are stored for the next Play and returned from before the stack is
        // cleared at the end of this method.
        if (commandParams.actionType == "RenderPlayerInfo") {
            commandStack.push(commandParams)
            LogUtil2.debug(TAG, "RenderPlayerInfo return , mCommandStack=$commandStack")
            return
        }
        LogUtil2.debug(TAG, "commandParams.actionType=" + commandParams.actionType)
        if (commandParams.actionType == "RegisterState") {
            return
        }
        // A LaunchApp whose appName is "地图" is dropped before any music handling.
        if (commandParams.actionType == "LaunchApp" && commandParams.payload != null &&
                TextUtils.equals(
                        commandParams.payload!!.optString("appName"),
                        "地图"
                )
        ) {
            return
        }
        // GotoPage continues only when the page is empty or LOCAL_MUSIC; for example page
        // "SETTINGS" returns here.
        if (commandParams.actionType == "GotoPage" && commandParams.payload != null) {
            val optString = commandParams.payload!!.optString("page")
            if (!TextUtils.isEmpty(optString) && optString != "LOCAL_MUSIC") {
                return
            }
        }
        LogUtil2.debug(TAG, "MusicMainFragment.isInit=" + MusicMainFragment.isInit)
        // Before the music page is initialized, Confirm is dropped and a 每日随心 Play sets
        // dailyRandomPending. The music page is opened unless mix mode is supported, and the
        // directive then continues.
        if (!MusicMainFragment.isInit) {
            if (commandParams.actionType == "Confirm") {
                return
            }
            // payload!! assumes an iov_media_control Play always carries a payload; a missing
            // payload throws here.
            if ("Play" == commandParams.actionType && "ai.dueros.device_interface.extensions.iov_media_control" == commandParams.intent) {
                if ("每日随心" == commandParams.payload!!.optString("unit")) {
                    dailyRandomPending = true
                }
            }
            if (!MixModeChecker.getInstance().isMixSupported) {
                TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_MUSIC_OPEN_MUSIC)
            }
        }
        StatisticManager.onEvent("VOICE_MUSIC_NEW_0001")
        // Without the extra permissions the user is told to enable storage, the music page is
        // opened, and the permission request event follows 250 ms later. The stack and
        // dailyRandomPending are reset so that no stale state reaches the next directive.
        if (!PermissionHelper.getInstance().checkAllGranted(
                        *PermissionHelper.EXTRA_PERMISSIONS
                )
        ) {
            LogUtil2.debug(TAG, "music processDirective no permission")
            CarLifeAudioTool.getInstance().ttsTool.speak("请先打开存储权限")
            TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_MUSIC_OPEN_MUSIC)
            mainHandler.postDelayed(PermissionRequestRunnable, 250)
            commandStack.clear()
            dailyRandomPending = false
            return
        }

        // When AiAppAudioImp consumes the action type, dispatch is skipped and commandStack is
        // left as it is.
        if (AiAppAudioImp.handleDcsCmd(commandParams.actionType)) {
            LogUtil2.debug(TAG, "ai app handle dcs cmd")
            dailyRandomPending = false
            return
        }
        // isSupportedAction rejects most actions while a third-party source is active; rejected
        // actions only produce the spoken apology.
        if (!isSupportedAction(commandParams.actionType)) {
            LogUtil2.debug(TAG, "SamsungMusicQuery NotSupportException")
            mTTSRetListener.onExceptionBackTTS("抱歉，暂不支持该指令")
        } else {
            dispatchCommand(commandParams, params)
        }
        commandStack.clear()
    }

    /**
     * Maps the header name to a playback call. Most branches pick ThirdPartyMusicController when a
     * third-party source is active and MusicController otherwise. Branches that use payload!!
     * expect the directive to carry a payload. Unknown names fall through to an empty branch.
     */
    private fun dispatchCommand(
            commandParams: CommandParams,
            params: String?
    ) {
        when (commandParams.actionType) {
            "SearchAndPlayMusic" -> {
                StatisticManager.onEvent("VOICE_MUSIC_NEW_0002")
                // An offline search is not attempted; the user hears a network message and nothing
                // is searched.
                if (commandParams.payload!!.has("isOffline")
                        && commandParams.payload!!.optBoolean("isOffline")
                ) {
                    LogUtil2.debug(TAG, "SearchAndPlayMusic isOffline")
                    mTTSRetListener.onExceptionBackTTS("网络不太给力哦，请稍等片刻")
                    return
                }
                // singer is the first element of the "singer" array when that element is a String,
                // otherwise null. optString yields "" for absent song, album_name and tag.
                val singer = commandParams.payload
                        ?.optJSONArray("singer")
                        ?.opt(0) as? String?
                val song = commandParams.payload
                        ?.optString("song")
                val album = commandParams.payload
                        ?.optString("album_name")
                var tag = commandParams.payload
                        ?.optString("tag")
                // listName replaces tag only when tag, singer and song are all empty; for example
                // a payload {"listName":"L"} searches with tag "L".
                if (TextUtils.isEmpty(tag)
                        && TextUtils.isEmpty(singer)
                        && TextUtils.isEmpty(song)
                ) {
                    val listName = commandParams.payload?.optString("listName")
                    if (!TextUtils.isEmpty(listName)) {
                        tag = listName
                    }
                }
                if (ThirdPartyMusicController.isThirdPartySource()) {
                    ThirdPartyMusicController.search(tag, song, singer, album)
                } else {
                    searchMusic(tag, song, singer, album, true)
                }
            }
            "Play" -> {
                // iov_media_control Play is resolved in order: an "index" plays that list
                // position, a "unit" plays a named collection, otherwise playback resumes. Each
                // sub-case returns.
                if ("ai.dueros.device_interface.extensions.iov_media_control"
                        == commandParams.intent) {
                    LogUtil2.debug(TAG, "Play iov_media_control")
                    if (commandParams.payload!!.has("index")) {
                        // optInt falls back to -1 when "index" is not a number; the value is
                        // passed on unchanged.
                        val voicePlayLeisureIndex = commandParams
                                .payload!!.optInt("index", -1)
                        LogUtil2.debug(
                                TAG,
                                "Play has index=$voicePlayLeisureIndex"
                        )
                        MusicController.voicePlayLeisureIndex(
                                voicePlayLeisureIndex,
                                mTTSRetListener
                        )
                        return
                    }
                    if (commandParams.payload!!.has("unit")) {

                        // isLocalControl is "1" only when isOffline is present and true.
                        if (commandParams.payload!!.has("isOffline") &&
                                commandParams.payload!!.optBoolean("isOffline")) {
                            StatisticManager.onEvent("VOICE_MUSIC_NEW_0006", "", mapOf(Pair("isLocalControl", "1")))

                        } else {
                            StatisticManager.onEvent("VOICE_MUSIC_NEW_0006", "", mapOf(Pair("isLocalControl", "0")))
                        }

                        val unit = commandParams.payload!!.optString("unit")
                        LogUtil2.debug(TAG, "Play has unit=$unit")
                        // A third-party source accepts only the 每日随心 unit; any other unit is
                        // rejected with an apology.
                        if (!"每日随心".equals(unit) &&
                                ThirdPartyMusicController.isThirdPartySource()) {
                            mTTSRetListener.onExceptionBackTTS("抱歉，暂不支持该指令")
                        } else {
                            voicePlayUnit(unit, params!!)
                        }
                        return
                    }
                    LogUtil2.debug(TAG, "Play iov_media_control")
                    speakAck(true)
                    if (ThirdPartyMusicController.isThirdPartySource()) {
                        ThirdPartyMusicController.sendControl("continue")
                    } else {
                        MusicController.play(true)
                    }
                    return
                }
                // A Play from another namespace combines the stored RenderPlayerInfo with this
                // Play's payload; it is rejected outright for third-party sources.
                LogUtil2.debug(TAG, "Play else")
                if (ThirdPartyMusicController.isThirdPartySource()) {
                    mTTSRetListener.onExceptionBackTTS("抱歉，暂不支持该指令")
                } else {
                    try {
                        // pop throws when no RenderPlayerInfo preceded this Play; the catch below
                        // then only prints and logs.
                        val renderInfoParam = commandStack.pop()
                        // Display metadata (title, subtexts, item type) comes from the render
                        // directive's "content"; the id, album id and stream url come from this
                        // Play's payload.
                        val singInfo = renderInfoParam.payload!!.optJSONObject("content")
                        val audioType = singInfo?.optString("audioItemType")
                        val audioId = getAudioField(commandParams.payload, "audioItemId")
                        val audioAlbumId = getAudioField(
                                commandParams.payload, "audioAlbumId"
                        )
                        val itemUrl = getAudioField(commandParams.payload, "url")
                        val audioName = singInfo?.optString("title")
                        val audioAlbumArtistName = singInfo?.optString("titleSubtext1")
                        val audioAlbumName = singInfo?.optString("titleSubtext2")
                        LogUtil2.debug(
                                TAG,
                                "Play else audioAlbumId=" + audioAlbumId +
                                        " , audioItemType=" + audioType +
                                        " , audioItemId=" + audioId +
                                        " , audioName=" + audioName +
                                        " , audioAlbumArtistName=" + audioAlbumArtistName +
                                        " , audioAlbumName=" + audioAlbumName +
                                        " , audioItemUrl=" + itemUrl
                        )
                        // A non-empty stream url becomes a one-song list played at once; without a
                        // url the directive falls back to the 新闻 unit.
                        if (!TextUtils.isEmpty(itemUrl)) {
                            val songBean = SongBean()
                            songBean.id = audioId
                            songBean.name = audioName
                            songBean.albumName = audioAlbumName
                            songBean.albumId = audioAlbumId
                            songBean.albumArtistName = audioAlbumArtistName
                            songBean.mediaUrl = itemUrl
                            // isNews is set only when audioItemType equals "NEWS" exactly.
                            songBean.isNews = "NEWS" == audioType
                            songBean.isThirdPart = true
                            val songListWrapper = SongListWrapper(
                                    listOf(songBean) as MutableList<SongBean>,
                                    "leisure_search_music",
                                    "搜索歌曲列表"
                            )
                            speakAck(true)
                            MusicController.selectPlay(
                                    true,
                                    songListWrapper,
                                    songBean
                            )
                            StatisticManager.onEvent("VOICE_MUSIC_NEW_0003")
                        } else {
                            voicePlayUnit("新闻", params!!)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        LogUtil2.debug(TAG, "Play itf error=$e")
                    }
                }
            }
            "Continue" -> {
                if (ThirdPartyMusicController.isThirdPartySource()) {
                    ThirdPartyMusicController.sendControl("continue")
                } else {
                    MusicController.voicePlayCurrent(mTTSRetListener)
                }
                // Statistics are recorded after the control call; isLocalControl follows the same
                // isOffline rule as above.
                if (commandParams.payload!!.has("isOffline") &&
                        commandParams.payload!!.optBoolean("isOffline")) {
                    StatisticManager.onEvent("VOICE_MUSIC_NEW_0007", "", mapOf(Pair("isLocalControl", "1")))

                } else {
                    StatisticManager.onEvent("VOICE_MUSIC_NEW_0007", "", mapOf(Pair("isLocalControl", "0")))
                }
            }
            "Pause", "Stop" -> {
                // Pause and Stop are handled identically: a pause command to the third-party
                // source or a local voice pause.
                if (ThirdPartyMusicController.isThirdPartySource()) {
                    ThirdPartyMusicController.sendControl("pause")
                }
                else {
                    MusicController.voicePauseSong(mTTSRetListener)
                }


                if (commandParams.payload!!.has("isOffline") &&
                        commandParams.payload!!.optBoolean("isOffline")) {
                    StatisticManager.onEvent("VOICE_MUSIC_NEW_0008", "", mapOf(Pair("isLocalControl", "1")))

                } else {
                    StatisticManager.onEvent("VOICE_MUSIC_NEW_0008", "", mapOf(Pair("isLocalControl", "0")))
                }
            }
            "RemoveFromFavorite" -> {
                // -1 is passed as the index, the same value addToFavorite passes when no index is
                // given.
                MusicController.voiceFavoriteSong(false, -1, mTTSRetListener)
                StatisticManager.onEvent("VOICE_MUSIC_NEW_0015")
            }
            "OpenHistoryList" -> {
                MusicController.voiceOpenPage(true, false, playRecentKey, mTTSRetListener)
            }
            "AddToFavorite" -> {
                addToFavorite(commandParams)
                StatisticManager.onEvent("VOICE_MUSIC_NEW_0014")
            }
            "OpenPlayList" -> {
                MusicController.voiceShowSongList(true, mTTSRetListener)
                StatisticManager.onEvent("VOICE_MUSIC_NEW_0013")
            }
            "ClosePlayList" -> {
                MusicController.voiceShowSongList(false, mTTSRetListener)
            }
            "OpenSubscribeList",
            "PlaySubscribeList" -> {
                MusicController.voiceOpenPage(true, false, playMarkKey, mTTSRetListener)
            }
            "AddToSubscribe" -> {
                // The boolean tells voiceNotSupported which subscribe action was requested: true
                // for add, false for remove.
                MusicController.voiceNotSupported(true, mTTSRetListener)
            }
            "RemoveFromSubscribe" -> {
                MusicController.voiceNotSupported(false, mTTSRetListener)
            }
            "OpenFavouriteList" -> {
                MusicController.voiceOpenPage(true, false, playLikeKey, mTTSRetListener)
            }
            "PlayFavouriteList" -> {
                MusicController.voiceOpenPage(false, true, playLikeKey, mTTSRetListener)
                StatisticManager.onEvent("VOICE_MUSIC_NEW_0011")
            }
            "PlayHistoryList" -> {
                MusicController.voiceOpenPage(false, true, playRecentKey, mTTSRetListener)
                StatisticManager.onEvent("VOICE_MUSIC_NEW_0012")
            }
            "Previous", "PreviousSong" -> {
                if (commandParams.payload!!.has("isOffline") &&
                        commandParams.payload!!.optBoolean("isOffline")) {
                    StatisticManager.onEvent("VOICE_MUSIC_NEW_0004", "", mapOf(Pair("isLocalControl", "1")))

                } else {
                    StatisticManager.onEvent("VOICE_MUSIC_NEW_0004", "", mapOf(Pair("isLocalControl", "0")))
                }
                // manualSwitchPending is reset only on the local path; a third-party source leaves
                // it unchanged.
                if (ThirdPartyMusicController.isThirdPartySource()) {
                    ThirdPartyMusicController.sendControl("prev")
                } else {
                    manualSwitchPending = false
                    MusicController.voicePreviousSong(mTTSRetListener)
                }
            }
            "Next", "NextSong" -> {
                if (commandParams.payload!!.has("isOffline") &&
                        commandParams.payload!!.optBoolean("isOffline")) {
                    StatisticManager.onEvent("VOICE_MUSIC_NEW_0005", "", mapOf(Pair("isLocalControl", "1")))

                } else {
                    StatisticManager.onEvent("VOICE_MUSIC_NEW_0005", "", mapOf(Pair("isLocalControl", "0")))
                }
                if (ThirdPartyMusicController.isThirdPartySource()) {
                    ThirdPartyMusicController.sendControl("next")
                } else {
                    manualSwitchPending = false
                    MusicController.voiceNextSong(mTTSRetListener)
                }
            }
            "SetPlaybackMode" -> {
                setPlaybackMode(commandParams)
            }
            "CloseLyrics", "OpenLyrics" -> {
                // Lyrics actions are answered with an apology.
                mTTSRetListener.onExceptionBackTTS("抱歉，暂不支持该指令")
            }
            "AskPlayingMusicArtist" -> {
                MusicController.voiceAnswerSongInfo(askArtistKey, mTTSRetListener)
            }
            "AskPlayingMusicAlbum" -> {
                MusicController.voiceAnswerSongInfo(askAlbumKey, mTTSRetListener)
            }
            "AskPlayingMusicTitle" -> {
                MusicController.voiceAnswerSongInfo(askTitleKey, mTTSRetListener)
            }
            "GotoPage" -> {
                gotoPage(commandParams)
            }
            "LaunchApp" -> {
                // In Samsung mix mode only the app names known to launchApp are forwarded;
                // otherwise every LaunchApp is forwarded through openAppOnScreen.
                if (MixModeChecker.getInstance().isMix4Samsung) {
                    launchApp(params!!, commandParams)
                } else {
                    openAppOnScreen(params!!)
                }
            }
            "PlayMusic" -> {}
            "RenderAudioList", "RenderAlbumList" -> {}
            else -> {}
        }
    }

    /**
     * Returns true for the ten transport and launch actions in every case. Any other action,
     * including a null one, is supported only when no third-party source is active; for example
     * OpenPlayList with a third-party source returns false.
     */
    private fun isSupportedAction(actionType: String?): Boolean {
        when (actionType) {
            "SearchAndPlayMusic",
            "Play",
            "Continue",
            "Pause",
            "Stop",
            "Previous",
            "PreviousSong",
            "Next",
            "NextSong",
            "LaunchApp" -> return true
            else -> {
                if (ThirdPartyMusicController.isThirdPartySource()) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Thin wrapper that logs isPlayAfterSpeak before delegating to MusicController.searchMusic.
     */
    private fun searchMusic(
            tag: String?, song: String?, singer: String?, album: String?, isPlayAfterSpeak: Boolean
    ) {
        LogUtil2.debug(TAG, "searchMusic isPlayAfterSpeak=$isPlayAfterSpeak")
        MusicController.searchMusic(tag, song, singer, album, isPlayAfterSpeak)
    }

    /**
     * Converts the spoken 1-based index to the 0-based value MusicController expects and keeps -1
     * when no index is given. For example index 3 becomes 2, and index 0 also becomes -1.
     */
    private fun addToFavorite(commandParams: CommandParams) {
        val index = commandParams.payload!!.optInt("index", -1)
        val voiceFavoriteSong = if (index != -1) {
            index - 1
        } else {
            index
        }
        MusicController.voiceFavoriteSong(true, voiceFavoriteSong, mTTSRetListener)
    }

    /**
     * Only the LOCAL_MUSIC page triggers playback; other pages were already filtered out in
     * processDirective.
     */
    private fun gotoPage(commandParams: CommandParams) {
        val pageName = commandParams.payload!!.optString("page")
        if (pageName == "LOCAL_MUSIC") {
            MusicController.voicePlayLocal(mTTSRetListener)
        }
    }

    private fun setPlaybackMode(commandParams: CommandParams) {
        StatisticManager.onEvent("VOICE_MUSIC_NEW_0009")
        // The mode string is passed through unchanged, and an absent "mode" becomes "".
        val playMode = commandParams.payload!!.optString("mode")
        MusicController.voiceSetPlayMode(playMode, mTTSRetListener)
    }

    /**
     * Turns on big navigation first when car link is supported, then forwards the raw directive
     * JSON with command 40.
     */
    private fun openAppOnScreen(params: String) {
        if (VivoCarLinkManager.getInstance().isSupportCarLink) {
            VivoCarLinkManager.getInstance().setBigNavigation(true)
        }
        DisplayWindowManager.sendCommandToGaldera(40, params)
    }

    /**
     * The four name groups all forward the same raw JSON with command 40; any other name only
     * produces a spoken apology.
     */
    private fun launchApp(params: String, commandParams: CommandParams) {
        when (commandParams.payload!!.optString("appName")) {
            "音乐", "音乐页面", "QQ音乐" -> {
                DisplayWindowManager.sendCommandToGaldera(
                        40,
                        params
                )
            }
            "相声", "有声", "随心听" -> {
                DisplayWindowManager.sendCommandToGaldera(
                        40,
                        params
                )
            }
            "汽车", "评书" -> {
                DisplayWindowManager.sendCommandToGaldera(
                        40,
                        params
                )
            }
            "娱乐新闻", "头条", "儿童", "相声评书" -> {
                DisplayWindowManager.sendCommandToGaldera(
                        40,
                        params
                )
            }
            else -> CarLifeAudioTool.getInstance().ttsTool.speak("抱歉，小度暂不支持")
        }
    }

    /**
     * Parses the directive a second time; unparseable input counts as not weather.
     */
    private fun isRenderWeather(params: String): Boolean {
        val commandParams = CommandParams.parse(params)
        return commandParams != null && TextUtils.equals(
                "RenderWeather",
                commandParams.actionType
        )
    }

    /**
     * True only when payload.action is exactly "OPEN"; malformed JSON is printed and yields false.
     */
    private fun hasOpenAction(params: String): Boolean {
        try {
            val jsonObject = JSONObject(params)
            val payload = jsonObject.optJSONObject("payload")
            if (payload != null && payload.has("action") && "OPEN" == payload.optString("action")) {
                return true
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Forwards one directive to Jovi. A Pause is sent as a context message instead. Otherwise the
     * recognized text sent along is rebuilt from the last query, with a scene word taking priority
     * when the voice UI is inactive.
     */
    private fun sendToJovi(params: String) {
        LogUtil2.debug(TAG, "sendToJovi")
        val commandParams = CommandParams.parse(params)
        if (commandParams != null && "Pause" == commandParams.actionType) {
            CommonMsgReceiver.getInstance().sendContextMessage("暂停播放", params)
            return
        }
        // The screen device module is expected to be a ScreenDeviceModule; lastQuery supplies the
        // text that is forwarded.
        val screenDeviceModule = VrManager2.getInstance()
                .getDeviceModule("ai.dueros.device_interface.screen")
                as ScreenDeviceModule
        var asrTemp = screenDeviceModule.lastQuery
        // "切割" is replaced by "切歌" before forwarding.
        if ("切割" == asrTemp) {
            asrTemp = "切歌"
        }
        var isContinuePlay = false
        // Outside an active voice session, a scene word listed in playMusicSceneWords replaces the
        // query and marks the directive as continued playback.
        if (!CarLifeModuleProxy.getInstance().isInVRActive) {
            if (!TextUtils.isEmpty(SceneWordUtil.getInstance().sceneWord)
                    && playMusicSceneWords.contains(SceneWordUtil.getInstance().sceneWord)
            ) {
                asrTemp = SceneWordUtil.getInstance().sceneWord
                isContinuePlay = true
            }
        }
        LogUtil2.info(TAG, "wakeup is xiaodu>>>>" + VrState.getInstance().isDuWake)
        // The three-argument call with true is used when the wake came from Du or a scene word was
        // used; otherwise the two-argument call is used.
        if (!VrState.getInstance().isDuWake && !isContinuePlay) {
            JoviProxy.getInstance().onSendBaiduNlu(asrTemp, params)
        } else {
            JoviProxy.getInstance().onSendBaiduNlu(
                    asrTemp, params, true
            )
        }
    }

    /**
     * Public entry for launch directives. Only LaunchApp is acted on. A null params fails parsing
     * and returns above, so params!! below cannot see null.
     */
    fun handleLaunchApp(params: String?) {
        val commandParams = CommandParams.parse(params)
        if (commandParams == null) {
            LogUtil2.debug(TAG,
                    "<----------not reach commandParams is null--------->"
            )
            return
        }
        when (commandParams.actionType) {
            "LaunchApp" -> {
                val appName = commandParams.payload!!.optString("appName")
                voiceLaunchApp(appName, params!!)
            }
            else -> {
            }
        }
    }

    /**
     * Chooses the launch behaviour by app name: open a music view, search a content category,
     * forward to Jovi, or answer with an apology. isShowVivoLauncher is read once and governs the
     * forwarding decisions.
     */
    private fun voiceLaunchApp(appName: String, params: String) {
        LogUtil2.debug(TAG, "voiceLaunchApp appName=$appName")
        val isShowVivoLauncher = GalderaCoreUtil.isShowVivoLauncher()
        when (appName) {
            "QQ音乐" -> {
                speakAck(true)
                BottomTabDisplayController.getInstance()
                        .showThenDelayDismiss()
                TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_MUSIC_OPEN_MUSIC)
                // The back-to-main event for the view_qq view is delayed by 300 ms after the
                // open-music message, whereas the 随心听 branch notifies at once.
                postNotifyDelay(
                        this,
                        arrayOf("action_back_to_main_and_sync"),
                        "view_qq",
                        300L)
            }
            "随心听" -> {
                speakAck(true)
                BottomTabDisplayController.getInstance()
                        .showThenDelayDismiss()
                TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_MUSIC_OPEN_MUSIC)
                postNotify(this, arrayOf("action_back_to_main"), "view_leisure")
            }
            "我的订阅" -> {
                speakAck(false)
            }
            "网易云音乐", "酷狗音乐", "喜马拉雅", "宝宝巴士", "听伴", "微信", "i音乐", "爱音乐", "网易云" -> {
                // The listed apps get a positive acknowledgement and are forwarded only when the
                // vivo launcher is shown; otherwise the user hears the apology.
                speakAck(isShowVivoLauncher)
                if (isShowVivoLauncher) {
                    sendToJovi(params)
                }
            }
            "评书", "娱乐新闻", "儿童", "头条", "有声", "汽车", "相声", "相声评书" -> {
                speakAck(true)
                // The category name doubles as the search tag, with false so playback is not tied
                // to the spoken reply.
                searchMusic(appName, null, null, null, false)
            }
            "音乐", "音乐页面" -> {
                speakAck(true)
                BottomTabDisplayController.getInstance()
                        .showThenDelayDismiss()
                TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_MUSIC_OPEN_MUSIC)
            }
            else -> {
                // Unlisted apps are forwarded only when big navigation is hidden, the launcher is
                // shown and the registry returns a non-zero id; every other case is answered with
                // the apology.
                val appId = MusicAppRegistry.getInstance().getAppId(appName)
                if (!VivoLauncherManager.getInstance2().isBigNavigationShowing
                        && isShowVivoLauncher && appId != 0) {
                    speakAck(true)
                    sendToJovi(params)
                } else {
                    speakAck(false)
                }
            }
        }
    }

    /**
     * Speaks through CarLifeAudioTool, but only when a GalderaTtsDeviceModule instance exists;
     * otherwise the acknowledgement is silently skipped.
     */
    private fun speakAck(success: Boolean) {
        GalderaTtsDeviceModule.get()?.run {
            CarLifeAudioTool.getInstance().ttsTool
                    .speak(if (success) "好的" else "抱歉，小度暂不支持")
        }
    }

    /**
     * Plays a named collection. While the current view is view_qq and getQqStatus() returns 0, the
     * favourite, recent and local units first sync with QQ and let a callback choose the source.
     * In every other case the local list is played directly.
     */
    private fun voicePlayUnit(unit: String, params: String) {
        LogUtil2.debug(TAG, "voicePlayUnit: $unit")
        val isQQ = MusicDataManager.currentMusicView == "view_qq"
        LogUtil2.debug(TAG, "voicePlayUnit isQQ=$isQQ")
        val isQQPackageReady = MusicController.getQqStatus()
        LogUtil2.debug(TAG, "voicePlayUnit isQQPackageReady=$isQQPackageReady")
        when (unit) {
            "新闻" -> {
                // 新闻 plays through voicePlayFavListFromNet and also serves as the fallback for
                // Play directives without a stream url.
                MusicController.voicePlayFavListFromNet(null)
                StatisticManager.onEvent("VOICE_MUSIC_NEW_0003")
            }
            "我的喜欢" -> {
                if (isQQ && isQQPackageReady == 0) {
                    MusicController.qqSyncAndGetAlbum(
                            true,
                            null,
                            "FAVOURITE_ALBUM_ID",
                            LikeCallback()
                    )
                } else {
                    MusicController.voicePlayFavList(null)
                }
                StatisticManager.onEvent("VOICE_MUSIC_NEW_0011")
            }
            "最近播放" -> {
                if (isQQ && isQQPackageReady == 0) {
                    MusicController.qqSyncAndGetAlbum(
                            false,
                            null,
                            "LAST_PLAYLIST",
                            RecentPlayCallback()
                    )
                } else {
                    MusicController.voicePlayRecentList(null)
                }
                StatisticManager.onEvent("VOICE_MUSIC_NEW_0012")
            }
            "本地音乐" -> {
                if (isQQ && isQQPackageReady == 0) {
                    MusicController.qqSyncAndGetAlbum(
                            false,
                            null,
                            "LOCAL_MUSIC",
                            LocalPlayCallback()
                    )
                } else {
                    MusicController.voicePlayLocalList(null)
                }
                StatisticManager.onEvent("VOICE_MUSIC_NEW_0010")
            }
            "每日随心" -> {
                // A third-party source starts 每日随心 with an all-empty search; the local path plays
                // leisure music.
                if (ThirdPartyMusicController.isThirdPartySource()) {
                    ThirdPartyMusicController.search("", "", "", "")
                }
                else {
                    MusicController.voicePlayLeisureMusic(null)
                }
            }
            else -> {}
        }
    }

    /**
     * Reads from payload.audioItem: "url" and "audioAlbumId" from audioItem.stream, and
     * "audioItemId" directly from audioItem. A null json, unknown key or missing stream yields
     * null, and a missing audioItem throws for "audioItemId".
     */
    private fun getAudioField(json: JSONObject?, key: String): String? {
        var result: String? = null
        if (json != null) {
            val audioItem = json.optJSONObject("audioItem")
            if ("url" == key) {
                if (audioItem != null) {
                    val stream = audioItem.optJSONObject("stream")
                    if (stream != null) {
                        result = stream.optString("url")
                    }
                }
            } else if ("audioAlbumId" == key) {
                if (audioItem != null) {
                    val stream = audioItem.optJSONObject("stream")
                    if (stream != null) {
                        result = stream.optString("audioAlbumId")
                    }
                }
            } else if ("audioItemId" == key) {
                result = audioItem!!.optString("audioItemId")
            }
        }
        return result
    }

    private fun speakTts(content: String) {
        lastSpeakTime = System.currentTimeMillis() - lastSpeakTime
        if (lastSpeakTime > 1500 && !TextUtils.equals(content, lastSpokenContent) && !TextUtils.isEmpty(content)) {
            lastSpokenContent = content
            GalderaTtsDeviceModule.get()?.run {
                GalderaTtsDeviceModule.get().doSpeak(content)
            }
        }
    }

    /**
     * Runs one received directive on the main looper. Weather renders are ignored. The launcher
     * branch filters and forwards, and any other case goes to processDirective.
     */
    private class DirectiveReceiveTask(val params: String?, val packageName: String?, val func: String?) : Runnable {
        override fun run() {
            if (isRenderWeather(params!!)) {
                LogUtil2.debug(TAG, "isWeather return")
                return
            }
            val isGalderaMusic = VivoLauncherManager.getInstance2().isGalderaMusicStream
            LogUtil2.debug(TAG, "isGalderaMusic = $isGalderaMusic")
            // When the vivo launcher is shown and the music stream is not galdera's, directives go
            // to Jovi instead of local playback, with a few exceptions below.
            if (GalderaCoreUtil.isShowVivoLauncher() && !isGalderaMusic) {
                val screenDeviceModule = VrManager2.getInstance()
                        .getDeviceModule("ai.dueros.device_interface.screen")
                        as ScreenDeviceModule
                // Same query rebuilding as in sendToJovi: a listed scene word replaces the last
                // query while the voice UI is inactive.
                var asr = screenDeviceModule.lastQuery
                LogUtil2.debug(TAG, "asr>>>>$asr")
                if (!CarLifeModuleProxy.getInstance().isInVRActive) {
                    if (!TextUtils.isEmpty(SceneWordUtil.getInstance().sceneWord)
                            && playMusicSceneWords.contains(SceneWordUtil.getInstance().sceneWord)
                    ) {
                        asr = SceneWordUtil.getInstance().sceneWord
                    }
                }
                // OPEN actions, filtered interrupt words and the netease name all return before
                // exitSystemDeviceModule is reached.
                if (hasOpenAction(params)) {
                    LogUtil2.debug(TAG, "processOpenHelpVoice return")
                    return
                }
                if (VoiceControlInterruptFilterWord.isFilterInterruptWord(asr)) {
                    LogUtil2.debug(TAG, "isFilterInterruptWord return")
                    return
                }
                if (neteaseMusicName == asr) {
                    LogUtil2.debug(TAG, "NETEASE_ASR return")
                    processDirective(packageName, func, params)
                    return
                }
                sendToJovi(params)
                // After forwarding, a Du-woken single-turn conversation is closed so it does not
                // stay on screen.
                if (VrState.getInstance().isDuWake
                    && !PresenterManager.getInstance().conversationPresenter.isCurrentDuoLun) {
                    PresenterManager.getInstance().conversationPresenter.closeConversation(3)
                }
            } else {
                processDirective(packageName, func, params)
            }
            // Reached after forwarding or local processing, but not after the early returns above.
            PresenterManager.getInstance().conversationPresenter.exitSystemDeviceModule()
        }

    }

    /**
     * Holds the header and payload of one directive: namespace goes to intent, name to actionType,
     * dialogRequestId to dialogId. Any field may be "" when absent, and payload is null when
     * absent.
     */
    class CommandParams {
        var intent: String? = null
        var actionType: String? = null
        var dialogId: String? = null
        var payload: JSONObject? = null

        companion object Parser {
            /**
             * Any exception yields null: null or invalid JSON, or a missing header, whose
             * optJSONObject result is null. For example {"header":{"namespace":"n","name":"Play"}}
             * gives intent "n", actionType "Play", dialogId "" and a null payload.
             */
            fun parse(params: String?): CommandParams? {
                var commandParams: CommandParams? = null
                try {
                    val jsonObject = JSONObject(params)
                    commandParams = CommandParams()
                    commandParams.intent = jsonObject.optJSONObject("header").optString("namespace")
                    commandParams.actionType = jsonObject.optJSONObject("header").optString("name")
                    commandParams.dialogId = jsonObject.optJSONObject("header").optString("dialogRequestId")
                    commandParams.payload = jsonObject.optJSONObject("payload")
                } catch (e: Exception) {
                    commandParams = null
                }
                return commandParams
            }
        }

    }

    /**
     * Posted 250 ms after the music page is opened on permission failure; it sends the
     * music_request_permission event with this object as sender.
     */
    private val PermissionRequestRunnable = object : Runnable {
        override fun run() {
            postNotify(DcsMusicController, arrayOf("music_request_permission"))
        }
    }

    var lastSpeakTime: Long = 0
    var lastSpokenContent = ""
    /**
     * Set when a 每日随心 Play arrives before the music page is initialized; cleared on permission
     * failure and when AiAppAudioImp handles the action.
     */
    var dailyRandomPending = false
    /**
     * Cleared before each local previous or next switch.
     */
    private var manualSwitchPending = false

    /**
     * A result code of 0 plays the QQ FAVOURITE_ALBUM_ID album; any other code falls back to the
     * local favourite list. The bundle is not read.
     */
    class LikeCallback : PlaybackStrategy.ResultCallback {
        override fun onResult(i: Int, bundle: Bundle) {
            LogUtil2.debug(TAG, "PAGE_AND_PLAY_LIKE code=$i")
            if (i == 0) {
                MusicController.voicePlayQqAlbum("FAVOURITE_ALBUM_ID", null)
            } else {
                MusicController.voicePlayFavList(null)
            }
        }
    }

    /**
     * Result 0 plays the QQ LAST_PLAYLIST album; any other code plays the local recent list.
     */
    class RecentPlayCallback : PlaybackStrategy.ResultCallback {
        override fun onResult(i: Int, bundle: Bundle) {
            LogUtil2.debug(TAG, "PAGE_AND_PLAY_RECENT code=$i")
            if (i == 0) {
                MusicController.voicePlayQqAlbum("LAST_PLAYLIST", null)
            } else {
                MusicController.voicePlayRecentList(null)
            }
        }
    }

    /**
     * Result 0 plays the QQ LOCAL_MUSIC album; any other code plays the local music list.
     */
    class LocalPlayCallback : PlaybackStrategy.ResultCallback {
        override fun onResult(i: Int, bundle: Bundle) {
            LogUtil2.debug(TAG, "PAGE_AND_PLAY_LOCAL code=$i")
            if (i == 0) {
                MusicController.voicePlayQqAlbum("LOCAL_MUSIC", null)
            } else {
                MusicController.voicePlayLocalList(null)
            }
        }
    }

}

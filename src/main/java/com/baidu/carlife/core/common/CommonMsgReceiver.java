/*
 * Connects an SDK callback interface and a touch-message bus to three handler objects (map,
 * common, voice/TTS) and to a set of singleton managers for navigation, music, voice and the
 * presentation window. init() must run first: it registers the anonymous GalderaListener with
 * GaldeRaSdk, builds the three handlers and subscribes CareMsgHandler to TouchMessageDispatcher.
 * Inbound string events are routed by name through dispatchInternalEvent and dispatchCommand.
 * Head-unit protobuf payloads are decoded to obtain a car Bluetooth address. The instance also
 * holds a little state for other callers: the cancel-stop-navi-TTS flag, a module-list timestamp,
 * key listeners, and the last reported playing package and state.
 */
package com.baidu.carlife.core.common;

import android.bluetooth.BluetoothAdapter;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;

import com.baidu.baidunavis.behaviour.NavEngine;
import com.baidu.galdera.BaiduNaviApplication;
import com.baidu.carlife.config.ConfigManager2;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.core.common.CommonMsgTransmit;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.MessageHandler;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.galdera.core.common.callback.BrightnessListener;
import com.baidu.galdera.core.common.callback.GalderaListener;
import com.baidu.carlife.core.connect.ConnectMessage;
import com.baidu.galdera.core.mix.MixActionDispatcher;
import com.baidu.carlife.core.mix.MixScreenManager;
import com.baidu.carlife.core.vivo.VivoCarLinkManager;
import com.baidu.carlife.core.vivo.VivoLauncherManager;
import com.baidu.carlife.dcs.manager.PresentationWindowManager;
import com.baidu.carlife.logic.ModuleStatusManage;
import com.baidu.carlife.logic.music.SongInfoSender;
import com.baidu.carlife.logic.voice.VrManager;
import com.baidu.galdera.music.bean.SongBean;
import com.baidu.carlife.navi.NaviStateDispatcher;
import com.baidu.galdera.protobuf.GalderaBTPairInfoProto;
import com.baidu.galdera.protobuf.GalderaDeviceInfoProto;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.carlife.util.PreferenceUtil2;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.iovmediacontrol.CarLifeModuleProxy;
import com.baidu.che.codriver.vr2.VrManager2;
import com.baidu.navi.BaiduNaviSDKManager;
import com.baidu.navi.cruise.BCruiser;
import com.baidu.navi.cruise.control.EnterQuitLogicManager;
import com.baidu.navi.util.StatisticManager;
import com.google.protobuf.InvalidProtocolBufferException;
import com.vivo.car.networking.sdk.bean.TbtInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton that forwards GaldeRaSdk callbacks and TouchMessageDispatcher messages to the map,
 * common and voice/TTS handlers. Call init() before any callback or public method that uses a
 * handler, because the handlers are null until then.
 */
public class CommonMsgReceiver {

    private static final String TAG = "CommonMsgReceiver";

    /**
     * Created lazily by getInstance and never replaced afterwards.
     */
    private static CommonMsgReceiver instance;

    /**
     * Creation is guarded by the class lock, so concurrent first calls still get one shared
     * object. Its handlers stay null until init() is called on it.
     */
    public static CommonMsgReceiver getInstance() {
        synchronized (CommonMsgReceiver.class) {
            if (instance == null) {
                instance = new CommonMsgReceiver();
            }
        }
        return instance;
    }

    /**
     * Built in init() and added to TouchMessageDispatcher so it receives the message ids listed in
     * careAbout.
     */
    private CareMsgHandler msgReceiver = null;

    /**
     * Registered with GaldeRaSdk in init(). Each override forwards to a handler or a manager.
     */
    private GalderaListener callback = new GalderaListener() {
        @Override
        public String getCarInfo(int type, String key, String value) {
            // resolveCommand's switch has no cases, so every query gets null back.
            return resolveCommand(type, key, value);
        }

        @Override
        public void sendMessage(int type, String event, String value) {
            // The event name picks the action. type is only used for the ONNAVI event, where type
            // 0 becomes a true flag.
            dispatchInternalEvent(type, event, value);
        }

        @Override
        public String getNavigationAddressInfo() {
            // Any exception thrown by the map handler is logged, and the SDK receives null
            // instead.
            try {
                return mapHandler.getNavigationAddressInfo();
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil2.error(TAG, "getNavigationAddressInfo error: " + e);
            }
            return null;
        }

        @Override
        public void startNavigation(Surface surface, int width, int height, int dpi, int size) {
            mapHandler.startNavigation(surface, width, height, dpi, size);
        }

        @Override
        public boolean control(int command) {
            // Returns false for every command without looking at it.
            return false;
        }

        @Override
        public void stopNavigation(int type) {
            mapHandler.stopNavigation(type);
        }

        @Override
        public boolean isNaviActive() {
            return false;
        }

        @Override
        public boolean isConnected() {
            // The answer reflects whether BaiduNaviSDKManager has begun navigation, not any
            // transport state.
            return BaiduNaviSDKManager.getInstance().isNaviBegin();
        }

        @Override
        public void onNavigationTouch(MotionEvent motionEvent, int type) {
            mapHandler.onNavigationTouch(motionEvent, type);
        }

        @Override
        public String getMusicInfo() {
            return null;
        }

        // Last volume passed to setVolume. It starts at 0, the int default.
        int lastValue;

        @Override
        public void setVolume(int value) {
            // The window is unloaded only on a change to 0. For example, 5 then 0 unloads once,
            // and a further 0 does nothing. A 0 as the very first call also does nothing, because
            // lastValue already equals 0.
            if (value == 0 && lastValue != value) {
                PresentationWindowManager.INSTANCE.unloadView();
            }
            lastValue = value;
        }

        @Override
        public void onReceive(String action, String value) {
            // Only goHome, setSceneWord and the focus-map click are acted on; other actions fall
            // through silently.
            dispatchCommand(action, value);
        }

        @Override
        public int getGalderaState() {

            int status = -1;
            // The initial -1 is always overwritten. It needs commonHandler, so this throws if
            // init() has not run.
            status = commonHandler.getVehicleState();

            return status;
        }

        @Override
        public void setDisplay(Display display) {

            // The display goes to the view handler before the common handler. Wake-up is then
            // enabled exactly when VrManager reports that it is not disabled.
            viewHandler.setDisplay(display);
            commonHandler.onDisplayReady(display);

            LogUtil2.debug(TAG, "设置jovi的唤醒词唤醒状态>>>" + !VrManager.getInstance().isDisableWakeUp());
            VivoCarLinkManager.getInstance().setJoviWakeUpEnabled(!VrManager.getInstance().isDisableWakeUp());

            LogUtil2.debug(TAG, "onDisplayCreated invoke onUpdateOperationsCard");
            // A fixed list of two image URL strings is pushed as operations-card content each time
            // a display is set.
            List<String> textList = new ArrayList<>();
            textList.add(
                    "https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=1573770310,833924850&fm=26&gp=0.jpg");
            textList.add(
                    "https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=692173411,3702687674&fm=26&gp=0.jpg");
            CommonMsgTransmit.getInstance().onUpdateOperationsCard(textList);
        }

        @Override
        public void onSessionStart() {
            // Session start refreshes the scene words on the view handler.
            viewHandler.setSceneWords2();
        }

        @Override
        public void onSessionEnd() {
            // Session end calls onVoiceDataStart, and onAppBackground below calls onVoiceDataStop,
            // both on viewHandler.
            viewHandler.onVoiceDataStart();
        }

        @Override
        public void onAppBackground() {
            viewHandler.onVoiceDataStop();
        }

        @Override
        public void onDisconnect() {
            viewHandler.onDisconnect();
        }

        @Override
        public void setBrightness(int value) {
            // The brightness value is handed unchanged to setVoiceState2.
            viewHandler.setVoiceState2(value);
        }

        @Override
        public void setScreenMode(int pageId) {
            // Only logs the page id; no screen mode is changed.
            LogUtil2.debug("splashView#", " notifyStartGalderaApp pageId:" + pageId);
        }

        @Override
        public boolean isHudEnabled() {
            try {
                // Returns true when the stored vehicle channel (empty string if unset) appears in
                // the configured blacklist. Any exception is logged and gives false.
                String channel = PreferenceUtil2.getInstance().
                        getString("carlifevehicle_channel", "");
                LogUtil2.debug("config_log", "vehicle channel = " + channel);
                List<String> channelList = ConfigManager2.getInstance().getJoviInCarBlackList();
                boolean isInBlackList = VivoLauncherManager.getInstance2().containsString(channel,
                        channelList);
                LogUtil2.debug("config_log", "vehicle channel in jovi = " +
                        isInBlackList);
                return isInBlackList;
            } catch (Exception e) {
                LogUtil2.debug("config_log", "queryIsInBlackList error: " +
                        e.toString());
            }
            return false;
        }

        @Override
        public void onDisplayReset() {
            LogUtil2.debug(TAG, "startCarLauncher");
            // A display reset is reported to the common handler as a start notification.
            commonHandler.notifyGalderaStart();
        }

        @Override
        public void sendTouchDown(int x, int y, int width, int height) {
            // Touch down, video frames and touch up are all routed to the view handler's TTS
            // start, data and end methods, each with the same geometry arguments.
            viewHandler.onVoiceTTSStart(x, y, width, height);
        }

        @Override
        public void pushVideoFrame(byte[] data, int offset, int length, int width, int height) {
            // Skipped while the Xiaodu voice handler is active
            if (PresenterManager.getInstance().getConversationPresenter().isXiaoduVrHandler()) {
                return;
            }
            viewHandler.onReceiveVoiceTTS(data, offset, length, width, height);
        }

        @Override
        public void sendTouchUp(int x, int y, int width, int height) {
            viewHandler.onVoiceTTSEnd(x, y, width, height);
        }

        @Override
        public void dispatchKeyEvent(KeyEvent keyEvent) {
            // Only ACTION_DOWN events are forwarded, so one key press reaches each listener once,
            // with the key code as the onVolumeChanged argument. With no listener ever added,
            // keyListeners is null and the event is dropped.
            if (keyListeners != null && keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                for (BrightnessListener l: keyListeners) {
                    l.onVolumeChanged(keyEvent.getKeyCode());
                }
            }
        }

        @Override
        public void setNavigationAddress(final String addr) {
            // The address string is passed to showNoRecordPermissionTip rather than to any map
            // method.
            commonHandler.showNoRecordPermissionTip(addr);
        }

        /**
         * 收到carlife获得了焦点的通知
         */
        @Override
        public void onGalderaGetFocus() {
            commonHandler.onGalderaGetFocus();
        }
        // Last package and state reported to showToast, used to suppress repeated play
        // notifications.
        private String playingPackage;
        private int playingState;
        @Override
        public void showToast(final int state, final String packageName) {

            LogUtil2.debug(TAG, "notifyPlayingState state: ", state + "packageName: " + packageName);

            // Trace: with stored (1, "a"), a call (1, "a") returns early and stores nothing. A
            // call (1, "b") fires onMediaAudioTrackPlay, then stores (1, "b"). A call (1, "")
            // returns before storing. Any other state skips the notification and only stores the
            // pair.
            if (state == 1) {
                if (TextUtils.isEmpty(packageName)) {
                    return;
                }
                LogUtil2.debug(TAG, "now package=" + playingPackage);

                if (!TextUtils.isEmpty(playingPackage) && playingPackage.equals(packageName) && playingState == state) {
                    LogUtil2.debug(TAG, "same packagename return!");
                    return;
                }
                VivoCarLinkManager.getInstance().onMediaAudioTrackPlay();
            }

            playingPackage = packageName;
            playingState = state;
        }

        @Override
        public boolean isMusicPlaying() {

            // Reports the proxy's microphone-support flag as the playing status.
            boolean isGaldeRaPlaying = CarLifeModuleProxy.getInstance().getMicIsSupported();
            return isGaldeRaPlaying;
        }

        @Override
        public boolean isTouchEnabled() {
            // Touch is reported as enabled whenever VrManager2 says voice recognition is enabled.
            return VrManager2.getInstance().isVrEnable();
        }


        @Override
        public boolean isGalderaForeground() {

            return VrManager.getInstance().isGalderaForeground();
        }

        @Override
        public void refreshUi() {
            LogUtil2.debug(TAG, "notifyStartNewApp");
            // The track-play notification is sent only when no real music is playing.
            boolean aBoolean = VivoLauncherManager.getInstance2().isRealMusicPlaying();
            LogUtil2.debug(TAG, "isRealMusicPlaying = " + aBoolean);
            if (!aBoolean) {
                VivoCarLinkManager.getInstance().onMediaAudioTrackPlay();
            }

        }

        @Override
        public void quitCruise() {
            // Cruise follow mode is quit only if a cruise has actually begun; otherwise the call
            // does nothing.
            if (BCruiser.getInstance().isCruiseBegin()) {
                EnterQuitLogicManager.getmInstance().quitCruiseFollowMode();
            }
        }

        @Override
        public void onTbtInfoUpdate(TbtInfoBean tbtInfoBean) {
            NaviStateDispatcher.getInstance().onTbtInfoUpdate(tbtInfoBean);
        }

        @Override
        public void quitNavi() {
            //退出导航界面
            if (BaiduNaviSDKManager.getInstance().isNaviBegin()) {
                // Guarded by isNaviBegin, so a quit request with no active navigation is ignored.
                BaiduNaviSDKManager.getInstance().quitNavi();
            }
        }

        @Override
        public void onNaviStateChange(boolean true0false1) {
            // The flag is passed through unchanged; the same holds for the HUD state below.
            NaviStateDispatcher.getInstance().onNaviStateChange(true0false1);
        }

        @Override
        public void onHudStateChange(boolean true0false1) {
            NaviStateDispatcher.getInstance().onHudStateChange(true0false1);
        }

        @Override
        public void setBottomBarStatus(boolean visible) {
            // The boolean picks one of two empty bus messages, one to show the bottom bar and one
            // to hide it.
            if (visible) {
                TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_BOTTOM_BAR_STATUS_SHOW);
            } else {
                TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_BOTTOM_BAR_STATUS_HIDE);
            }
        }

        @Override
        public void showNavigationCard(String mediaUrl, String songName, String artist, String album, String coverUrl, Bitmap cover, int duration, int state, String id, int position) {
            // A fresh SongBean is filled from the card arguments. It is sent with the playback
            // state, the position and a fixed true flag. state and position are not stored in the
            // bean itself.
            SongBean songBean = new SongBean();
            songBean.setMediaUrl(mediaUrl);
            songBean.setName(songName);
            songBean.setAlbumArtistName(artist);
            songBean.setAlbumName(album);
            songBean.setDuration(duration);
            songBean.setCoverUrl(coverUrl);
            songBean.setCover(cover);
            songBean.setId(id);
            SongInfoSender.getInstance().sendMusicInfo(BaiduNaviApplication.getInstance(), songBean, state, position, true);
        }

        @Override
        public void sendCommand(String id, int time) {
            // Only the id is set on the bean, which is enough to attach the time value to a track.
            SongBean songBean = new SongBean();
            songBean.setId(id);
            SongInfoSender.getInstance().sendTimeStamp(songBean, time);
        }

    };

    /**
     * This handler and the two below are assigned only in init(); every method that uses them
     * without a null check requires init() first.
     */
    private MapMsgHandler mapHandler;

    private CommonMsgHandler commonHandler;

    private VoiceTtsHandler viewHandler;

    /**
     * Each call creates new handler objects, replacing the previous ones, and registers both the
     * SDK listener and a new CareMsgHandler again.
     */
    public void init() {
        GaldeRaSdk.getInstance().addCommonListener(callback);
        commonHandler = new CommonMsgHandler();
        mapHandler = new MapMsgHandler();
        viewHandler = new VoiceTtsHandler();
        msgReceiver = new CareMsgHandler();
        TouchMessageDispatcher.addListener(msgReceiver);
    }

    private String resolveCommand(int type, String key, String value) {
        // No key matches any case, so result stays null.
        String result = null;
        switch (key) {
        }

        return result;
    }

    public void dispatchInternalEvent(int type, String event, String value) {
        // Both LRC events and unknown names are ignored. ONNAVI passes value plus a flag that is
        // true only when type is 0.
        switch (event) {
            case "GALDERA_INTERNAL_CONNECTED":
                onConnected();
                break;
            case "GALDERA_INTERNAL_EVENT_POST_INIT":
                coreServiceBinded();
                break;
            case "GALDERA_INTERNAL_EVENT_POST_ONNAVI":
                mapHandler.onNavi(value, type == 0);
                break;
            case "GALDERA_INTERNAL_EVENT_POST_STOPDUPSERVICE":
                mapHandler.unBindDupMapService();
                break;
            case "GALDERA_INTERNAL_EVENT_POST_ONLRCSUCCESS":
                break;
            case "GALDERA_INTERNAL_EVENT_POST_ONLRCFAIL":
                break;
            default:
                break;
        }
    }

    /**
     * The common handler is notified before the map handler, then two statistic events are
     * recorded.
     */
    private void coreServiceBinded() {
        commonHandler.coreServiceBinded();
        mapHandler.coreServiceBinded();
        StatisticManager.onEvent("COMMON_0017");
        StatisticManager.onEvent("COMMON_0018");
    }

    private void onConnected() {

    }


    public void onGalderaReady() {

    }


    /**
     * Sets the SDK data flag, updates the cancel-stop-navi-TTS flag, then toggles voice. The
     * presentation window is unloaded only when visible is true. Any exception is logged and
     * swallowed.
     */
    public void setGalderaVisible(boolean visible) {
        try {
            LogUtil2.debug("splashView#", "showGaldera: " + visible);
            GaldeRaSdk.getInstance().setDataFlag(visible);
            updateCancelStopNaviTts(visible);
            viewHandler.setVoiceEnabled(visible);
            if (visible) {
                LogUtil2.debug("splashView#", "=====showCarlife====关闭");
                PresentationWindowManager.INSTANCE.unloadView();
                // Logs the full call stack so the caller that made the view visible can be
                // identified.
                LogUtil2.debug("splashView#", "showGaldera true trace: " + Log.getStackTraceString(new Throwable()));
            }
        } catch (Exception e) {
            LogUtil2.debug("splashView#", "unloadView error:", e.getMessage());
            e.printStackTrace();
        }
    }


    public void startMapOnLaunch() {
        try {
            // Uses 99, the same source value that openGalderaPage passes. Any failure is only
            // printed.
            mapHandler.startGalderaMap(99);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateDrivingStatus(boolean isDrive) {
        try {
            // The common handler is updated first; the same boolean is then broadcast under the
            // key driving_status.
            commonHandler.setDriving(isDrive);
            MixActionDispatcher.getInstance().dispatchActionWithKeyValue("galdera_other_notify_driving_status", "driving_status", isDrive);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "updateCarDrivingStatus error: " + e);
        }
    }

    private void dispatchCommand(String action, String value) {

        // Unrecognised actions match no case and do nothing.
        switch (action) {
            case "goHome":
                mapHandler.goHome();
                break;
            case "setSceneWord":
                // 场景词
                viewHandler.setSceneWords2();
                break;
            case "focus_state_map_surface_on_click":
                mapHandler.handleFocusMap();
                break;
        }
    }


    public void onFavoriteDestinationUpdate() {
        // Needs init() to have run, as does showToast below.
        mapHandler.onFavoriteDestinationUpdate();
    }


    public void showToast(String text, int duration) {
        commonHandler.showToast(text, duration);
    }

    public void openGalderaPage(int npageId, String npageParam) {
        // Fixes the source to 99, the same value startMapOnLaunch uses.
        openGaldera(npageId, npageParam, 99);
    }

    public void openGaldera(int npageId, final String npageParam, final int source) {
        // While galdera is shown, the request goes out as message 4181 with pageId, source and
        // param. Otherwise commonHandler opens the page directly.
        if (MixScreenManager.getInstance().isShowGaldera()) {
            TouchMessageDispatcher.dispatchWithObject(CommonParams.MSG_MAIN_VOICE_START_OPEN_CARLIFEACTIVITY, npageId,
                    source, npageParam);
            LogUtil2.debug("splashView#", "openGaldera isShowGaldera()1");
        } else {
            LogUtil2.debug("splashView#", "openGaldera 2>>>pageId:", npageId,
                    "param:", npageParam, "from?>>", source);
            commonHandler.openPage(npageId, npageParam, source);
        }
    }

    /**
     * Bus subscriber for head-unit info, Bluetooth OOB info and music start/stop messages.
     */
    private class CareMsgHandler extends MessageHandler {

        @Override
        public void careAbout() {
            addMsg(CommonParams.MSG_CMD_HU_INFO);
            addMsg(CommonParams.MSG_CMD_HU_BT_OOB_INFO);
            addMsg(CommonParams.MSG_MUSIC_SEND_MUSIC_START);
            addMsg(CommonParams.MSG_MUSIC_SEND_MUSIC_STOP);
        }

        @Override
        public void handleMessage(Message msg) {
            // The base handling runs before the switch, for every message id.
            super.handleMessage(msg);
            LogUtil2.debug(TAG, "handleMessage msg.what : " + msg.what);
            switch (msg.what) {
                case CommonParams.MSG_CMD_HU_INFO: {
                    try {
                        // msg.obj is expected to be a ConnectMessage whose data is a serialized
                        // device-info protobuf. A cast or parse failure is logged and the message
                        // dropped. An empty address is not forwarded.
                        ConnectMessage conn = (ConnectMessage) msg.obj;
                        GalderaDeviceInfoProto.GalderaDeviceInfo s = GalderaDeviceInfoProto.GalderaDeviceInfo.parseFrom(conn.getData());
                        String btAddress = s.getBtaddress();
                        LogUtil2.debug(TAG, "MSG_CMD_HU_INFO: HU's bt address is " + btAddress);
                        if (!TextUtils.isEmpty(btAddress)) {
                            VivoCarLinkManager.getInstance().onGetCarBluetoothMac(btAddress);
                        }
                    } catch (Exception e) {
                        LogUtil2.error(TAG, "get hu info error");
                        e.printStackTrace();
                    }
                    break;
                }
                case CommonParams.MSG_CMD_HU_BT_OOB_INFO: {
                    ConnectMessage con = (ConnectMessage) msg.obj;
                    // 解析蓝牙相关的数据
                    GalderaBTPairInfoProto.GalderaBTPairInfo btInfo;
                    try {
                        // A parse failure or a null result ends handling for this message.
                        btInfo = GalderaBTPairInfoProto.GalderaBTPairInfo.parseFrom(con.getData());
                        if (btInfo == null) {
                            break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                        break;
                    }
                    // 没有bluetooth address，说明不是OOB INFO消息
                    if (!btInfo.hasAddress()) {
                        LogUtil2.debug(TAG, "OOB INFO: Unexpected OOB INFO message, no bluetooth address");
                        break;
                    }
                    String bluetoothAddress = btInfo.getAddress();
                    // Bluetooth address不能为空且需要合法
                    if (TextUtils.isEmpty(bluetoothAddress)
                            || !BluetoothAdapter.checkBluetoothAddress(bluetoothAddress)) {
                        LogUtil2.debug(TAG, "OOB INFO: bluetooth address invalid");
                        break;
                    }
                    LogUtil2.debug(TAG, "OOB INFO: bluetooth address  = " + bluetoothAddress);
                    VivoCarLinkManager.getInstance().onGetCarBluetoothMac(bluetoothAddress);
                    break;
                }
                case CommonParams.MSG_MUSIC_SEND_MUSIC_START:
                    LogUtil2.debug(TAG, "send MSG_MUSIC_SEND_MUSIC_START");
                    // Module 3 is set to status 1 when music starts, and to 0 on stop below.
                    ModuleStatusManage.getInstance().updateModuleStatus(3, 1);
                    break;
                case CommonParams.MSG_MUSIC_SEND_MUSIC_STOP:
                    LogUtil2.debug(TAG, "send MSG_MUSIC_SEND_MUSIC_STOP");
                    ModuleStatusManage.getInstance().updateModuleStatus(3, 0);
                    break;

                default:
                    break;
            }

        }

    }

    /**
     * Set by updateCancelStopNaviTts, and by any other caller, then read through
     * getCancelStopNaviTts.
     */
    public void setCancelStopNaviTts(boolean status) {
        cancelStopNaviTts = status;
    }

    public boolean getCancelStopNaviTts() {
        return cancelStopNaviTts;
    }

    /**
     * Defaults to false until a visible update meets every condition.
     */
    private boolean cancelStopNaviTts = false;

    public void updateCancelStopNaviTts(boolean visible) {
        // When visible, the flag becomes true only if the SDK is connected, VR is showing and
        // navigation TTS is playing. If any of the three is false, the flag keeps its old value.
        // When not visible, it is always cleared.
        if (visible) {
            boolean ttsPlaying = NavEngine.getInstance().isTTSPlaying();
            LogUtil2.debug(TAG, "isTTSPlaying : " + ttsPlaying);
            if (GaldeRaSdk.getInstance().isConnected() && VivoCarLinkManager.getInstance().isVrShowing()
                    && ttsPlaying) {
                LogUtil2.debug(TAG, "setIsCancelStopNaviTTS true");
                setCancelStopNaviTts(true);
            }
        } else {
            setCancelStopNaviTts(false);
        }
    }

    public void sendContextMessage(String action, String value) {
        // Before init() commonHandler is null and the request is silently skipped.
        if (commonHandler != null) {
            commonHandler.requestAudioFocus(GaldeRaContext.getInstance().getApplicationContext(),
                    action, value);
        }

    }

    /**
     * Wall-clock milliseconds of the last setSendModuleListStatusTime call; 0 means it was never
     * called.
     */
    private long sendModuleListTime = 0;

    public void setSendModuleListStatusTime() {
        LogUtil2.debug(TAG, "setSendGalderaModuleListStatusTime");
        sendModuleListTime = System.currentTimeMillis();
    }


    public long getSendModuleListTime() {
        return sendModuleListTime;
    }

    /**
     * Created on the first add. The same listener added twice is called twice per key press.
     */
    private List<BrightnessListener> keyListeners;

    public void addKeyListener(BrightnessListener listener) {
        if (keyListeners == null) {
            keyListeners = new ArrayList<>();
        }
        keyListeners.add(listener);
    }

    public void removeKeyListener(BrightnessListener listener) {
        if (keyListeners != null) {
            // ArrayList.remove drops only the first matching entry, so a listener added twice
            // needs two removals.
            keyListeners.remove(listener);
        }
    }
}

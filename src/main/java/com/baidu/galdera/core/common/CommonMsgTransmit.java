/*
 * Works as a singleton relay between the module and the GalderaListener held in coreCallback: most
 * public methods pass their arguments to one callback method, catch any exception, log it and
 * return a fallback value. setCoreCallback has to run first; until then each callback call throws
 * a NullPointerException that is caught, so queries return their defaults (null, false, true or 2)
 * and commands only log. A second group of methods sends launcher events to the launcher manager's
 * getInstance2() singleton instead, with no exception handling. Hard keys enter through
 * translateHardKey, which maps a channel-swapped code to a command, filters it, and routes it to
 * coreCallback or MixScreenManager depending on launcherShowing. The class also owns the static
 * galderaFocused flag.
 */
package com.baidu.galdera.core.common;

import com.baidu.carlife.core.common.GalderaCommonService;
import android.graphics.Bitmap;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.common.callback.GalderaListener;
import com.baidu.carlife.core.config.ChannelMatcher;
import com.baidu.carlife.core.common.event.EventConstants;
import com.baidu.carlife.core.mix.MixScreenManager;
import com.baidu.carlife.core.vivo.VivoCarLinkManager;
import com.baidu.carlife.core.vivo.VivoLauncherManager;
import com.vivo.car.networking.sdk.bean.LyricsDisplayBean;
import com.vivo.car.networking.sdk.bean.TbtInfoBean;

import java.util.List;

import org.json.JSONObject;

public class CommonMsgTransmit {
    /**
     * Volatile so a value written by setLauncherShowing on one thread is seen by sendHardKeyCode
     * on another; when true and the car-link manager reports launcher override, keys go to
     * coreCallback instead of MixScreenManager.
     */
    private volatile boolean launcherShowing = false;//当前Launcher是否显示

    /**
     * Public and static; written only through setGalderaFocusStatus, which onGalderaGetFocus and
     * onLostFocus call.
     */
    public static volatile boolean galderaFocused;//Carlife当前是否获得焦点
    private static final String TAG = "CommonMsgTransmit";
    private GalderaCommonService commonService = null;
    private static CommonMsgTransmit instance;
    /**
     * Returned by translateHardKey for a suppressed key, meaning a 32 too soon after a 31 or a
     * command rejected by isKeyAllowed; it is kept apart from -1, which marks an unmapped or
     * blocked code.
     */
    private static final int INVALID_KEY = -999;

    /**
     * The null check and the creation both run under the class lock, so concurrent first calls
     * still produce one object, and every later call returns that same instance.
     */
    public static CommonMsgTransmit getInstance() {
        synchronized (CommonMsgTransmit.class) {
            if (null == instance) {
                instance = new CommonMsgTransmit();
            }
        }
        return instance;
    }

    public void setCommonService(GalderaCommonService commonService) {
        this.commonService = commonService;
    }

    /**
     * The target of every forwarding method; it stays null until setCoreCallback runs, and each
     * later call replaces the previous listener rather than adding another.
     */
    private GalderaListener coreCallback = null;

    public void setCoreCallback(GalderaListener callback) {
        LogUtil2.error(TAG, "setCoreCommonCallback");
        this.coreCallback = callback;
    }

    /**
     * Failures, including an unset coreCallback, are only logged, so the caller gets no sign that
     * the message was not delivered.
     */
    public void postMsgToBusiness(int type, String content, String object) {
        try {
            coreCallback.sendMessage(type, content, object);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "postMsg2Bussiness err : " + e);
        }
    }

    public String getCarServiceInfo() {
        return null;
    }

    /**
     * Returns the answer from coreCallback.getCarInfo, or null when the callback is unset or
     * throws, so a caller cannot tell a failure from a null answer.
     */
    public String requestDataFromBusiness(int type, String content, String object) {
        String ret = null;
        try {
            ret = coreCallback.getCarInfo(type, content, object);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "requestDataFromBussiness err : " + e);
        }
        return ret;
    }

    /**
     * Starts from true, so when the callback is unset or throws, the caller is told the command
     * succeeded; onMusicEventB and onMusicEventC go through this method and get the same default.
     */
    public boolean control(int cmd) {
        boolean ret = true;
        try {
            ret = coreCallback.control(cmd);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "control err : " + e);
        }
        return ret;
    }


    public String getMusicInfo() {
        String ret = null;
        try {
            ret = coreCallback.getMusicInfo();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "getMusicInfo err : " + e);
        }
        return ret;
    }

    public String getNavigationAddressInfo() {
        String ret = null;
        try {
            ret = coreCallback.getNavigationAddressInfo();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "getNavigationAddressInfo err : " + e);
        }
        return ret;
    }

    public void startNavigation(Surface surface, int width, int height, int dpi, int fps) {
        try {
            coreCallback.startNavigation(surface, width, height, dpi, fps);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "startNavigation err : " + e);
        }
    }

    public void stopNavigation(int flag) {
        try {
            coreCallback.stopNavigation(flag);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "stopNavigation err : " + e);
        }
    }

    /**
     * The answer comes from coreCallback.isConnected(), and is false on any exception.
     */
    public boolean isNavigating() {
        boolean ret = false;
        try {
            ret = coreCallback.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "stopNavigation err : " + e);
        }
        return ret;
    }

    public void dispatchNavigationTouch(MotionEvent motionEvent, int space) {
        try {
            coreCallback.onNavigationTouch(motionEvent, space);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "onNavigationTouched err : " + e);
        }
    }

    public void onReceive(String sourcePackageName, String data) {
        try {
            coreCallback.onReceive(sourcePackageName, data);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "onReceive err : " + e);
        }
    }

    /**
     * The event code is passed unchanged to coreCallback.setVolume.
     */
    public void onEventCode(int result) {
        try {
            coreCallback.setVolume(result);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "onReceive err : " + e);
        }
    }

    public void onDisplayCreated(Display virtualDisplay) {
        try {
            coreCallback.setDisplay(virtualDisplay);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "onDisplayCreated err : " + e);
        }
    }

    public void onDisconnect() {
        try {
            LogUtil2.debug(TAG, "onDisconnect()");
            coreCallback.onDisconnect();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "onDisconnect err : " + e);
        }
    }

    /**
     * The answer comes from coreCallback.isNaviActive(), and is false on any exception.
     */
    public boolean isGalderaMusicPlaying() {
        boolean ret = false;
        try {
            ret = coreCallback.isNaviActive();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "isGalderaMusicPlaying err : " + e);
        }
        return ret;
    }

    /** The launcher's resume and pause of the music, passed on as the music control codes. */
    public void onMusicEventB() {
        control(EventConstants.MUSIC_PLAY_CODE);
    }

    public void onMusicEventC() {
        control(EventConstants.MUSIC_PAUSE_CODE);
    }

    /**
     * This method and the launcher-event methods below call the launcher manager's getInstance2()
     * singleton without a try/catch, so an exception thrown there reaches the caller.
     */
    public void onMusicEventL() {
        VivoLauncherManager.getInstance2().onNavigationStarted();
    }

    public void onMusicEventM() {
        VivoLauncherManager.getInstance2().onNavigationStopped();
    }

    public void onModuleEventB() {
        try {
            coreCallback.onSessionEnd();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "onReceive err : " + e);
        }
    }

    public void onModuleEventC() {
        try {
            coreCallback.onAppBackground();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "onReceive err : " + e);
        }
    }
    /**
     * Unlike its neighbours, a failure here is only printed to standard error and is not logged
     * through LogUtil2.
     */
    public void onInternalEvent() {
        try {
            coreCallback.onSessionStart();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts from 2, and that value is returned unchanged whenever the callback is unset or
     * throws.
     */
    public int getVehicleState() {
        int ret = 2;
        try {
            ret = coreCallback.getGalderaState();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "getVehicleState err : " + e);
        }
        return ret;
    }

    public void onMusicSourceChanged(String music) {
        VivoLauncherManager.getInstance2().onMusicSourceChanged(music);
    }

    public void onUpdateOperationsCard(List<String> operationsCardData) {

        VivoLauncherManager.getInstance2().onUpdateOperationsCard(operationsCardData);
    }

    public void onNotifyClickedMap() {
        VivoLauncherManager.getInstance2().onNotifyClickedMap();

    }

    public void onNotifyClickedBack() {
        VivoLauncherManager.getInstance2().onNotifyClickedBack();

    }

    public void onLyricsUpdate(LyricsDisplayBean lyricsDisplayBean) {
        VivoLauncherManager.getInstance2().onLyricsUpdate(lyricsDisplayBean);
    }

    public void onMusicInfoUpdate(String s) {
        VivoLauncherManager.getInstance2().onMusicInfoUpdate(s);
    }

    public void onPlayStatusChange(int status) {
        VivoLauncherManager.getInstance2().onPlayStatusChange(status);
    }

    public void onLoadingMapCompleted() {
        VivoLauncherManager.getInstance2().onLoadingMapCompleted();
    }

    public void onProgressUpdate(int seekProgress, int duration) {
        VivoLauncherManager.getInstance2().onProgressUpdate(seekProgress,duration);
    }

    public void onShowLoadingTips() {
        VivoLauncherManager.getInstance2().onShowLoadingTips();
    }

    public void onDisLoadingTips() {
        VivoLauncherManager.getInstance2().onDisLoadingTips();
    }

    public void onUpdateMusicImage(Bitmap mapCover) {
        VivoLauncherManager.getInstance2().onUpdateMusicImage(mapCover);
    }

    public void onUpdateVehicleState(int state) {
        VivoLauncherManager.getInstance2().onUpdateVehicleState(state);
    }

    /**
     * The value goes to coreCallback.setBrightness unchanged.
     */
    public void requestNavAddress(int result) {
        try {
            coreCallback.setBrightness(result);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "requestNavAddress err : " + e);
        }
    }

    /**
     * The value goes to coreCallback.setScreenMode unchanged.
     */
    public void notifyStartGalderaApp(int result) {
        try {
            coreCallback.setScreenMode(result);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "notifyStartGalderaApp err : " + e);
        }
    }

    /**
     * The answer comes from coreCallback.isHudEnabled(), and is false on any exception.
     */
    public boolean queryIsInBlackList() {
        boolean ret = false;
        try {
            ret = coreCallback.isHudEnabled();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "queryIsInBlackList err : " + e);
        }
        return ret;
    }

    /**
     * The exception object is handed to LogUtil2 rather than printed to standard error.
     */
    public void startCarLauncher() {
        try {
            coreCallback.onDisplayReset();
        } catch (Exception e) {
            LogUtil2.error(TAG, "startCarLauncher err:", e);
        }
    }

    //该方法恒不拦截按键
    private boolean isSpecialKeyBlocked(int keyCode){
        return false;
    }

    /**
     * Epoch milliseconds of the latest swapped code 31; it starts at 0 and is read only by the
     * code-32 case.
     */
    long lastKeyTime = 0;
    /**
     * Swaps the incoming code through ChannelMatcher, maps it to a command, then filters and
     * delivers it. It returns the command sent, -1 when the code has no mapping, or INVALID_KEY
     * when the key was suppressed. For example, a swapped code of 15 becomes 8101, passes
     * isKeyAllowed, is delivered as a key-down event, and 8101 is returned.
     */
    public int translateHardKey(int keyCode) {
        int swappedCode = ChannelMatcher.getInstance().swapCode(keyCode);
        int newkeyCode;
        //将硬键码映射为控制命令码
        switch (swappedCode) {
            case 9:
                newkeyCode = 8106;
                break;
            case 11:
                newkeyCode = 8105;
                break;
            case 2:
                newkeyCode = 8111;
                break;
            case 3:
                newkeyCode = 8112;
                break;
            case 15:
                newkeyCode = 8101;
                break;
            case 16:
                newkeyCode = 8102;
                break;
            case 29:
                newkeyCode = 8104;
                break;
            case 30:
                newkeyCode = 8103;
                break;
            case 31:
                // Records when 31 arrived, so that a 32 following within 800 ms can be dropped.
                lastKeyTime = System.currentTimeMillis();
                newkeyCode = 8109;
                break;
            case 32:
                // Example: a 31 at t=1000 ms and then a 32 at t=1500 gives a gap of 500, which is
                // not over 800, so INVALID_KEY returns with no logging or delivery; a 32 at t=1900
                // gives 900, and 8110 goes on to isKeyAllowed. A 32 before any 31 is measured
                // against 0 and passes.
                if (System.currentTimeMillis() - lastKeyTime > 800) {
                    newkeyCode = 8110;
                } else {
                    return INVALID_KEY;
                }
                break;
            case 33:
                newkeyCode = 8107;
                break;
            case 34:
                newkeyCode = 8108;
                break;
            default:
                // An unmapped code becomes -1, which is logged and returned but not delivered.
                newkeyCode = -1;
                break;
        }
        LogUtil2.debug(TAG, "handleSpecialHardKey oldKey : " + swappedCode + " , newKey : " + newkeyCode);
        if(isSpecialKeyBlocked(newkeyCode)){
            return -1;
        }
        // Only 8109 and 8110 can be rejected here; every other value, including -1, passes.
        if(!isKeyAllowed(newkeyCode)) {
            return INVALID_KEY;
        }
        if (newkeyCode != -1) {
            deliverControlCommand(newkeyCode);
        }

        return newkeyCode;
    }

    /**
     * Any single failing condition makes the result false. Each check still runs and logs on its
     * own, so one rejected key can write several log lines. 8109 or 8110 passes only when the
     * car-link manager reports music-module control, PCM status init and phone idle all active,
     * neither VR nor phone active, and navigation active.
     */
    private boolean isKeyAllowed(int code) {
        boolean flag = true;
        if (code == 8109 || code == 8110) {
            if (!VivoCarLinkManager.getInstance().isMusicModuleControlActive()) {
                LogUtil2.debug(TAG, "vr 4-0 just REV , music 3-1 not active , return");
                flag = false;
            }
            if (!VivoCarLinkManager.getInstance().isPcmStatusInitActive()) {
                LogUtil2.debug(TAG, "pcm status init , music 3-1 not active , return");
                flag = false;
            }
            if (!VivoCarLinkManager.getInstance().isPhoneIdleActive()) {
                LogUtil2.debug(TAG, "phone idle just REV , music module control not active , return");
                flag = false;
            }
            if (VivoCarLinkManager.getInstance().isVrRunning() || VivoCarLinkManager.getInstance().isPhoneActive()) {
                LogUtil2.debug(TAG, "3-0 duringVr or duringPhone , return");
                flag = false;
            }
            if (!VivoCarLinkManager.getInstance().isNaviActive()) {
                LogUtil2.debug(TAG, "phone idle just REV , navi control not active , return");
                flag = false;
            }
        }

        return flag;
    }

    /**
     * The command code becomes the key code of an ACTION_DOWN KeyEvent; only that down event is
     * sent.
     */
    public void deliverControlCommand(int cmd) {
        LogUtil2.debug(TAG, "deliverControlCommond key : " + cmd);
        sendHardKeyCode(new KeyEvent(KeyEvent.ACTION_DOWN, cmd));

    }

    /**
     * coreCallback receives the event only when both conditions hold; if that callback throws, the
     * event is dropped rather than passed to MixScreenManager.
     */
    public void sendHardKeyCode(KeyEvent keyEvent) {
        LogUtil2.debug(TAG, "sendHardKeyCode : " + keyEvent + " launcher dialog showing ? : "
                + isLauncherDialogShowing() + " , Focus? " + VivoCarLinkManager.getInstance().isLauncherOverride());
        if (isLauncherDialogShowing() && VivoCarLinkManager.getInstance().isLauncherOverride()) {
            try {
                coreCallback.dispatchKeyEvent(keyEvent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            MixScreenManager.getInstance().dispatchKey(keyEvent);
        }
    }

    public void setLauncherShowing(boolean showing) {
        launcherShowing = showing;
    }

    public boolean isLauncherDialogShowing() {
        return launcherShowing;
    }

    /**
     * Start, frame and end arrive as three separate calls, mapped to sendTouchDown, pushVideoFrame
     * and sendTouchUp; this class keeps no state between them, so their order is whatever the
     * caller uses.
     */
    public void onVoiceTtsStart(int x, int y, int width, int height) {
        try {
            coreCallback.sendTouchDown(x, y, width, height);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "onVoiceTTSStart err : " + e);
        }
    }

    public void onReceiveVoiceTts(byte[] data, int left, int top, int right, int bottom) {
        try {
            coreCallback.pushVideoFrame(data, left, top, right, bottom);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "onReceiveVoiceTTS err : " + e);
        }
    }

    public void onVoiceTtsEnd(int x, int y, int width, int height) {
        try {
            coreCallback.sendTouchUp(x, y, width, height);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "onVoiceTTSEnd err : " + e);
        }
    }


    /**
     * Parses result as a JSON object and reads nine fields, which go to showNavigationCard with
     * albumArt passed through. A missing key gives an empty string from optString or 0 from
     * optInt, so a partial payload is still sent. Text that does not parse throws; the exception
     * is caught and no card is shown.
     */
    public void sendMusicInfo(String result, Bitmap albumArt) {
        LogUtil2.debug("sendMusicInfo", "musicInfo = ", result, " cover = ", albumArt);
        try {
            JSONObject json = new JSONObject(result);
            String id = json.optString("source");
            String name = json.optString("song");
            String artist = json.optString("artist");
            String album = json.optString("album");
            String albumUrl = json.optString("albumArt");
            int duration = json.optInt("duration");
            // progress is read from the "playlistNum" key; the receiver takes it as the list length.
            // playlist is the song's id, from the "songId" key.
            int progress = json.optInt("playlistNum");
            String playlist = json.optString("songId");
            int playingStatus = json.optInt("mode");
            coreCallback.showNavigationCard(id, name, artist, album, albumUrl, albumArt, duration, progress, playlist, playingStatus);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "sendMusicInfo err : " + e);
        }
    }

    /**
     * Both arguments reach coreCallback.sendCommand unchanged.
     */
    public void sendNavigationInfo(String rawInfo, int srcType) {
        try {
            coreCallback.sendCommand(rawInfo, srcType);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "sendMusicInfo err : " + e);
        }
    }

    /**
     * The address goes to coreCallback.setNavigationAddress.
     */
    public void showPermissionDialog(String addr) {
        try {
            coreCallback.setNavigationAddress(addr);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "onShowPermissonDialog err : " + e);
        }
    }

    /**
     * The flag is set before the callback runs, so it is true even when the callback is unset or
     * throws.
     */
    public void onGalderaGetFocus() {
        setGalderaFocusStatus(true);
        try {
            coreCallback.onGalderaGetFocus();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "onGalderaGetFocus err : " + e);
        }
    }

    public void onLostFocus(int state) {
        // Only state 1 keeps GaldeRa marked as focused; every other value clears the flag. The raw
        // state is still forwarded unchanged.
        if (state == 1) {
            setGalderaFocusStatus(true);
        } else {
            setGalderaFocusStatus(false);
        }
        VivoLauncherManager.getInstance2().onLostFocus(state);
    }

    /**
     * Writes the shared static flag; because the field is volatile, readers on other threads see
     * the new value.
     */
    public void setGalderaFocusStatus(boolean status) {
        LogUtil2.error(TAG, "setGalderaFocusStatus flag : " + status);
        CommonMsgTransmit.galderaFocused = status;
    }

    public void notifyPlayingState(int state, String state_val) {
        try {
            coreCallback.showToast(state, state_val);
        } catch (Exception e) {
            LogUtil2.error(TAG, "notifyPlayingState err : ", e);
        }
    }

    /**
     * Starts from true and takes coreCallback.isMusicPlaying(); true is also what the caller gets
     * when the callback fails.
     */
    public boolean getMicSupportedStatus() {
        boolean ret = true;
        try {
            ret = coreCallback.isMusicPlaying();
        } catch (Exception e) {
            LogUtil2.error(TAG, "getMicSupportedStatus err : ", e);
        }
        return ret;
    }

    /**
     * The answer comes from coreCallback.isTouchEnabled(), and is false on failure.
     */
    public boolean getVoiceInitStatus() {
        boolean isInit = false;
        try {
            isInit = coreCallback.isTouchEnabled();
            LogUtil2.debug(TAG, "getVoiceInitStatus isInit:"+isInit);
        } catch (Exception e) {
            LogUtil2.error(TAG, "getVoiceInitStatus err : ", e);
        }
        return isInit;
    }

    /**
     * The answer comes from coreCallback.isGalderaForeground(), and is false on failure.
     */
    public boolean getMicStatus() {
        boolean ret = false;
        try {
            ret = coreCallback.isGalderaForeground();
        } catch (Exception e) {
            LogUtil2.error(TAG, "getMicSupportedStatus err : ", e);
        }
        return ret;
    }

    public void notifyStartNewApp() {
        try {
            coreCallback.refreshUi();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "notifyStartNewApp err : " + e);
        }
    }


    public void quitCruise() {
        try {
            coreCallback.quitCruise();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "quitCruise err : " + e);
        }
    }

    public void onNaviStateChange(boolean status) {
        try {
            coreCallback.onNaviStateChange(status);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "onNaviStateChange err : " + e);
        }
    }
    public void onHudStateChange(boolean status){
        try {
            coreCallback.onHudStateChange(status);
        }catch (Exception e){
            e.printStackTrace();
            LogUtil2.error(TAG,"onNaviStateChange err : "+e);
        }
    }
    public void onTbtInfoUpdate(TbtInfoBean tbtInfo) {
        try {
            coreCallback.onTbtInfoUpdate(tbtInfo);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "onTbtInfoUpdate err : " + e);
        }
    }

    public void quitNavi() {
        try {
            coreCallback.quitNavi();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "quitNavi err : " + e);
        }
    }


    public void setBottomBarStatus(boolean status) {
        try {
            coreCallback.setBottomBarStatus(status);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "setBottomBarStatus err : " + e);
        }
    }


    /**
     * Has the same effect as setBottomBarStatus, since both call coreCallback.setBottomBarStatus
     * with the given value.
     */
    public void setBottomBarVisible(boolean status) {
        try {
            coreCallback.setBottomBarStatus(status);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "setBottomBarStatus err : " + e);
        }
    }
}

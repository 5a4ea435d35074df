/*
 * Bridges the car-link cast-screen SDK callbacks into the app's GaldeRa side as one process-wide
 * instance. initCastScreenManager checks the installed car-link package's meta-data and version
 * code, then registers this object with the SDK. onServiceReady raises vivoServiceReady, which
 * gates prepareCarLink (session and CastConfig), the hide path of updateShowGalderaStatus and MAC
 * forwarding. Display, touch, key, voice and wifi traffic flows out through getPhoneManager and
 * CastScreenControl. Media PCM from onVideoData or sendAudioData must pass a music, VR and phone
 * gate before reaching MultiAudioSender; pcmStarted marks an open stream, and releaseAudio closes
 * it on a single-thread executor.
 */
package com.baidu.carlife.core.vivo;

import com.baidu.galdera.core.vivo.VoiceStateListener;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.usb.UsbAccessory;
import android.media.AudioFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.galdera.core.CommonParams;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.galdera.core.common.CommonMsgTransmit;
import com.baidu.galdera.core.connect.bluetooth.PermissionChecker;
import com.baidu.galdera.core.connect.wireless.bluetooth.BluetoothDiscoverManager;
import com.baidu.galdera.core.connect.wireless.wifip2p.WifiDirectDiscoverManager;
import com.baidu.carlife.core.dump.ByteStreamChannel;
import com.baidu.galdera.core.mix.MixConnectManager;
import com.baidu.carlife.core.mix.MixScreenManager;
import com.baidu.carlife.core.events.ShowCarlifeStatusEvent;
import com.baidu.carlife.core.screen.presentation.mvp.GalderaPresentationManager;
import com.baidu.galdera.core.screen.video.VideoRecorder;
import com.baidu.carlife.mixing.CastConfig;
import com.baidu.carlife.multi.audio.MultiAudioSender;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.vivo.car.networking.MessageCallback;
import com.vivo.car.networking.sdk.bean.CarConnInfo;
import com.vivo.car.networking.sdk.bean.DisconnectConfig;
import com.vivo.car.networking.sdk.bean.TbtInfoBean;

import de.greenrobot.event.EventBus;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Singleton that receives the vivo car networking callbacks and routes them into GaldeRa: service
 * readiness, display creation, touch and key forwarding, music PCM, TTS and navigation voice, and
 * wifi connect requests. Flags are plain fields, except the audio ones, which are also touched
 * from mThreadExecutor.
 */
public class VivoCarLinkManager extends com.vivo.car.networking.sdk.cast_screen_sdk.CastScreenManager {
    /**
     * Result codes kept as public constants for callers; nothing in this class returns or compares
     * against them.
     */
    public static final int ERROR_NOT_READY = -1000;
    public static final int STATUS_OK = 0;
    public static final int ERROR_INVALID = -1;
    public static final int ERROR_NO_SERVICE = -2;
    public static final int ERROR_TIMEOUT = -3;
    public static final int NONE = 0;
    /**
     * WIFI and WIRELESS_HOTSPOT share the value 2, so a switch on connectType can hold only one of
     * them as a case label (startWifiConnect2 uses WIRELESS_HOTSPOT).
     */
    public static final int WIFI = 2;
    public static final int WIRELESS_HOTSPOT = 2;
    /**
     * Intent extra key read by MixConnectManager.intentConnectPre; the FROM_TYPE_* values below
     * and WIRELESS_HOTSPOT are the values this class puts under it.
     */
    public static final String FROM_TYPE_KEY = "from_type";
    public static final int FROM_TYPE_USB = 1;
    public static final int FROM_TYPE_WIFI_CONNECT = 3;
    public static final int FROM_TYPE_BLE_CONNECT = 4;
    public static final int FROM_TYPE_BOX = 5;
    public static final int FROM_TYPE_BOX_BLE = 6;
    public static final int CONNECT_TYPE_WIFI_DIRECT = 1;
    public static final int CONNECT_TYPE_HOTSPOT = 3;
    private static final int PHONE_STATUS_IDLE = 0;
    private static final int VR_STATUS_IDLE = 0;
    private static final int VR_STATUS_RUNNING = 1;
    /**
     * Delay, on the main handler, between the last received PCM frame and the release of the PCM
     * stream.
     */
    private static final int RELEASE_DELAY_MS = 750;
    /**
     * Window shared by isMusicModuleControlActive, isPcmStatusInitActive and isPhoneIdleActive:
     * each returns true once more than 3000 ms have passed since its timestamp.
     */
    private static final int IDLE_CHECK_MS = 3000;
    private static final int RESET_CHECK_MS = 5000;
    public static String TAG = "VivoCarLink";
    public static String AUDIO_TAG = "CarLink_Audio";
    public static String SHOW_GALDERA_KEY = "showGaldera";
    /**
     * Set by checkSupportCarLink and cleared again by initCastScreenManager or
     * checkForbidLauncher; prepareCarLink, getBleString, disconnectVehicle and isNavOnCarScreen
     * read it.
     */
    private boolean supportCarLink = false;
    private boolean vivoServiceReady = false;
    /**
     * Starts true, so before any display callback the app counts as shown on the car;
     * disconnectVehicle reports this value to the SDK as the front state.
     */
    private boolean isShowGaldera = true;
    private boolean pendingShowGaldera = false;
    private boolean galderaForeground = false;
    private boolean wifiConnecting = false;
    private boolean wifiStarted = false;
    private CastConfig castConfig;
    private CarLinkSession carLinkSession;
    /**
     * Id of the last display given to onDisplayChanged; -1 until a non-null display arrives.
     */
    private int displayId = -1;
    private boolean launcherReady = false;
    private boolean naviShowing = false;
    public boolean launcherOverride = false;
    /**
     * Public so other code can count display timeouts; onDisplayChanged skips the launcher handoff
     * at 2 or more and then resets it to 0.
     */
    public int displayTimeoutCount = 0;
    public boolean permissionActivityShown = false;//是否已经显示了过PermissionActivity
    /**
     * Wall-clock time of the last session created by prepareCarLink, or -1 after disconnectVehicle
     * or onServiceDestroy.
     */
    public long connectTime = -1;
    /**
     * Main-looper handler used only by delayReleaseAudio, which clears every pending message on it
     * before posting.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean musicStarted = false;
    /**
     * Format for frames from sendAudioData as {sample rate, channel mask, encoding}; onAudioStart
     * replaces the whole array rather than editing slots, so a reader on another thread sees
     * either the old or the new triple.
     */
    private volatile int[] mixAudioFormat = {16000, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT};
    /**
     * True while the PCM stream to MultiAudioSender is open; set by initPcmStatus on the caller's
     * thread and cleared by doReleaseAudio on mThreadExecutor.
     */
    private volatile boolean pcmStarted = false;
    private volatile int vrStatus = VR_STATUS_IDLE;
    private volatile int phoneStatus = PHONE_STATUS_IDLE;
    private volatile int naviStatus = 0;
    /**
     * The *Since and naviUpdateTime stamps start at 0, so the interval checks that read them
     * return true until a stamp is first written.
     */
    private long vrIdleSince = 0;
    private long phoneIdleSince = 0;
    private long naviUpdateTime = 0;
    private long musicActiveSince = 0;
    private long resetPcmSince = 0;
    /**
     * Single worker, so queued releases run one at a time in submission order.
     */
    private ExecutorService mThreadExecutor = Executors.newSingleThreadExecutor();
    /**
     * Optional; each voice callback checks for null before calling it.
     */
    private VoiceStateListener voiceListener;
    private String mCuid;

    private String mTaskId;

    private VivoCarLinkManager() {
    }

    /**
     * Holder-class idiom: the JVM creates the instance on first access to SingletonHolder, without
     * explicit locking.
     */
    public final static VivoCarLinkManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /** The vivo side's car-event proxy under the name the launcher's map calls use (it answers isFullScreenMode). */
    public static com.vivo.car.networking.sdk.cast_screen_sdk.phone.CarEventCallbackProxy getMapManager() {
        return getPhoneManager();
    }

    /** The vivo launcher's side of the link (the SDK's launcher proxy: showLauncher, closeLauncher). */
    public static com.vivo.car.networking.sdk.cast_screen_sdk.phone.LauncherCallbackProxy getLauncherManager() {
        return VivoLauncherManager.getLauncherService();
    }

    /** Asks the car's vivo launcher to close (the map's voice "close the desktop"). */
    public void closeLauncher() throws RemoteException {
        getLauncherManager().closeLauncher();
    }

    /**
     * Registration with the SDK happens only when checkSupportCarLink passes; afterwards
     * isForbidLauncher can still switch support off, but the SDK keeps this object.
     */
    public void initCastScreenManager(Context c) {
        if (checkSupportCarLink(c)) {
            LogUtil2.debug(TAG, "initCastScreenManager vivo CarlLink");
            com.vivo.car.networking.sdk.CarLinkSdk.getInstance().setCastScreenManager(this);
            VivoLauncherManager.getInstance2().init();
            if (isForbidLauncher()) {
                supportCarLink = false;
                LogUtil2.debug(TAG, "initCastScreenManager isForbidLauncher");
            }
        } else {
            LogUtil2.debug(TAG, "is not surppor vivo CarlLink");
        }
        LogUtil2.debug(TAG, "carlifebt initVivoCarLink done");
    }

    /**
     * Support needs both the meta-data flag car.support.display set to true in the car-link
     * package and a passing version check; a missing package or missing meta-data leaves
     * supportCarLink false.
     */
    private boolean checkSupportCarLink(Context c) {
        supportCarLink = false;
        try {
            ApplicationInfo app = c.getPackageManager().getApplicationInfo(
                    "com.vivo.car.networking", PackageManager.GET_META_DATA);
            if (app != null && app.metaData != null) {
                supportCarLink = app.metaData.getBoolean("car.support.display", false);
                LogUtil2.debug(TAG, "initIsSurpporCarLink data:" + supportCarLink);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (supportCarLink) {
            supportCarLink = checkCarLinkVersion(c);
        }
        LogUtil2.debug(TAG, "initIsSurpporCarLink value:" + supportCarLink);
        return supportCarLink;
    }

    /**
     * Passes only for version code 1200 or higher; any failure to read the package, including a
     * missing package, returns false. Example: 1199 gives false, 1200 gives true.
     */
    private boolean checkCarLinkVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo("com.vivo.car.networking", 0);
            int versionCode = info.versionCode;
            LogUtil2.debug(TAG, "CarLinkVersion versionCode:" + versionCode);
            if (versionCode >= 1200) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public boolean isSupportCarLink() {
        return supportCarLink;
    }

    public void updateShowGalderaStatus(boolean showGaldera) {
        // Showing GaldeRa always goes through. Hiding it only takes effect once the service is
        // ready. Before onServiceReady, a call with false is dropped and isShowGaldera stays true.
        if (vivoServiceReady || showGaldera) {
            EventBus.getDefault().post(new ShowCarlifeStatusEvent(showGaldera));
            LogUtil2.debug(TAG, "splashView# showGaldera:" + showGaldera + " isSurpportCarLink:" + supportCarLink
                    + " trace:" + Log.getStackTraceString(new Throwable()));
            isShowGaldera = showGaldera;
        }
    }

    /**
     * Creates the session lazily; if the service is not ready or the car link is unsupported,
     * prepareCarLink creates nothing and this still returns null.
     */
    public CastConfig getCastConfig() {
        if (castConfig == null) {
            prepareCarLink();
        }
        return castConfig;
    }

    public boolean isVivoServiceReady() {
        return vivoServiceReady;
    }

    /** The link to the car runs through the vivo car-link service (it is up between onServiceReady and onServiceDestroy). */
    public boolean isVivoConnected() {
        return isVivoServiceReady();
    }

    /** Whether the car shows this app's screen (not the car's own launcher). */
    public boolean isGaldeRaScreenEnabled() {
        return isShowingGaldera();
    }

    private boolean isShowingGaldera() {
        return isShowGaldera;
    }

    @Override
    public void onServiceReady() {
        LogUtil2.logAlways(TAG, "vivo onServiceReady");
        // Set before anything else so that prepareCarLink, updateShowGalderaStatus and
        // getBleString below see the service as ready.
        vivoServiceReady = true;
        BluetoothDiscoverManager.getInstance().release();
        // The permission screen opens when the privacy agreement is not accepted (or the launcher
        // is forbidden), at most while permissionActivityShown is false, and not when the SDK
        // requests its vivo workaround; a failed start is only logged.
        if (!GaldeRaSettings.getInstance().isPrivacyAgreedCheck() || isForbidLauncher()) {
            LogUtil2.debug(TAG, "======start Permission isForbidLauncher" + isForbidLauncher());
            if (!permissionActivityShown && !GaldeRaSdk.getInstance().needsVivoWorkaround()) {
                try {
                    Intent i = new Intent();
                    i.setClassName(GaldeRaContext.getInstance(), "com.baidu.carlife.PermissionActivity");
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    GaldeRaContext.getInstance().startActivity(i);
                } catch (Exception e) {
                    LogUtil2.debug(TAG, "startPermissionActivity error: " + e.getMessage());
                }
            }
        }

        // A session is created here only if GaldeRa is already connected. Otherwise getCastConfig
        // creates it later on demand.
        if (GaldeRaSdk.getInstance().isConnected()) {
            prepareCarLink();
        } else {
            LogUtil2.debug(TAG, "onServiceReady no connected or ready");
        }
        // The launcher manager is told only after the session decision, so its own ready handling
        // can already see castConfig when one was made.
        VivoLauncherManager.getInstance2().onServiceReady();
        // Clears call, VR and music flags and their timestamps so audio state from a previous
        // service run cannot gate the new one; phoneIdleSince and naviUpdateTime are left as they
        // were.
        resetPlaybackState();
    }

    /**
     * Only logs the reason, and only while a session exists and reports itself active; touch
     * forwarding calls it after each event.
     */
    public void resetVivoRecordScreen(String reason) {
        if (carLinkSession != null && carLinkSession.isActive()) {
            LogUtil2.debug(TAG, "==========resetVivoRecordScreen:", reason);
        }
    }

    @Override
    public void onAoaAttach(UsbAccessory accessory) {
        LogUtil2.logAlways(TAG, "vivo onAoaAttach：" + accessory);
        // A USB accessory starts the connection flow only when nothing is connected; the accessory
        // and FROM_TYPE_USB travel as extras for MixConnectManager.
        if (!GaldeRaSdk.getInstance().isConnected()) {
            Intent i = new Intent();
            i.putExtra("usb_accessory", accessory);
            i.putExtra(FROM_TYPE_KEY, FROM_TYPE_USB);
            LogUtil2.debug("MixConnectManager", "vivo onAoaAttach");
            MixConnectManager.getInstance().intentConnectPre(i);
        } else {
            LogUtil2.debug(TAG, "vivo onAoaAttach is connected  ignore;");
        }
    }

    /**
     * Each successful call replaces both carLinkSession and castConfig and restarts connectTime;
     * when the service is not ready or support is off, the previous castConfig (possibly null) is
     * returned unchanged.
     */
    public CastConfig prepareCarLink() {
        LogUtil2.debug(TAG, "prepareCarLink isVivoServiceReady:" + vivoServiceReady + " isSurpportCarLink:" + supportCarLink);
        if (vivoServiceReady && supportCarLink) {
            carLinkSession = new CarLinkSession();
            castConfig = carLinkSession.createCastConfig();
            connectTime = System.currentTimeMillis();
        }
        return castConfig;
    }

    public void startGalderaForBackground(Intent intent, boolean needSwitchGaldera) {
        // A null intent is replaced. The showGaldera extra is always forced to false.
        // needSwitchGaldera is only logged.
        if (intent == null) {
            intent = new Intent();
        }
        intent.putExtra(SHOW_GALDERA_KEY, false);
        LogUtil2.error(TAG, "startGalderaForBackground needSwitchGaldera:" + needSwitchGaldera);
        getPhoneManager().switchAppToBackground(intent);
    }


    public void disconnectVehicle() {
        // The session is dismissed but the reference is kept, so resetVivoRecordScreen can still
        // check it.
        if (carLinkSession != null) {
            carLinkSession.dismiss();
        }
        // The front or back state reported to the SDK comes from isShowGaldera at the moment of
        // disconnect.
        DisconnectConfig config = new DisconnectConfig();
        config.setOnFront(isShowGaldera);
        try {
            LogUtil2.logAlways("galdera_back", "disconnectVehicle isOnfront:" + config.isOnFront());
            // Any failure while notifying the SDK is swallowed so the local cleanup below still
            // runs.
            getPhoneManager().onCarDisconnect(config);
        } catch (Exception e) {
        }
        if (supportCarLink) {
            if (!GaldeRaSdk.getInstance().isVivoBuild()) {
                LogUtil2.debug("galdera_back", "disconnect");
                if (isShowGaldera && GaldeRaSettings.getInstance().isPrivacyAgreedCheck()) {
                    // The app reopens in front only if the session lasted over 3000 ms. Example:
                    // connected at t=10000, disconnect at t=14000 gives 4000 > 3000 and
                    // GalderaActivity starts; disconnect at t=12000 only logs.
                    if (connectTime > 0 && System.currentTimeMillis() - connectTime > 3000) {
                        LogUtil2.debug("galdera_back", "startActivity front");
                        try {
                            Context context = GaldeRaContext.getInstance().getApplicationContext();
                            Intent intent = new Intent();
                            intent.setClassName(GaldeRaContext.getInstance(), "com.baidu.galdera.GalderaActivity");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } catch (Exception e) {
                        }
                    } else {
                        LogUtil2.debug("galdera_back", "connectTime:" + connectTime);
                    }
                }
            }
        }
        // Reset last so a repeated disconnect cannot pass the duration check again.
        connectTime = -1;
    }


    @Override
    public void onDisplayChanged(Display display) {
        LogUtil2.logAlways(TAG, "vivo onDisplayCreated display:" + display);
        long time = System.currentTimeMillis();
        // A null display is ignored and leaves displayId and the timeout counter untouched.
        if (display == null) {
            return;
        }
        if (isForbidLauncher()) {
            updateShowGalderaStatus(true);
            return;
        }
        // Order matters: the screen mixer gets the display id first, then recording is switched
        // on, then CommonMsgTransmit learns of the display, and only after that is the launcher
        // handoff decided.
        displayId = display.getDisplayId();

        MixScreenManager.getInstance().onDisplayCreate(display.getDisplayId());
        LogUtil2.debug(TAG, "startApp");
        startPhoneRecord();
        CommonMsgTransmit.getInstance().onDisplayCreated(display);

        // With the privacy agreement accepted and fewer than 2 timeouts, the app hides itself from
        // the car (isShowGaldera becomes false, allowed since the service is ready) and tells the
        // presentation manager the launcher is ready.
        if (GaldeRaSettings.getInstance().isPrivacyAgreedCheck()) {
            if (displayTimeoutCount < 2) {
                LogUtil2.debug(TAG, "onDisplayCreated showLauncher");
                updateShowGalderaStatus(false);
                GalderaPresentationManager.getInstance().onLauncherReady();
            } else {
                LogUtil2.debug(TAG, "onDisplayCreated but timeout");
            }
        } else {
            LogUtil2.debug(TAG, "onDisplayCreated no Permission");
        }

        // Cleared on every non-null display past the forbid check, whether or not the handoff ran.
        displayTimeoutCount = 0;
        LogUtil2.debug(TAG, "vivo onDisplayCreated display end:" + (System.currentTimeMillis() - time));
    }

    /**
     * Reads the vehicle channel and returns false whatever it holds.
     */
    public boolean isForbidLauncher() {
        CommonParams.vehicleChannel.getVehicleChannel();
        return false;
    }

    public void checkForbidLauncher() {
        // Acts only when connected, forbidden and privacy-accepted together; then car-link support
        // is turned off and GalderaActivity is started as a new task.
        if (!GaldeRaSdk.getInstance().isConnected() || !isForbidLauncher() || !GaldeRaSettings.getInstance().isPrivacyAgreedCheck()) {
            return;
        }
        supportCarLink = false;
        LogUtil2.debug(TAG, "checkForbidLauncher true");
        Intent intent = new Intent();
        intent.setClassName(GaldeRaContext.getInstance(), "com.baidu.galdera.GalderaActivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        GaldeRaContext.getInstance().startActivity(intent);
    }

    /**
     * Passes the event straight to the SDK, then logs through resetVivoRecordScreen; any
     * exception, including a null event, is printed and dropped.
     */
    public void onTouch(MotionEvent event) {
        try {
            LogUtil2.debug("galdera_touch", "sendTouchToVivo event:" + event.getAction());
            getPhoneManager().onTouch(event);
            resetVivoRecordScreen("touch");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as onTouch: forward to the SDK, then call resetVivoRecordScreen, with exceptions
     * printed and dropped.
     */
    public void sendTouchToVivo(MotionEvent event) {
        try {
            LogUtil2.debug("galdera_touch", "sendTouchToVivo event:" + event.getAction());
            getPhoneManager().onTouch(event);
            resetVivoRecordScreen("touch");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendHardKeyCode(KeyEvent e) {
        try {
            LogUtil2.debug(TAG, "vivo sendHardKeyCode:" + e);
            getPhoneManager().onKeyDown(e);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The IP is read for the log before the notify call, so a null carConnInfo ends in the catch
     * block without notifying.
     */
    public void onWifiConnected(CarConnInfo carConnInfo) {
        try {
            LogUtil2.debug(TAG, "onWifiConnected ip : " + carConnInfo.getIp() + ", ms = " + System.currentTimeMillis());
            getPhoneManager().notifyWifiConnected(GaldeRaContext.getInstance(), "Baidu", carConnInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendVoiceJsonFromCloud(String json) {
        try {
            LogUtil2.debug(TAG, "vivo sendVoiceJsonFromCloud:" + json);
            getPhoneManager().sendVoiceJsonFromCloud2(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startConnect() {
        LogUtil2.debug(TAG, "vivo startConnect");
    }

    @Override
    public void onEventMN() {
        LogUtil2.debug(TAG, "----MSG_CMD_MIC_RECORD_END----");
    }

    /**
     * start phone record
     */
    public void startPhoneRecord() {
        // Nothing is sent to the SDK while GaldeRa is not connected.
        if (!GaldeRaSdk.getInstance().isConnected()) {
            LogUtil2.debug(AUDIO_TAG, "startPhoneRecord disconnect return");
            return;
        }
        try {
            LogUtil2.debug(AUDIO_TAG, "startPhoneRecord");
            getPhoneManager().switchRecordOn();
        } catch (Exception e) {
            LogUtil2.debug(AUDIO_TAG, "startPhoneRecord exception : " + e);
        }

    }

    /**
     * stop phone record
     */
    public void stopPhoneRecord() {
        // releaseAudio only queues work on the executor, so recording is switched off before the
        // PCM stream is actually closed.
        try {
            LogUtil2.debug(AUDIO_TAG, "stopPhoneRecord");
            releaseAudio();
            getPhoneManager().switchRecordOff();
        } catch (Exception e) {
            LogUtil2.debug(AUDIO_TAG, "stopPhoneRecord exception : " + e);
        }
    }

    /** Hands the speech recogniser's text (source 1 = final, 0 = partial) to the vivo voice window. */
    public void sendVoiceASRText(String text, int source) throws RemoteException {
        getPhoneManager().sendVoiceASRText(text, source);
    }

    /** Tells the vivo launcher that a navigation it asked for has started. */
    public void notifyNaviStart() throws RemoteException {
        com.vivo.car.networking.sdk.cast_screen_sdk.CastScreenControl.getInstance().notifyNavigationStart();
    }

    /** Asks the vivo side to stop its voice engine (the voice window was closed). */
    public void stopVoiceEngine() throws RemoteException {
        getPhoneManager().stopVoiceEngine2();
    }

    private void resetPlaybackState() {
        phoneStatus = PHONE_STATUS_IDLE;
        vrStatus = VR_STATUS_IDLE;
        vrIdleSince = 0;
        musicActiveSince = 0;
        musicStarted = false;
        pcmStarted = false;
    }

    /**
     * Any non-idle value closes an open PCM stream; idle stamps phoneIdleSince, which
     * isPhoneIdleActive measures from.
     */
    public void setPhoneStatus(int status) {
        LogUtil2.debug(AUDIO_TAG, "setPhoneStatus : " + status);
        phoneStatus = status;
        if (phoneStatus != PHONE_STATUS_IDLE) {
            if (pcmStarted) {
                releaseAudio();
            }
        } else {
            phoneIdleSince = System.currentTimeMillis();
        }
    }

    public void setNaviStatus(int status) {
        LogUtil2.debug(AUDIO_TAG, "setNaviStatus : " + status);
        naviStatus = status;
        naviUpdateTime = System.currentTimeMillis();
    }

    /**
     * True when more than 1500 ms have passed since the last setNaviStatus. Example: an update at
     * t=1000 checked at t=2000 gives 1000 and false; at t=3000 gives 2000 and true. Before any
     * update naviUpdateTime is 0, so this is true.
     */
    public boolean isNaviActive() {
        long currentTime = System.currentTimeMillis();
        LogUtil2.debug(AUDIO_TAG, "isNaviActive inteverl : " + (currentTime - naviUpdateTime));

        return (currentTime - naviUpdateTime) > 1500;
    }

    /**
     * Logs a full stack trace with the status. Idle stamps vrIdleSince; any other value, not only
     * VR_STATUS_RUNNING, closes an open PCM stream.
     */
    public void setVrStatus(int status) {
        LogUtil2.debug(AUDIO_TAG, Log.getStackTraceString(new Throwable("setVrStatus : " + status)));
        vrStatus = status;
        if (status == VR_STATUS_IDLE) {
            vrIdleSince = System.currentTimeMillis();
        } else {
            if (pcmStarted) {
                releaseAudio();
            }
        }
    }

    public boolean isPhoneActive() {
        return phoneStatus != PHONE_STATUS_IDLE;
    }

    /**
     * Only status 1 counts as running here, while checkAudioCondition blocks PCM for every
     * non-zero status.
     */
    public boolean isVrRunning() {
        return vrStatus == VR_STATUS_RUNNING;
    }

    /** The vivo side's voice window is up (the VR status it reported is running). */
    public boolean isVrShowing() {
        return isVrRunning();
    }

    /** Tells the vivo side whether its wake word may wake the voice assistant while linked. */
    public void setJoviWakeUpEnabled(boolean enabled) {
        getPhoneManager().setCarWakeupSupport(enabled);
    }

    @Override
    public void onMetricsI(int sampleRate, int channelConfig, int sampleSize, int audioSource) {
        LogUtil2.debug(AUDIO_TAG, "vivo ALL PCM onReceiveAudioStart! musicMatchFlag=" + pcmStarted);
        musicStarted = true;
    }

    @Override
    public void onMetricsJ(int sampleRate, int channelConfig, int sampleSize, int audioSource) {
        LogUtil2.debug(AUDIO_TAG, "vivo ALL PCM onReceiveAudioEnd! musicMatchFlag=" + pcmStarted);
        musicStarted = false;
    }

    @Override
    public void onVideoData(byte[] origin, int sampleRateInHz, int channelConfig, int audioFormat, int streamType) {
        // Frames are dropped without touching the release timer while nothing is connected.
        if (!GaldeRaSdk.getInstance().isConnected()) {
            return;
        }
        // Called before the gate, so every frame that reaches here, even one the gate rejects,
        // pushes the release 750 ms further out; the stream closes 750 ms after the last such
        // frame.
        delayReleaseAudio();
        if (!checkAudioCondition(sampleRateInHz, channelConfig, audioFormat)) {
            LogUtil2.debug(AUDIO_TAG, "onReceiveAudi Condition not Match! return");
            return;
        }

        // A copy of each accepted frame goes to the recv-media dump channel while VideoRecorder is
        // recording audio.
        if (VideoRecorder.getInstance().isAudioRecord()) {
            ByteStreamChannel.get("recv-media").write(origin);
        }

        MultiAudioSender.getInstance().writeAudioData(origin, 0, origin.length, MultiAudioSender.STATE_IDLE);

        LogUtil2.verbose(AUDIO_TAG, "onReceiveAudi sampleRateInHz = ", sampleRateInHz, " channelConfig = ", channelConfig,
                " audioFormat = ", audioFormat, " vrStatus = ", vrStatus, " phoneStatus = ", phoneStatus, " bytes size = ", origin.length);
    }

    /**
     * The mix mode's main stream (PrimaryAudioStream) takes the same way as the vendor's media PCM:
     * start and stop mark the music, and each frame goes through the audio condition.
     */
    public void onAudioStart(int sampleRate, int bitDepth, int channels, int source) {
        // Maps the mix stream's plain numbers to AudioFormat constants: channels 1 gives mono and
        // anything else stereo; bitDepth 8 gives 8-bit PCM and anything else 16-bit. Example:
        // 48000 Hz, 24-bit, 2 channels becomes {48000, CHANNEL_IN_STEREO, ENCODING_PCM_16BIT}.
        mixAudioFormat = new int[]{sampleRate, channels == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO,
                bitDepth == 8 ? AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT};
        onMetricsI(sampleRate, mixAudioFormat[1], bitDepth, source);
    }

    public void onAudioStop(int sampleRate, int bitDepth, int channels, int source) {
        // Forwards the raw channel count; onMetricsJ ignores all format arguments and only clears
        // musicStarted.
        onMetricsJ(sampleRate, channels, bitDepth, source);
    }

    /**
     * Copies the slice into a new array so onVideoData sees a frame starting at index 0. Example:
     * offset 4, length 8 copies bytes 4 to 11. The format comes from the last onAudioStart, or the
     * 16000 Hz stereo 16-bit default.
     */
    public void sendAudioData(byte[] data, int offset, int length, int timestamp, int source) {
        onVideoData(Arrays.copyOfRange(data, offset, offset + length), mixAudioFormat[0], mixAudioFormat[1],
                mixAudioFormat[2], source);
    }

    /**
     * Accepts a frame only while musicStarted is true and both VR and phone are idle; the first
     * accepted frame of a run opens the stream with that frame's format, and later frames reuse it
     * even if their format differs.
     */
    private boolean checkAudioCondition(int sampleRateInHz, int channelConfig, int audioFormat) {
        boolean isStart = false;

        LogUtil2.verbose(AUDIO_TAG, "musicStartFlag : ", musicStarted, " , musicMatchFlag : " + pcmStarted,
                " , vrStatus : ", vrStatus, " , phoneStatus : ", phoneStatus);

        if (musicStarted
                && vrStatus == VR_STATUS_IDLE
                && phoneStatus == PHONE_STATUS_IDLE) {

            if (!pcmStarted) {
                initPcmStatus(sampleRateInHz, channelConfig, audioFormat);
            }
            isStart = true;
        }
        return isStart;
    }

    /**
     * pcmStarted is raised first so a frame arriving during setup does not open the stream twice.
     * The audio setup sequence is initAudio, direct command 2, then initAudio again with the same
     * format, followed by the music-start message.
     */
    private void initPcmStatus(int sampleRateInHz, int channelConfig, int audioFormat) {
        LogUtil2.debug(AUDIO_TAG, "pcmStatusInit!");
        pcmStarted = true;

        MultiAudioSender.getInstance().initAudio(sampleRateInHz, channelConfig, audioFormat, MultiAudioSender.STATE_IDLE);
        MultiAudioSender.getInstance().sendCommandDirect(2);
        MultiAudioSender.getInstance().initAudio(sampleRateInHz, channelConfig, audioFormat, MultiAudioSender.STATE_IDLE);

        TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_MUSIC_SEND_MUSIC_START);

        // Stamps the stream open time that isMusicModuleControlActive and isPcmStatusInitActive
        // measure from.
        musicActiveSince = System.currentTimeMillis();
    }

    private void delayReleaseAudio() {
        // Clears every pending message and callback on mainHandler, not only an earlier release,
        // before rescheduling.
        mainHandler.removeCallbacksAndMessages(null);

        mainHandler.postDelayed(this::releaseAudio, RELEASE_DELAY_MS);
    }

    /**
     * Safe to call from any thread; the real work runs later on mThreadExecutor, so pcmStarted may
     * still be true right after this returns.
     */
    public void releaseAudio() {
        mThreadExecutor.execute(this::doReleaseAudio);
    }

    /**
     * Sends direct command 0 and the music-stop message only when a stream was open; pcmStarted is
     * cleared either way, so repeated releases send nothing extra.
     */
    private void doReleaseAudio() {
        LogUtil2.debug(AUDIO_TAG, "releaseAudio  , vrStatus : " + vrStatus + " , phoneStatus : " + phoneStatus);

        if (pcmStarted) {
            MultiAudioSender.getInstance().sendCommandDirect(0);

            TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_MUSIC_SEND_MUSIC_STOP);
        }
        pcmStarted = false;
    }

    /**
     * Releases only if more than 5000 ms have passed since the previous reset mark, then restamps.
     * Example: resets at t=0 and t=3000 release once, at the first; a third at t=9000 releases
     * again.
     */
    public void onVivoResetPcmStream() {
        LogUtil2.debug(TAG, "onVivoResetPcmStream");
        if (isResetPcmStreamActive()) {
            releaseAudio();
        }
        markResetPcmStream();
    }

    public void markResetPcmStream() {
        LogUtil2.debug(AUDIO_TAG, "setResetPcmStream");
        resetPcmSince = System.currentTimeMillis();
    }

    /**
     * Because resetPcmSince starts at 0, the first call after start-up returns true.
     */
    public boolean isResetPcmStreamActive() {
        long current = System.currentTimeMillis();
        LogUtil2.debug(AUDIO_TAG, "isResetPcmStreamActive interval : " + (current - resetPcmSince));
        return (current - resetPcmSince) > RESET_CHECK_MS;
    }

    public void onMediaAudioTrackPlay() {
        LogUtil2.debug(AUDIO_TAG, "mediaAudioTrackPlay : " + pcmStarted);
        if (pcmStarted) {
            releaseAudio();
        }
    }

    /**
     * True only when VR has been idle and the PCM stream has been open each for more than 3000 ms.
     * Example: VR idle since t=1000, stream opened at t=2500, checked at t=6000 gives 5000 and
     * 3500, so true; checked at t=5000 gives 4000 and 2500, so false.
     */
    public boolean isMusicModuleControlActive() {
        long current = System.currentTimeMillis();
        LogUtil2.debug(AUDIO_TAG, "isMusicModuleControlAcitve vrIdleTime : " + (current - vrIdleSince)
                + " musicActiveTime " + (current - musicActiveSince));
        return (current - vrIdleSince) > IDLE_CHECK_MS
                && (current - musicActiveSince) > IDLE_CHECK_MS;
    }

    public boolean isPcmStatusInitActive() {
        long current = System.currentTimeMillis();
        LogUtil2.debug(AUDIO_TAG, "isPcmStatusInitActive musicActiveTime " + (current - musicActiveSince));
        return (current - musicActiveSince) > IDLE_CHECK_MS;
    }

    public boolean isPhoneIdleActive() {
        long time = System.currentTimeMillis();
        LogUtil2.debug(AUDIO_TAG, "isPhoneIdleActive inteverl : " + (time - phoneIdleSince));

        return (time - phoneIdleSince) > IDLE_CHECK_MS;
    }


    /**
     * The MAC is sent only after onServiceReady; before that, or after onServiceDestroy, it is
     * logged and dropped. Exceptions are logged, not thrown.
     */
    public void onGetCarBluetoothMac(String mac) {
        try {
            LogUtil2.debug(TAG, "onGetCarBluetoothMac mac: " + mac + " , isCarServiceReady : "
                    + getInstance().isVivoServiceReady());
            if (getInstance().isVivoServiceReady()) {
                getPhoneManager().sendCarBleMac(mac);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "onGetCarBluetoothMac err : " + e);
        }
    }

    @Override
    public void onAudioData(byte[] origin, int sampleRateInHz, int channelConfig, int audioFormat) {
        LogUtil2.verbose(AUDIO_TAG, "onReceiveVoiceTts sampleRateInHz = ", sampleRateInHz, " channelConfig = ", channelConfig,
                " audioFormat = ", audioFormat, " vrStatus = ", vrStatus, " phoneStatus = ", phoneStatus, " bytes size = ", origin.length);
        // Passed on with stream tag 0; onBufferReceived uses tag 1, and the start and end
        // callbacks below use the same split.
        CommonMsgTransmit.getInstance().onReceiveVoiceTts(origin, sampleRateInHz, channelConfig, audioFormat, 0);
        if (VideoRecorder.getInstance().isAudioRecord()) {
            ByteStreamChannel.get("recv-tts-vivo").write(origin);
        }
    }

    @Override
    public void onProgressV(int channelConfig, int audioFormat, int sampleRate) {
        LogUtil2.debug(AUDIO_TAG, "onVoiceTtsStart");
        CommonMsgTransmit.getInstance().onVoiceTtsStart(channelConfig, audioFormat, sampleRate, 0);
    }

    @Override
    public void onProgressW(int channelConfig, int audioFormat, int sampleRate) {
        LogUtil2.debug(AUDIO_TAG, "onVoiceTtsEnd");
        CommonMsgTransmit.getInstance().onVoiceTtsEnd(channelConfig, audioFormat, sampleRate, 0);
    }

    /**
     * Left empty: this callback is received but not acted on.
     */
    @Override
    public void onProgressY(int channelConfig, int audioFormat, int sampleRate) {
    }

    @Override
    public void onBufferReceived(byte[] origin, int sampleRateInHz, int channelConfig, int audioFormat) {
        LogUtil2.verbose(AUDIO_TAG, "onReceiveVoiceNavigation sampleRateInHz = ", sampleRateInHz, " channelConfig = ", channelConfig,
                " audioFormat = ", audioFormat, " vrStatus = ", vrStatus, " phoneStatus = ", phoneStatus, " bytes size = ", origin.length);
        CommonMsgTransmit.getInstance().onReceiveVoiceTts(origin, sampleRateInHz, channelConfig, audioFormat, 1);
        if (VideoRecorder.getInstance().isAudioRecord()) {
            ByteStreamChannel.get("recv-tts-navi-vivo").write(origin);
        }
    }

    @Override
    public void onStatusChangedB(int channelConfig, int audioFormat, int sampleRate) {
        LogUtil2.debug(AUDIO_TAG, "onVoiceNavitationStart");
        CommonMsgTransmit.getInstance().onVoiceTtsStart(channelConfig, audioFormat, sampleRate, 1);
    }

    @Override
    public void onStatusChangedC(int channelConfig, int audioFormat, int sampleRate) {
        LogUtil2.debug(AUDIO_TAG, "onVoiceNavitationEnd");
        CommonMsgTransmit.getInstance().onVoiceTtsEnd(channelConfig, audioFormat, sampleRate, 1);
    }

    /**
     * Returns null when car-link support is off, when the SDK returns no bundle, when the
     * key_ble_mac entry is absent, or when the SDK call throws.
     */
    public String getBleString() {
        String bleString = null;
        if (!supportCarLink) {
            LogUtil2.error("carlifebt", "getBleInfo ！isSurpportCarLink");
            return null;
        }
        try {
            Bundle bndBle = getPhoneManager().getBleInfo();
            if (bndBle != null) {
                bleString = bndBle.getString("key_ble_mac");
            }
            LogUtil2.debug("carlifebt", "bleString : " + bleString);
        } catch (Exception exception) {
            exception.printStackTrace();
            LogUtil2.debug("carlifebt", "updateBleInfo exception : " + exception);
        }
        return bleString;
    }

    @Override
    public void onAoaDetach() {
        LogUtil2.logAlways(TAG, "vivo onAoaDetach");
    }

    /**
     * Order: readiness drops first, then recording is switched off and a PCM release is queued,
     * then connectTime is cleared. Session, castConfig and isShowGaldera are kept as they were.
     */
    @Override
    public void onServiceDestroy() {
        LogUtil2.logAlways(TAG, "vivo onServiceDestroy");
        vivoServiceReady = false;
        stopPhoneRecord();
        connectTime = -1;
    }

    /**
     * True when the car link is supported and the app has handed the car screen to the launcher;
     * before any display hand-off isShowGaldera is true, so this is false.
     */
    public boolean isNavOnCarScreen() {
        return isSupportCarLink() && !isShowingGaldera();
    }

    /**
     * The SDK callbacks from here to onSwitchToPhoneMicForVoice are received and deliberately do
     * nothing.
     */
    @Override
    public void setFlag(boolean isEnable) {

    }

    @Override
    public void disConnect() {

    }

    public void onLinkEvent(int event) {

    }


    @Override
    public void gotoHomeLauncher() {

    }


    @Override
    public void onConnected(int id, Bundle bundle) {

    }

    @Override
    public void onLauncherChoose(int i) {

    }

    @Override
    public void onSwitchToPhoneMicForVoice(boolean usePhoneMic) {

    }

    public void setLauncherOverride(boolean launcherOverride) {
        this.launcherOverride = launcherOverride;
    }

    public boolean isLauncherOverride() {
        return launcherOverride;
    }



    @Override
    public void onMetricsK(int channelConfig, int i1, int audioFormat, int startCarMic) {
        // Only startCarMic equal to 2 reaches the listener; other values are logged and ignored,
        // as is every call while no listener is set.
        LogUtil2.info("LauncherVoice", "startCarMic = " + startCarMic);
        if (startCarMic == 2) {
            if (voiceListener != null) {
                voiceListener.onViStartCarMic();
            }
        }
    }

    @Override
    public void onFlagChanged(boolean voiceState, int i) {
        LogUtil2.info("LauncherVoice", "onVoiceStateChanged = " + voiceState);
        if (voiceListener != null) {
            voiceListener.onViVoiceStateChanged(voiceState, i);
        }
    }

    /**
     * Answers the SDK's query from the app's own RECORD_AUDIO check at the moment of the call.
     */
    @Override
    public boolean hasRecordPermission() {
        boolean hasPermission = PermissionChecker.getInstance().hasPermission("android.permission.RECORD_AUDIO");
        LogUtil2.info("LauncherVoice", "hasRecordPermission>>>" + hasPermission);
        return hasPermission;
    }

    @Override
    public void onEventNe() {
        LogUtil2.info("LauncherVoice", "onShowPermissonDialog");
        // Shows the fixed permission message text through CommonMsgTransmit.
        CommonMsgTransmit.getInstance().showPermissionDialog("未设置录音权限，请前往手机设置权限页面进行设置");
    }

    @Override
    public int getRecognizeEngineStatus() {
        // Reports 1 when CommonMsgTransmit says the voice engine is initialised and -101
        // otherwise.
        return CommonMsgTransmit.getInstance().getVoiceInitStatus() ? 1 : -101;
    }

    @Override
    public void onEventNf() {
        LogUtil2.info("LauncherVoice", "onVoiceMultiRoundsStart");
        if (voiceListener != null) {
            voiceListener.onStartViVoMutilRound();
        }
    }

    @Override
    public void onEventNg() {
        LogUtil2.info("LauncherVoice", "onVoiceMultiRoundsEnd");
        if (voiceListener != null) {
            voiceListener.onEndViVOMutilRound();
        }
    }

    public void setVoiceListener(VoiceStateListener listener) {
        this.voiceListener = listener;
    }

    public boolean isNavShowingOnCar() {
        // Stays false if the SDK call throws. Also false while GaldeRa itself is being shown.
        boolean isNavShowing = false;

        try {
            isNavShowing = com.vivo.car.networking.sdk.cast_screen_sdk.CastScreenControl.getInstance().isNavShowing() && !isShowingGaldera();
            LogUtil2.debug(TAG, String.format(Locale.US, "isNavShowing:%s, isShowGaldera:%s, isShow=%s",
                    com.vivo.car.networking.sdk.cast_screen_sdk.CastScreenControl.getInstance().isNavShowing(),
                    isShowingGaldera(),
                    isNavShowing));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isNavShowing;
    }


    public void updateVoiceTheme(int theme) {
        try {
            com.vivo.car.networking.sdk.cast_screen_sdk.CastScreenControl.getInstance().onUpdateVoiceTheme(theme);
            LogUtil2.debug(TAG, "切换图片" + theme);
        } catch (RemoteException e) {
            e.printStackTrace();
            LogUtil2.debug(TAG, "切换图片出错");
        }
    }

    @Override
    public void startWifiConnect(int connectType) {
        // Direct connect (type 1) starts the Wi-Fi Direct manager with the name box; every other
        // type only raises wifiConnecting for callers to poll. wifiStarted is raised in all cases.
        LogUtil2.logAlways(TAG, "startWifiConnect connectType: ", connectType);
        wifiStarted = true;

        if (connectType == CONNECT_TYPE_WIFI_DIRECT) {
            WifiDirectDiscoverManager.getInstance().connect("box");
        } else {
            wifiConnecting = true;
        }
    }

    @Override
    public void startWifiConnect2(int connectType, String boxName) {
        LogUtil2.logAlways(TAG, "startWifiConnect2 connectType: ", connectType, ", boxName: ", boxName);
        wifiStarted = true;

        // When already connected the request is ignored, though wifiStarted stays raised.
        if (!GaldeRaSdk.getInstance().isConnected()) {
            Intent i = new Intent();

            // Type 1 sends from_type 2; type 2 sends from_type 3 and sets wifiConnecting; type 3
            // sends from_type 2 with is_box true and the box name as ble_name, and sets
            // wifiConnecting. Any other type still starts the flow with an intent carrying no
            // extras.
            switch (connectType) {
                case CONNECT_TYPE_WIFI_DIRECT:
                    i.putExtra(FROM_TYPE_KEY, WIRELESS_HOTSPOT);
                    break;
                case WIRELESS_HOTSPOT:
                    wifiConnecting = true;
                    i.putExtra(FROM_TYPE_KEY, FROM_TYPE_WIFI_CONNECT);
                    break;
                case CONNECT_TYPE_HOTSPOT:
                    wifiConnecting = true;
                    i.putExtra(FROM_TYPE_KEY, WIRELESS_HOTSPOT);
                    i.putExtra("is_box", true);
                    i.putExtra("ble_name", boxName);
                    break;
                default:
                    break;
            }
            MixConnectManager.getInstance().intentConnectPre(i);
        } else {
            LogUtil2.debug(TAG, "vivo startWifiConnect2 is connected  ignore;");
        }
    }

    @Override
    public void startWifiSearch() {

    }

    @Override
    public void stopWifiSearch() {

    }


    @Override
    public void onProgressUpdate(int i, int currentSize) {
        // The first argument is sent as its decimal string. Example: 42 becomes "42".
        CommonMsgTransmit.getInstance().sendNavigationInfo(String.valueOf(i), currentSize);
    }

    @Override
    public void onImageReceived(String fileName, Bitmap bitmap) {
        CommonMsgTransmit.getInstance().sendMusicInfo(fileName, bitmap);
    }

    @Override
    public void onTbtInfoUpdate(TbtInfoBean tbtInfoBean) {
        // A null bean is dropped before it reaches CommonMsgTransmit.
        if (tbtInfoBean == null) return;
        CommonMsgTransmit.getInstance().onTbtInfoUpdate(tbtInfoBean);
    }

    @Override
    public void notifyCruiseModeChange(boolean isEnter) {
        // Only leaving cruise mode is forwarded; entering it is ignored.
        if (!isEnter) {
            CommonMsgTransmit.getInstance().quitCruise();
        }
    }

    @Override
    public void onHudStateChange(boolean isNav) {
        CommonMsgTransmit.getInstance().onHudStateChange(isNav);
    }

    @Override
    public void onNaviStateChange(boolean isTbt) {
        CommonMsgTransmit.getInstance().onNaviStateChange(isTbt);
    }

    /**
     * Left empty: the message callback is never invoked, so a caller waiting on it gets no answer.
     */
    @Override
    public void request(String s, Bundle bundle, MessageCallback messageCallback) {

    }

    /**
     * The flag is passed to the SDK as given; a RemoteException is printed and not rethrown.
     */
    public void setBigNavigation(boolean is2D) {
        try {
            com.vivo.car.networking.sdk.cast_screen_sdk.CastScreenControl.getInstance().switchToBigNavigation(is2D);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public int getVersionStatus() {
        return getPhoneManager().getVersionStatus();
    }

    /** vivo's car link service (its voice assistant lives there). */
    public static com.vivo.car.networking.CarLinkService getCarLinkService() {
        return com.vivo.car.networking.CarLinkService.getInstance();
    }

    /**
     * Same value as isVivoServiceReady.
     */
    public boolean isServiceReady() {
        return vivoServiceReady;
    }

    /**
     * Raised by the wifi connect callbacks for non-direct types and never cleared in this class.
     */
    public boolean isWifiConnecting() {
        return wifiConnecting;
    }

    public boolean isWifiStarted() {
        return wifiStarted;
    }

    public String getCuid() {
        return mCuid;
    }

    public void setCuid(String cuid) {
        this.mCuid = cuid;
    }


    public String getTaskId() {
        return mTaskId;
    }

    public void setTaskId(String taskId) {
        this.mTaskId = taskId;
    }

    /**
     * Holds the single instance; loaded only when getInstance first touches it.
     */
    private static class SingletonHolder {
        private static final VivoCarLinkManager INSTANCE = new VivoCarLinkManager();
    }
}

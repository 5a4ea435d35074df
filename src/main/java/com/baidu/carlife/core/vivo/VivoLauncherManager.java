/*
 * Bridges the vivo car-link SDK and the app's internal message layer. The single instance is a
 * CastScreenControl that init registers with CarLinkSdk. It takes launcher callbacks (control
 * requests, navigation surfaces, touches, focus changes, commands) and mostly forwards them to
 * CommonMsgTransmit. In the other direction, its public notify methods push navigation, music,
 * lyric and map state to the launcher proxy from the inherited getInstance(); most check
 * VivoCarLinkManager's readiness first and log any exception. Shared state is small: navActive,
 * focusTransient, the static home package and component, a cached navigation model kept in shared
 * preferences under "navi_addr_key", and the focus-regain listeners.
 */
package com.baidu.carlife.core.vivo;

import com.baidu.galdera.core.vivo.FocusRegainCallback;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;

import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.common.CommonMsgTransmit;
import com.baidu.carlife.core.common.model2.MessageData;
import com.baidu.carlife.core.events.UpdateDcsEvent;
import com.baidu.galdera.core.screen.input.TouchManager;
import com.google.gson.Gson;
import com.vivo.car.networking.MessageCallback;
import com.vivo.car.networking.sdk.CarLinkSdk;
import com.vivo.car.networking.sdk.bean.LyricsDisplayBean;
import com.vivo.car.networking.sdk.cast_screen_sdk.CastScreenControl;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 本类用于接入VIVO OS
 */
public class VivoLauncherManager extends CastScreenControl {

    public static final int STATE_PLAYING = 1;
    public static String TAG = VivoLauncherManager.class.getSimpleName();
    /**
     * Both are written only by sendCommand. They are static and volatile, so every caller on any
     * thread reads the values from the latest command.
     */
    public static volatile String homePackage = "";
    public static volatile String componentName = "";
    public static final int EVENT_CODE_MINUS_10 = -10;
    public static final int EVENT_CODE_0 = 0;
    public static final int EVENT_CODE_1 = 1;
    public static final int EVENT_CODE_2 = 2;
    public static final int EVENT_CODE_3 = 3;
    public static final int EVENT_CODE_4 = 4;
    public static final int EVENT_CODE_5 = 5;
    public static final int EVENT_CODE_6 = 6;
    public static final int EVENT_CODE_7 = 7;
    public static final int EVENT_CODE_8 = 8;
    public static final int EVENT_CODE_9 = 9;
    public static final int EVENT_CODE_10 = 10;
    public static final int STATE_NOT_PLAYING = 0;
    /**
     * Starts false and is changed only by notifyNavStatusChange. isCastScreenActive reports it to
     * the SDK.
     */
    public volatile boolean navActive = false;
    /**
     * Set by getCarStatusInfo when it parses a stored address. onDirectionChanged needs it to be
     * non-null before it can restore navigation.
     */
    MessageData naviModel = null;
    /**
     * A plain flag. Nothing here acts on it; it is only stored by setFocusTransient and read back
     * by isFocusTransient.
     */
    private volatile boolean focusTransient = false;
    /**
     * A plain ArrayList that onNotificationToRegainFocus iterates. A listener that adds or removes
     * listeners from inside its callback would cause a ConcurrentModificationException.
     */
    private List<FocusRegainCallback> listeners;
    /**
     * Private so that InstanceHolder creates the only instance. The listener list exists from
     * construction on.
     */
    private VivoLauncherManager() {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
    }

    /**
     * Returns this manager itself. It differs from the inherited getInstance(), which returns the
     * launcher proxy used for every call toward the vivo side.
     */
    public static final VivoLauncherManager getInstance2() {
        return InstanceHolder.INSTANCE;
    }

    /** The vivo launcher's side of the link (the SDK's launcher proxy, as getInstance()). */
    public static com.vivo.car.networking.sdk.cast_screen_sdk.phone.LauncherCallbackProxy getLauncherService() {
        return getInstance();
    }

    /**
     * Duplicates are not filtered. A listener added twice is called twice per focus regain, and
     * removeListener drops only one of its entries.
     */
    public void addListener(FocusRegainCallback listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    public void removeListener(FocusRegainCallback listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Hands this singleton to CarLinkSdk as its launcher manager.
     */
    public void init() {
        LogUtil2.debug(TAG, "init");
        CarLinkSdk.getInstance().setAbsLauncherManager(this);
    }

    /**
     * VIVO OS 服务可用回调
     */
    public void onServiceReady() {
        LogUtil2.debug(TAG, "onServiceReady");
        // Posts the internal post-init event with code 0 and an empty payload, so the business
        // side can start its own initialisation.
        CommonMsgTransmit.getInstance().postMsgToBusiness(0, "GALDERA_INTERNAL_EVENT_POST_INIT", "");
    }

    /**
     * VIVO OS 控制CARLIFE
     */
    @Override
    public boolean control(int type) {
        LogUtil2.debug(TAG, "control action : " + type);
        // The boolean result is whatever CommonMsgTransmit.control reports for this type; this
        // method adds nothing.
        return CommonMsgTransmit.getInstance().control(type);
    }

    /**
     * VIVO OS 获取音乐信息
     */
    @Override
    public String getMusicInfo() {
        String musicInfo = CommonMsgTransmit.getInstance().getMusicInfo();
        LogUtil2.debug(TAG, "getMusicInfo musicInfo : " + musicInfo);
        return musicInfo;
    }

    /**
     * VIVO OS 获取要在手机端导航的地址
     */
    @Override
    public String getNavigationAddressInfo() {
        String naviInfo = CommonMsgTransmit.getInstance().getNavigationAddressInfo();
        LogUtil2.debug(TAG, "getNavigationAddressInfo naviInfo : " + naviInfo);
        return naviInfo;
    }

    /**
     * 获取当前CARLIFE状态
     */
    @Override
    public int getCastState() {
        // The vehicle state from the message layer is returned as the cast state, unchanged.
        return CommonMsgTransmit.getInstance().getVehicleState();
    }

    /**
     * 启动导航
     */
    @Override
    public void startNavigation(Surface surface, int windowId, int width, int height,
            int densityDpi) {
        // The log labels windowId as the surface hash code; stopNavigation later receives a value
        // under that name.
        LogUtil2.debug(TAG, "startNavigation surfaceHashCode : " + windowId + " , width : " + width
                + " , height : " + height + " , densityDpi : " + densityDpi);
        CommonMsgTransmit.getInstance()
                .startNavigation(surface, windowId, width, height, densityDpi);
    }

    /**
     * 停止导航
     */
    @Override
    public void stopNavigation(int surfaceHashCode) {
        LogUtil2.debug(TAG, "stopNavigation surfaceHashCode : " + surfaceHashCode);
        CommonMsgTransmit.getInstance().stopNavigation(surfaceHashCode);
    }

    /**
     * 处理VIVO OS回传过来的触屏事件
     */
    @Override
    public void onGalderaTouch(MotionEvent event) {
        // Cast-surface touches go to the navigation dispatcher with a second argument of 0.
        // Big-navigation touches take a different path, through TouchManager.
        CommonMsgTransmit.getInstance().dispatchNavigationTouch(event, 0);
    }

    /**
     * VIVO OS 大图导航进入回调
     */
    @Override
    public void onBigNavigationEnter() {
        // isBigNavigationState is queried only for the log line; the focus flag and event code are
        // sent even if it throws RemoteException.
        try {
            LogUtil2.debug(TAG, "onBigNavigationEnter " + getInstance().isBigNavigationState());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // On entering, focus status is set true and event code 0 is sent. On exit the status is
        // set false and code 4 is sent.
        CommonMsgTransmit.getInstance().setGalderaFocusStatus(true);
        CommonMsgTransmit.getInstance().onEventCode(0);
    }

    /**
     * Returns false when the remote query throws RemoteException, so a failed call looks the same
     * as "not showing".
     */
    public boolean isBigNavigationShowing() {
        boolean isShowBigNavi = false;
        try {
            isShowBigNavi = getInstance().isBigNavigationState();
            LogUtil2.debug(TAG, "isShowBigNavi " + isShowBigNavi);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return isShowBigNavi;
    }

    /**
     * VIVO OS 大图导航退出回调
     */
    @Override
    public void onBigNavigationExit() {
        try {
            LogUtil2.debug(TAG, "onBigNavigationExit " + getInstance().isBigNavigationState());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        CommonMsgTransmit.getInstance().setGalderaFocusStatus(false);
        CommonMsgTransmit.getInstance().onEventCode(4);
    }

    /**
     * 处理VIVO OS回传过来的触屏事件
     */
    @Override
    public void onBigNavigationTouch(MotionEvent event) {
        TouchManager.getInstance().handleTouchEvent(event);
    }

    /**
     * 是否正在导航
     */
    @Override
    public boolean isCastScreenActive() {
        // Reflects the last value given to notifyNavStatusChange. The SDK sees false until that
        // method is first called.
        return navActive;
    }

    @Override
    public void onReceive(String type, String content) {
        LogUtil2.debug(TAG, "onReceive func : " + type + " , params : " + content);
        // The type and content strings pass through unchanged; all parsing happens in
        // CommonMsgTransmit.onReceive.
        CommonMsgTransmit.getInstance().onReceive(type, content);
    }

    @Override
    public void setVolume(int volume) {
        // The volume argument is forwarded as the address type for requestNavAddress, as the log
        // text says. For example, setVolume(2) requests address type 2.
        LogUtil2.debug(TAG, "requestNavAddress addressType : " + volume);
        CommonMsgTransmit.getInstance().requestNavAddress(volume);
    }

    /**
     * The value is passed on unchanged as the page to open in notifyStartGalderaApp.
     */
    @Override
    public void setBrightness(int position) {
        LogUtil2.debug(TAG, "notifyStartGalderaApp  page:" + position);
        CommonMsgTransmit.getInstance().notifyStartGalderaApp(position);
    }

    @Override
    public void resetState() {
        // Resetting state means starting the car launcher through the message layer, as the log
        // line records.
        LogUtil2.debug(TAG, "startCarLauncher");
        CommonMsgTransmit.getInstance().startCarLauncher();
    }

    @Override
    public void onGalderaGetFocus() {
        LogUtil2.debug(TAG, "onGalderaGetFocus");
        // Forwards first, then tells every registered FocusRegainCallback to regain focus.
        CommonMsgTransmit.getInstance().onGalderaGetFocus();
        onNotificationToRegainFocus();
    }

    @Override
    public void onUpdate(int originX, String title) {
        LogUtil2.debug(TAG, "notifyPlayingState,state=" + originX + ",packageName=" + title);
        // originX is forwarded as the playing state and title as the package name, in that order.
        CommonMsgTransmit.getInstance().notifyPlayingState(originX, title);
    }

    @Override
    public void onGalderaExit() {
        // When the SDK reports exit, the message layer is told that a new app is starting.
        CommonMsgTransmit.getInstance().notifyStartNewApp();
    }

    /**
     * Queries the proxy directly, with no readiness check. A RemoteException gives false.
     */
    public boolean isRealMusicPlaying() {
        boolean isPlaying = false;
        try {
            isPlaying = getInstance().isRealMusicPlaying();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return isPlaying;
    }

    /**
     * 保存座舱的 home 包名与组件名，并通知刷新 DCS 状态
     */
    @Override
    public void sendCommand(String bottomBarInterval, String componentName) {
        // The first parameter is stored as the home package. Because both fields are static, every
        // reader sees the latest command.
        homePackage = bottomBarInterval;
        this.componentName = componentName;
        LogUtil2.debug(TAG, "home:" + homePackage + " ,comp:" + this.componentName);
        UpdateDcsEvent event = new UpdateDcsEvent();
        event.isUpdateDcsStatus = true;
        // Subscribers of UpdateDcsEvent on the default EventBus are asked to refresh the DCS
        // status after the new home values are stored.
        EventBus.getDefault().post(event);
    }

    /**
     * 是否不在黑名单中
     */
    @Override
    public boolean isGalderaConnected() {
        boolean isHide = CommonMsgTransmit.getInstance().queryIsInBlackList();
        LogUtil2.debug("config_log", "queryIsInBlackList = " + isHide);
        // 如果在黑名单里，则显示为未连接
        return !isHide;
    }

    @Override
    public void onNotificationToRegainFocus() {
        LogUtil2.debug(TAG, "onNotificationToRegainFocus");
        if (null != listeners) {
            for (FocusRegainCallback listener : listeners) {
                listener.onNotificationToRegainFocus();
            }
        }
    }

    /**
     * 读取并清除缓存的导航地址，超过4小时视为过期
     */
    @Override
    public String getCarStatusInfo() {
        // Reads the stored address only once: the key is removed before parsing, so a malformed or
        // expired entry is also gone after this call.
        LogUtil2.debug(TAG, "queryNavigationState");
        SharedPreferences preferences = GaldeRaContext.getInstance()
                .getSharedPreferences("GaldeRa_Temp", Context.MODE_PRIVATE);
        String json = preferences.getString("navi_addr_key", "");
        preferences.edit().remove("navi_addr_key").apply();
        if (TextUtils.isEmpty(json)) {
            LogUtil2.debug(TAG, "addr null");
            return null;
        }
        Gson gson = new Gson();
        try {
            // Malformed JSON makes Gson throw. The exception is caught, and naviModel becomes null
            // so that the next check returns null.
            naviModel = gson.fromJson(json, MessageData.class);
        } catch (Exception e) {
            LogUtil2.debug(TAG, "recNaviModel error:" + Log.getStackTraceString(e));
            naviModel = null;
        }
        if (naviModel == null) {
            LogUtil2.debug(TAG, "recNaviModel null");
            return null;
        }
        long time = System.currentTimeMillis();
        // The limit is 4 × 60 × 60 × 1000 = 14,400,000 ms, which fits in an int. An entry saved at
        // 10:00:00 is still accepted at exactly 14:00:00 and rejected at 14:00:01. naviModel stays
        // set even when rejected.
        if (time - naviModel.time > 4 * 60 * 60 * 1000) {
            LogUtil2.debug(TAG, "recNaviModel timeout");
            preferences.edit().remove("navi_addr_key").apply();
            return null;
        }
        // Only the text field is returned. The full model stays in naviModel for a later
        // onDirectionChanged.
        return naviModel.text;
    }

    @Override
    public void onDirectionChanged(int direction) {
        LogUtil2.debug(TAG, "clickNavigationButton:" + direction);
        // Only direction 1 does anything; other values are just logged. It depends on a model left
        // by an earlier getCarStatusInfo call.
        if (direction == 1) {
            try {
                if (naviModel == null) {
                    LogUtil2.debug(TAG, "recNaviModel null");
                    return;
                }
                // The activity class is looked up by name. A ClassNotFoundException falls into the
                // generic catch below, and nothing is started or saved.
                Intent intent = new Intent(GaldeRaContext.getInstance(),
                        Class.forName("com.baidu.galdera.GalderaActivity"));
                intent.setAction("galdera.intent.action.openpage");
                intent.putExtra("pageid", 5);
                intent.putExtra("from", 99);
                intent.putExtra("restore_nav", true);
                // The extras are filled from the model: lat comes from its level field and lon
                // from its type field, with page id 5 and source 99.
                intent.putExtra("restore_nav_lat", naviModel.level);
                intent.putExtra("restore_nav_lon", naviModel.type);
                // An activity started from a context that is not an activity needs
                // FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                VivoCarLinkManager.getInstance().startGalderaForBackground(intent, false);
                Gson gson = new Gson();
                String json = gson.toJson(naviModel);
                SharedPreferences preferences = GaldeRaContext.getInstance()
                        .getSharedPreferences("GaldeRa_Temp", Context.MODE_PRIVATE);
                // The model is written back with its original time. The next getCarStatusInfo can
                // return it once more, and its age is still measured from the first save.
                preferences.edit().putString("navi_addr_key", json).apply();
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil2.debug(TAG, "navPoiClass:-->" + e.getMessage());
            }
        }
    }

    @Override
    public boolean isFeatureSupported(int feature) {
        // Reports every feature as unsupported, whatever value is passed.
        return false;
    }

    @Override
    public void pauseMusic() {
        // Pausing maps to onMusicEventC and resuming maps to onMusicEventB. setNavigationAddress
        // also triggers onMusicEventC.
        CommonMsgTransmit.getInstance().onMusicEventC();
    }

    @Override
    public String getCarServiceInfo() {
        // Always returns null.
        return null;
    }

    @Override
    public void resumeMusic() {
        CommonMsgTransmit.getInstance().onMusicEventB();
    }

    @Override
    public void setNavigationAddress(String address) {
        LogUtil2.debug(TAG, "onCloseCarVoiceEngine");
        // The address argument is ignored. The call only triggers the same music event as
        // pauseMusic, as the log text notes.
        CommonMsgTransmit.getInstance().onMusicEventC();
    }

    public void setFocusTransient(boolean flag) {
        LogUtil2.debug(TAG, "setFocusTransient flag: " + flag);
        // Only stores the flag; it is read back through isFocusTransient.
        focusTransient = flag;
    }

    public boolean isFocusTransient() {
        return focusTransient;
    }

    public void sendVerifyBroadcast() {
        LogUtil2.debug(VivoCarLinkManager.TAG, "verifyFinish");
        Intent intent = new Intent();
        // setClassName makes the intent explicit, so the broadcast goes only to that receiver
        // component in the vivo networking package.
        intent.setClassName("com.vivo.car.networking", "com.vivo.car.networking.base.monitor.VertifyReceiver");
        intent.setAction("action_vivo_vertify");
        GaldeRaContext.getInstance().getApplicationContext().sendBroadcast(intent);
    }

    public void downloadGalderaApp() {
        // Any Exception from the proxy is caught. The failure is logged under the
        // onNotifyClickedBack label.
        try {
            // 通知VIVO OS下载CARLIFE
            getInstance().onNotifyDownloadApp("com.baidu.carlife");
        } catch (Exception e) {
            LogUtil2.error(TAG,
                    String.format(Locale.US, "onNotifyClickedBack err : %s", e));
        }
    }

    public void queryDownloadAppState(MessageCallback messageCallback) {
        try {
            // Nothing is returned here. The download state can reach the caller only through
            // messageCallback.
            getInstance().getDownloadAppState("com.baidu.carlife", messageCallback);
        } catch (Exception e) {
            LogUtil2.error(TAG, String.format(Locale.US, "onNotifyClickedBack err : %s", e));
        }
    }

    public boolean isGalderaInstalled(Context context) {
        // Scans the installed packages for an exact package-name match. A null or empty list gives
        // false.
        final List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);
        if (installedPackages != null && !installedPackages.isEmpty()) {
            for (int i = 0; i < installedPackages.size(); i++) {
                final String pkgName = installedPackages.get(i).packageName;
                if ("com.baidu.carlife".equals(pkgName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean containsString(String str, List<String> list) {
        if (list != null) {
            for (String item : list) {
                // TextUtils.equals treats two nulls as equal, so a null str matches a null entry.
                // A null list always gives false.
                if (TextUtils.equals(str, item)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 用来获取前台主屏地图的来源，获取失败时为1
     */
    public int getForegroundMapSource() {
        // Only RemoteException is caught here. Any other exception reaches the caller, unlike in
        // the notify methods below, which catch Exception.
        int res = 1;
        try {
            res = getInstance().getForegroundMapSource();
        } catch (RemoteException e) {
            LogUtil2.error(TAG, "getForegroundMapSource err : " + e);
        }

        LogUtil2.info(TAG, "\u524d\u53f0\u5730\u56fe\u4e3a \uff1a " + res);
        return res;
    }

    /**
     * 用来获取地图卡片的地图来源，获取失败时为1
     */
    public int getSmallMapSource() {
        // Same fallback as getForegroundMapSource: 1 stays the result when the remote call throws
        // RemoteException.
        int res = 1;
        try {
            res = getInstance().getSmallMapSource();
        } catch (RemoteException e) {
            LogUtil2.error(TAG, "getSmallMapSource err : " + e);
        }

        LogUtil2.info(TAG, "\u5730\u56fe\u5361\u7247\u7684\u5730\u56fe\u6e90\u4e3a \uff1a " + res);
        return res;
    }

    /**
     * 告知vivo os导航的状态
     */
    public void notifyNavStatusChange(boolean navActive) {

        // The field is updated before the remote call, so isCastScreenActive shows the new state
        // even when the notification fails. Unlike the methods below, this one has no readiness
        // check.
        this.navActive = navActive;
        try {
            getInstance().notifyNavStatusChange(navActive);
        } catch (RemoteException e) {
            LogUtil2.error(TAG, "notifyNavStatusChange err : " + e);
        }
    }

    /**
     * A null tag list is allowed and forwarded as is. When the service is not ready, the method
     * returns before the end log line.
     */
    public void onUpdateOperationsCard(List<String> highlightPointTags) {
        LogUtil2.debug(TAG, "<---onUpdateOperationsCard start---");
        if (highlightPointTags == null) {
            LogUtil2.debug(TAG, "address is null");
        } else {
            LogUtil2.debug(TAG, "address size=", highlightPointTags.size());
        }

        boolean vivoReady = VivoCarLinkManager.getInstance().isVivoServiceReady();
        LogUtil2.debug(TAG, "vivoReady = ", vivoReady);

        if (!vivoReady) {
            return;
        }

        try {
            getInstance().onUpdateOperationsCard(highlightPointTags);
        } catch (Exception e) {
            LogUtil2.error(TAG,
                    String.format(Locale.US, "onUpdateOperationsCard err : %s", e));
        }
        LogUtil2.debug(TAG, "---onUpdateOperationsCard end--->");
    }

    /**
     * Does nothing when the vivo service is not ready. Remote errors are logged, not thrown.
     */
    public void onNotifyClickedMap() {
        LogUtil2.debug(TAG, "<---onNotifyClickedMap start---");
        boolean vivoReady = VivoCarLinkManager.getInstance().isVivoServiceReady();
        LogUtil2.debug(TAG, "vivoReady = ", vivoReady);

        if (!vivoReady) {
            return;
        }

        try {
            getInstance().onNotifyClickedMap();
        } catch (Exception e) {
            LogUtil2.error(TAG, String.format(Locale.US, "onNotifyClickedMap err : %s", e));
        }
        LogUtil2.debug(TAG, "---onNotifyClickedMap end--->");
    }

    public void onNotifyClickedBack() {
        // The stack trace of a new Throwable is logged so that the log shows who asked for the
        // back action.
        LogUtil2.debug(TAG, "<---onNotifyClickedBack start--:\n" + Log.getStackTraceString(new Throwable()));
        boolean vivoReady = VivoCarLinkManager.getInstance().isVivoServiceReady();
        LogUtil2.debug(TAG, "vivoReady = ", vivoReady);

        if (!vivoReady) {
            return;
        }

        try {
            getInstance().onNotifyClickedBack();
        } catch (Exception e) {
            LogUtil2.error(TAG, String.format(Locale.US, "onNotifyClickedBack err : %s", e));
        }
        LogUtil2.debug(TAG, "---onNotifyClickedBack end--->");
    }

    /**
     * Readiness is read twice, once for the log and once for the check. Like the forwarding
     * methods after it, the update is dropped silently when the service is not ready, and any
     * exception is caught and logged.
     */
    public void onLostFocus(int flag) {
        try {
            LogUtil2.debug(TAG, "onLostFocus : " + VivoCarLinkManager.getInstance()
                    .isVivoServiceReady());
            if (VivoCarLinkManager.getInstance().isVivoServiceReady()) {
                getInstance().onLostFocus(flag);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "onMapLostFocus err : " + e);
        }
    }

    /**
     * Tells the launcher that navigation started; no local state changes, so navActive still
     * depends on notifyNavStatusChange.
     */
    public void onNavigationStarted() {
        try {
            LogUtil2.debug(TAG,
                    "onNavigationStarted , isCarServiceReady : " + VivoCarLinkManager.getInstance()
                            .isVivoServiceReady());
            if (VivoCarLinkManager.getInstance().isVivoServiceReady()) {
                getInstance().notifyNavigationStart();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "onNavigationStarted err : " + e);
        }
    }

    /**
     * Counterpart of onNavigationStarted; it sends the stop notice when the service is ready.
     */
    public void onNavigationStopped() {
        try {
            LogUtil2.debug(TAG,
                    "onNavigationStoped , isCarServiceReady : " + VivoCarLinkManager.getInstance()
                            .isVivoServiceReady());
            if (VivoCarLinkManager.getInstance().isVivoServiceReady()) {
                getInstance().notifyNavigationStop();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "onNavigationStoped err : " + e);
        }
    }

    /**
     * The lyrics bean is passed to the launcher unchanged.
     */
    public void onLyricsUpdate(LyricsDisplayBean object) {
        try {
            LogUtil2.debug(TAG,
                    "onLyricsUpdate : " + object + " , isCarServiceReady : " + VivoCarLinkManager
                            .getInstance().isVivoServiceReady());
            if (VivoCarLinkManager.getInstance().isVivoServiceReady()) {
                getInstance().onLyricsUpdate(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "onLyricsUpdate err : " + e);
        }
    }

    /**
     * The music info string is forwarded unchanged; no parsing happens here.
     */
    public void onMusicInfoUpdate(String info) {
        try {
            LogUtil2.debug(TAG,
                    "onMusicInfoUpdate info : " + info + " , isCarServiceReady : "
                            + VivoCarLinkManager.getInstance().isVivoServiceReady());
            if (VivoCarLinkManager.getInstance().isVivoServiceReady()) {
                getInstance().onMusicInfoUpdate(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "onMusicInfoUpdate err : " + e);
        }
    }

    /**
     * The status is forwarded as is. STATE_PLAYING (1) and STATE_NOT_PLAYING (0) are the two
     * values defined above.
     */
    public void onPlayStatusChange(int status) {
        try {
            LogUtil2.debug(TAG,
                    "onPlayStatusChange status : " + status + " , isCarServiceReady : "
                            + VivoCarLinkManager.getInstance().isVivoServiceReady());
            if (VivoCarLinkManager.getInstance().isVivoServiceReady()) {
                getInstance().onPlayStatusChange(status);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "onPlayStatusChange err : " + e);
        }
    }

    /**
     * totle is the track duration and currentProgress the current time, both forwarded unchanged.
     */
    public void onProgressUpdate(int totle, int currentProgress) {
        try {
            LogUtil2.debug(TAG,
                    "onProgressUpdate duration : " + totle + " , curTime : " + currentProgress
                            + " , isCarServiceReady : " + VivoCarLinkManager.getInstance()
                            .isVivoServiceReady());
            if (VivoCarLinkManager.getInstance().isVivoServiceReady()) {
                getInstance().onProgressUpdate(totle, currentProgress);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "onProgressUpdate err : " + e);
        }
    }

    /**
     * Signals to the launcher that map loading has finished, when the service is ready.
     */
    public void onLoadingMapCompleted() {
        try {
            LogUtil2.debug(TAG,
                    "onLoadingMapCompleted , isCarServiceReady : " + VivoCarLinkManager.getInstance()
                            .isVivoServiceReady());
            if (VivoCarLinkManager.getInstance().isVivoServiceReady()) {
                getInstance().onLoadingMapCompleted();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "onLoadingMapCompleted err : " + e);
        }
    }

    /**
     * onShowLoadingTips and onDisLoadingTips form a pair: one shows the loading tip on the
     * launcher and the other dismisses it.
     */
    public void onShowLoadingTips() {
        try {
            LogUtil2.debug(TAG,
                    "onShowLoadingTips , isCarServiceReady : " + VivoCarLinkManager.getInstance()
                            .isVivoServiceReady());
            if (VivoCarLinkManager.getInstance().isVivoServiceReady()) {
                getInstance().onShowLoadingTips();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "onShowLoadingTips err : " + e);
        }
    }

    public void onDisLoadingTips() {
        try {
            LogUtil2.debug(TAG,
                    "onDisLoadingTips , isCarServiceReady : " + VivoCarLinkManager.getInstance()
                            .isVivoServiceReady());
            if (VivoCarLinkManager.getInstance().isVivoServiceReady()) {
                getInstance().onDisLoadingTips();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "onDisLoadingTips err : " + e);
        }
    }

    /**
     * The bitmap is passed to the proxy as given; null is not filtered here.
     */
    public void onUpdateMusicImage(Bitmap bitmap) {
        try {
            LogUtil2.debug(TAG,
                    "onUpdateMusicImage : " + bitmap + " isCarServiceReady : " + VivoCarLinkManager
                            .getInstance().isVivoServiceReady());
            if (VivoCarLinkManager.getInstance().isVivoServiceReady()) {
                getInstance().onUpdateMusicImage(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "onUpdateMusicImage err : " + e);
        }
    }

    /**
     * The status is forwarded as the vehicle state. The error log uses the updateDrivingStatus
     * label.
     */
    public void onUpdateVehicleState(int status) {
        try {
            LogUtil2.debug(TAG,
                    "onUpdateVehicleState : " + status + " , isCarServiceReady : " + VivoCarLinkManager
                            .getInstance().isVivoServiceReady());
            if (VivoCarLinkManager.getInstance().isVivoServiceReady()) {
                getInstance().onUpdateVehicleState(status);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "updateDrivingStatus err : " + e);
        }
    }

    /**
     * The address info is sent as an acquired navigation address when the service is ready.
     */
    public void onNavAddrAcquired(String addressInfo) {
        try {
            LogUtil2.debug(TAG,
                    "onNavAddrAcquired : " + addressInfo + " , isCarServiceReady : "
                            + VivoCarLinkManager.getInstance().isVivoServiceReady());
            if (VivoCarLinkManager.getInstance().isVivoServiceReady()) {
                getInstance().notifyNavAddrAcquired(addressInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "onNavAddrAcquired err : " + e);
        }
    }

    /** The home and company addresses that the map sends (MapMsgHandler) reach the launcher as an acquired address. */
    public void onMusicSourceChanged(String addressJson) {
        onNavAddrAcquired(addressJson);
    }

    /**
     * Returns true when the service is not ready or the call throws. Only a successful remote
     * answer can give false.
     */
    public boolean isGalderaMusicStream() {
        try {
            boolean vivoReady = VivoCarLinkManager.getInstance().isVivoServiceReady();
            LogUtil2.debug(TAG, "vivoReady = " + vivoReady);
            if (vivoReady) {
                boolean isGalderaStream = getInstance().isGalderaMusicStream();
                LogUtil2.debug(TAG, "isGalderaMusic = " + isGalderaStream);
                return isGalderaStream;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "isGalderaMusicStream err : " + e);
        }

        return true;
    }

    /**
     * This deprecated method and the two after it only forward to CommonMsgTransmit.
     */
    @Deprecated
    public void quitCruise() {
        CommonMsgTransmit.getInstance().quitCruise();
    }

    @Deprecated
    public void setBottomBarStatus(boolean show) {
        CommonMsgTransmit.getInstance().setBottomBarStatus(show);
    }

    @Deprecated
    public void quitNavi() {
        CommonMsgTransmit.getInstance().quitNavi();
    }

    /**
     * The JVM creates INSTANCE on the first call to getInstance2. Creation is lazy and happens
     * exactly once, even with concurrent callers.
     */
    private static class InstanceHolder {

        private static final VivoLauncherManager INSTANCE = new VivoLauncherManager();
    }

}

/*
 * Shows a presentation on the secondary display whose name equals the configured screen tag,
 * through PresoCallback, and tracks display changes. onResume marks the helper active, runs
 * handleRoute once and registers for display events; onPause forgets the shown display and
 * unregisters. handleRoute retries once a second while resumed until the music-scene setting is on
 * and a main map controller exists. It then clears the callback's presentation when no
 * presentation display exists, or shows the matching one. presentationDisplay holds the display
 * currently shown, showing always runs on the main thread, and showing needs either a connection
 * or mixed-mode support.
 */
package com.baidu.baidumaps.presentation;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Display;

import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.MainLooperHandler2;
import com.baidu.carlife.core.connect.ConnectManager;
import com.baidu.galdera.core.mix.MixModeChecker;
import com.baidu.mapframework.common.mapview.MapViewFactory;
import com.baidu.platform.comapi.map.MapController;

/**
 * The DisplayManager listener APIs need API level 17. The constructor, onResume and onPause check
 * the SDK version, and displayManager stays null on older systems, which the listener callbacks
 * test for.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class PresentationHelper implements DisplayManager.DisplayListener {
    private static final String TAG = "PresentationHelper";
    private DisplayManager displayManager;

    // Presentation显示监听回调
    private PresoCallback mapControl = null;
    private String displayName;
    // PresentationService对象
    private PresentationService presentationService;

    // 当前显示的屏幕
    private Display presentationDisplay = null;
    /**
     * Stays true until handleRoute first gets past its readiness check, so the first pass clears
     * the presentation even if nothing was shown yet.
     */
    private boolean firstRoute = true;
    // 是否处于resume状态
    private boolean isResumed = false;
    // 是否已有待执行的延迟重试
    private boolean retryPending = false;
    // 仪表显示在第二屏的ACTION
    public static final String INSTRUMENT_MAP_RENDER_ACTION = "com.baidu.naviauto.Action.instrumentmap_startrender";
    public static final String PRESENTATION_SCREEN_TAG = "Galdera_PresentationScreen";
    public static final String LAUNCHER_SCREEN_TAG = "PresentationScreenLauncher";
    public static final String INTERACTIVE_SCREEN_TAG = "PresentationScreenInteractive";
    public static final String LAUNCHER_MAP_RENDER_ACTION = "com.baidu.naviauto.Action.launchermap_startrender";

    /**
     * Every call in this class passes true to clearPreso.
     */
    public interface PresoCallback {
        /**
         * 清空仪表
         */
        void clearPreso(boolean isUseMyservice);

        /**
         * 显示仪表
         */
        void showPreso(Display display);
    }

    public PresentationHelper(Context context, PresoCallback callback, String screenTag, PresentationService service) {
        // 默认屏幕设定当前屏幕tag
        displayName = screenTag;
        mapControl = callback;
        presentationService = service;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // On older systems displayManager stays null, and onResume and onPause skip their work
            // through the same version check.
            displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        }
    }

    /**
     * 设定当前屏幕tag
     * @param tag
     */
    public void setDisplayName(String tag) {
        displayName = tag;
    }

    public void onResume() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            isResumed = true;
            handleRoute();
            // The listener is registered after the initial scan, so later additions, changes and
            // removals are caught through the callbacks.
            displayManager.registerDisplayListener(this, null);
        }
    }

    public void onPause() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            isResumed = false;
            // Forgetting the display means the next showDisplay treats any valid matching display
            // as new and calls showPreso again.
            presentationDisplay = null;
            displayManager.unregisterDisplayListener(this);
        }
    }

    /**
     * 引擎初始化完成后查找名称匹配的演示屏幕并显示，否则延迟重试
     */
    private void handleRoute() {
        MapController mapController = MapViewFactory.getInstance().getMainMapController();
        LogUtil2.debug(TAG, "handleRoute isEngineInitFinish() : " + GaldeRaSettings.getInstance().isMusicScene() + ",mapController:"+mapController);
        if (GaldeRaSettings.getInstance().isMusicScene() && mapController != null) {
            Display[] displays = displayManager.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION);
            LogUtil2.debug(TAG, "displays length: " + displays.length);
            //如果没有屏幕直接关闭
            if(displays.length == 0){
                // Clears only when something is held or on the first pass, so repeated scans with
                // no screens don't clear again and again.
                if(presentationDisplay != null || firstRoute){
                    mapControl.clearPreso(true);
                    presentationDisplay = null;
                }
            }else{
                Display display = null;
                for (Display disPlay: displays) {
                    // Takes the first display that is valid, named exactly like displayName, and
                    // not the default display, whose id is 0.
                    if (disPlay != null && disPlay.isValid() && TextUtils.equals(displayName, disPlay.getName()) && disPlay.getDisplayId() > 0){
                        display = disPlay;
                        break;
                    }
                }
                if (display != null) {
                    if (isPresentationAllowed()) {
                        showDisplay(display);
                    }
                }
            }
            firstRoute = false;
        } else {
            if (!retryPending) {
                retryPending = true;
                // The retry resets the flag first and then rescans only while resumed, so onPause
                // ends the retry chain.
                MainLooperHandler2.getInstance().postDelayed(() -> {
                    retryPending = false;
                    if (isResumed) {
                        handleRoute();
                    }
                }, 1000);
            }
        }
    }

    /**
     * 显示Presentation
     * @param display 当前Display
     */
    private void showDisplay(Display display){
        // Display work must run on the main thread; calls from other threads are reposted there
        // through postShowDisplay.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // 非主线程时切回主线程执行
            LogUtil2.debug(TAG, "-- 子线程执行 showDisplay--");
            MainLooperHandler2.getInstance().post(() -> postShowDisplay(display));
            return;
        }
        LogUtil2.debug(TAG, "-- showDisplay --");
        if(display != null && display.getDisplayId() > 0) {
            LogUtil2.debug(TAG, "display 信息 " + display);
            try {
                //当前屏幕可显示
                if(display.isValid()){
                    //PresentationHelper未初始化当前显示屏
                    if(presentationDisplay == null) {
                        LogUtil2.debug(TAG, "-- show diaplay 1 --");
                        //初始化当前显示屏
                        presentationDisplay = display;
                        mapControl.showPreso(display);
                    } else {
                        //当前Display 的 id 大于 上一个Display的id 显示当前Display 并且清空 上一个Display
                        if (display.getDisplayId() > presentationDisplay.getDisplayId()) {
                            LogUtil2.debug(TAG, "-- show diaplay 2 --");
                            presentationDisplay = display;
                            mapControl.clearPreso(true);
                            mapControl.showPreso(display);
                        }
                    }
                } else {
                    //当前不可显示屏幕不为空
                    if(presentationDisplay != null){
                        LogUtil2.debug(TAG, "-- clearPreso --");
                        mapControl.clearPreso(true);
                        presentationDisplay = null;
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
                LogUtil2.debug(TAG, "showDisplay err:" + e);
                // Forgetting the display after a failure lets the next call show it from scratch.
                presentationDisplay = null;
            }
        }else{
            LogUtil2.debug(TAG, "非法 display ："+display);
        }
    }

    /**
     * 在主线程中显示
     * @param display
     */
    private void postShowDisplay(Display display) {
        showDisplay(display);
    }

    @Override
    public void onDisplayAdded(int displayId) {
        LogUtil2.debug(TAG, "onDisplayAdded displayId : " + displayId);
        // The default display (id 0) is ignored, and the name must be non-empty and match
        // displayName exactly.
        if (displayManager != null && displayId > 0) {
            Display display = displayManager.getDisplay(displayId);
            LogUtil2.debug(TAG, "onDisplayAdded display : " + display);
            if (display != null && display.isValid()) {
                if(!TextUtils.isEmpty(display.getName())
                        && display.getName().equals(displayName)){
                    if (isPresentationAllowed()) {
                        LogUtil2.debug(TAG, "onDisplayAdded launcher map display ! isEngineInitFinish : " + GaldeRaSettings.getInstance().isMusicScene());
                        showDisplay(display);
                    }
                }
            }
        }
    }

    @Override
    public void onDisplayChanged(int displayId) {
        LogUtil2.debug(TAG, "onDisplayChanged displayId : " + displayId);
        if (displayManager != null && displayId > 0) {
            Display display = displayManager.getDisplay(displayId);
            LogUtil2.debug(TAG, "onDisplayChanged display : " + display);
            // Same checks as onDisplayAdded; showDisplay's id comparison decides whether anything
            // changes.
            if (display != null && display.isValid()) {
                if(!TextUtils.isEmpty(display.getName())
                        && display.getName().equals(displayName)){
                    if (isPresentationAllowed()) {
                        LogUtil2.debug(TAG, "onDisplayChanged launcher map display !");
                        showDisplay(display);
                    }
                }
            }
        }
    }

    @Override
    public void onDisplayRemoved(int displayId) {
        LogUtil2.debug(TAG, "onDisplayRemoved displayId : " + displayId);
        if (displayManager != null) {
            Display display = displayManager.getDisplay(displayId);
            LogUtil2.debug(TAG, "onDisplayRemoved display : " + display);
            // A removal matters only when it is the display being shown; it is cleared through
            // presentationService.clearDisplay rather than through the callback, and the
            // getDisplay lookup is only logged.
            if (presentationDisplay != null && presentationDisplay.getDisplayId() == displayId) {
                LogUtil2.debug(TAG, "onDisplayRemoved launcher map display !");
                presentationService.clearDisplay();
                presentationDisplay = null;
            }
        }
    }

    /**
     * 是否允许仪表盘显示
     */
    private boolean isPresentationAllowed() {
        if (ConnectManager.getInstance().isConnected() || MixModeChecker.getInstance().isMixSupported()) {
            return true;
        }
        return false;
    }
}

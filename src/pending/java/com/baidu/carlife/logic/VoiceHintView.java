/*
 * Schedules and shows a recurring voice-guide hint dialog on the main thread, controlled by
 * per-page flags stored through SettingsStore. A start*VRHintTiming call for home, phone, music or
 * navi sets timingEnabled and posts MSG_SHOW_HINT after three minutes. showVRHint displays the
 * prefixed hint only when guidance is enabled, no special scene is active and the current fragment
 * type is supported, and it then always posts MSG_HIDE_HINT after eight seconds. hideVRHint
 * dismisses the dialog and, when vrGuideEnabled is set, re-arms the three-minute timer, so the two
 * messages alternate until stopVRHint clears timingEnabled. A touch outside the dialog dismisses
 * it early and restarts the timer, and all flags are static and shared by the single instance from
 * getInstance.
 */
package com.baidu.carlife.logic;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;

import com.baidu.galdera.core.AppContext;
import com.baidu.carlife.core.Logger;
import com.baidu.galdera.core.screen.presentation.PresentationManager;
import com.baidu.carlife.core.screen.presentation.dialog.DialogPresenter;
import com.baidu.carlife.core.screen.presentation.dialog.HintDialog;
import com.baidu.carlife.logic.voice.GuideContent;
import com.baidu.che.codriver.util.SettingsStore;
import com.baidu.navi.fragment.ContentFragment;

public class VoiceHintView {

    /**
     * Before either code is posted, that same code is removed from the handler, so at most one of
     * each is ever queued.
     */
    public static final int MSG_SHOW_HINT = 4097;
    public static final int MSG_HIDE_HINT = 4098;
    private static final String TAG = "VoiceHintView";
    /**
     * 180000 ms is three minutes from arming the timer to showing the hint; HIDE_DELAY_MS keeps a
     * shown hint for eight seconds.
     */
    private static final int TIMING_DELAY_MS = 180000;
    private static final int HIDE_DELAY_MS = 8000;
    private static final String hintPrefix = "试试对我说:";
    /**
     * SettingsStore keys, one per page plus vrConfigKey for the global switch; each reads as true
     * when absent.
     */
    public static final String homeConfigKey = "home_vr_guide_config";
    public static final String phoneConfigKey = "phone_vr_guide_config";
    public static final String naviConfigKey = "navi_vr_guide_config";
    public static final String musicConfigKey = "music_vr_guide_config";
    public static final String vrConfigKey = "vr_guide_config";
    private static volatile VoiceHintView instance = null;
    /**
     * Set only by the start* methods and cleared only by stopVRHint; restartVRHintTiming and
     * handleTouchEvent do nothing while it is false.
     */
    private static boolean timingEnabled = false;
    private static boolean homeVrHint = true;
    private static boolean phoneVrHint = true;
    private static boolean naviVrHint = true;
    private static boolean musicVrHint = true;
    private static boolean vrGuide = true;
    /**
     * Set from outside through setVrGuideEnabled and never persisted; it controls whether the hint
     * is displayed and whether hideVRHint re-arms the timer.
     */
    private static boolean vrGuideEnabled = false;
    private static boolean specificScene = false;
    /**
     * lastTouchTime drives a 1500 ms touch debounce; lastShowTime is only read to log the gap
     * between shows.
     */
    private static long lastTouchTime = 0;
    private long lastShowTime = 0;

    // 主线程处理显示/隐藏提示的消息
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            // Delayed messages run these calls on the main looper whatever thread posted them, so
            // the dialog is only touched from the UI thread.
            switch (msg.what) {
                case MSG_HIDE_HINT:
                    hideVRHint();
                    break;
                case MSG_SHOW_HINT:
                    showVRHint();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Runs once through getInstance; it writes the stored keys and then loads them into the static
     * flags.
     */
    private VoiceHintView() {
        resetConfig();
        initConfig();
    }

    /**
     * Double-checked locking; the volatile field lets the unsynchronized null check see a fully
     * constructed instance.
     */
    public static VoiceHintView getInstance() {
        if (instance == null) {
            synchronized (VoiceHintView.class) {
                if (instance == null) {
                    instance = new VoiceHintView();
                }
            }
        }
        return instance;
    }

    /**
     * 加载配置
     */
    public void initConfig() {
        // Each flag falls back to true when its key is missing, so a page stays enabled unless
        // false was stored for it.
        Context tempContext = AppContext.getInstance().getApplicationContext();
        homeVrHint = SettingsStore.getBoolean(tempContext, homeConfigKey, true);
        phoneVrHint = SettingsStore.getBoolean(tempContext, phoneConfigKey, true);
        naviVrHint = SettingsStore.getBoolean(tempContext, naviConfigKey, true);
        musicVrHint = SettingsStore.getBoolean(tempContext, musicConfigKey, true);
        vrGuide = SettingsStore.getBoolean(tempContext, vrConfigKey, true);
        Logger.debug(TAG, "------- initConfig -------");
        Logger.debug(TAG, "[HomeVrHint = " + homeVrHint + "] [PhoneVrHint = " + phoneVrHint + "] [NaviVrHint = " + naviVrHint + "] [MusicVrHint = " + musicVrHint + " ]");
    }

    /**
     * 当前fragment类型是否支持语音引导
     */
    public boolean isSupportedFragment() {
        // Accepts the same four type codes as isOnVrPage, but reads the type straight from
        // PresentationManager instead of from the current fragment.
        int type = PresentationManager.getInstance().getCurrentFragmentType();
        if (type == 17 || type == 519
                || type == 531 || type == 737) {
            return true;
        }
        return false;
    }

    public void resetConfig() {
        Context tempContext = AppContext.getInstance().getApplicationContext();
        SettingsStore.setBoolean(tempContext, homeConfigKey, true);
        SettingsStore.setBoolean(tempContext, phoneConfigKey, true);
        SettingsStore.setBoolean(tempContext, naviConfigKey, true);
        SettingsStore.setBoolean(tempContext, musicConfigKey, true);
        SettingsStore.setBoolean(tempContext, vrConfigKey, true);
        Logger.debug(TAG, "resetConfig");
    }

    /**
     * Only persists the value; callers must change the matching in-memory flag themselves, as the
     * disable* methods do just before calling this.
     */
    public void saveVrGuideConfig(String key, boolean hintValue) {
        Context tempContext = AppContext.getInstance().getApplicationContext();
        SettingsStore.setBoolean(tempContext, key, hintValue);
        Logger.debug(TAG, "saveVrGuideConfig:: " + key + " : " + hintValue);
    }

    /**
     * 是否显示提示文本
     */
    public void setVrGuideEnabled(boolean isVRGuideEnable) {
        Logger.debug(TAG, "KEY_ALLOW_OPEN_ASR_GUIDE_BOOL: " + isVRGuideEnable);
        // Changing this schedules and cancels nothing; it takes effect at the next show, hide or
        // scene change.
        vrGuideEnabled = isVRGuideEnable;
    }

    /**
     * 设置是否处于特殊场景
     */
    public void setSpecificScene(boolean isSpecificScene) {
        specificScene = isSpecificScene;
        Logger.debug(TAG, "setIsSpecificcene: " + isSpecificScene);
        // Entering a special scene cancels both messages and hides the hint; hideVRHint can re-arm
        // the show timer when vrGuideEnabled is set, but showVRHint then skips displaying while
        // specificScene stays true.
        if (specificScene) {
            handler.removeMessages(MSG_SHOW_HINT);
            handler.removeMessages(MSG_HIDE_HINT);
            hideVRHint();
        } else {
            // Leaving the scene restarts the three-minute timer only if a page timer was started,
            // guidance is enabled and the current fragment is one of the four supported types.
            if (timingEnabled && vrGuideEnabled && isOnVrPage()) {
                Logger.debug(TAG, "setIsSpecificcene  reStartVRHintTiming");
                restartVRHintTiming();
            }
        }

    }

    /**
     * 当前fragment是否是支持显示文本的fragment
     */
    boolean isOnVrPage() {
        ContentFragment fragment = PresentationManager.getInstance().getCurrentFragment();
        // With no current fragment, false is returned and the restart in setSpecificScene is
        // skipped.
        if (fragment == null) {
            return false;
        }
        int fragmentType = fragment.getType();
        if (fragmentType == 531 || fragmentType == 519
                || fragmentType == 737 || fragmentType == 17) {
            return true;
        }
        return false;
    }

    /**
     * 显示语音引导
     */
    public void showVRHint() {
        // Any exception from building the text or showing the dialog is printed and swallowed, so
        // the hide message below is still posted.
        if (vrGuideEnabled && !specificScene && isSupportedFragment()) {
            //显示提示
            try {
                String text = hintPrefix + GuideContent.getFragmentHint();
                DialogPresenter.getInstance().getHintDialog().showHint(text);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //关闭任务，启动熄灭提示文本消息
        handler.removeMessages(MSG_HIDE_HINT);
        // The hide is posted even when nothing was shown, which keeps the cycle alive: a show at 0
        // s hides at 8 s and, with vrGuideEnabled and timingEnabled, the next show is queued for 8
        // + 180 = 188 s.
        Message m = handler.obtainMessage(MSG_HIDE_HINT);
        handler.sendMessageDelayed(m, HIDE_DELAY_MS);
        Logger.debug(TAG, "showVRHint : " + (System.currentTimeMillis() - lastShowTime) + " [isVRGuideEnable= "
                + vrGuideEnabled + "] [isSpecificScene= " + specificScene + "] [isTiming " + timingEnabled + " ]");
        lastShowTime = System.currentTimeMillis();

    }

    /**
     * 隐藏语音引导
     */
    public void hideVRHint() {
        Logger.debug(TAG, "hideVRHint");
        DialogPresenter.getInstance().getHintDialog().dismissHint();
        // Without vrGuideEnabled the cycle stops here; restartVRHintTiming also does nothing
        // unless timingEnabled is set.
        if (vrGuideEnabled) {
            //开启重开计时消息
            restartVRHintTiming();
        }
    }

    /**
     * 点击事件处理，判断是否熄灭提示文本且重开计时
     */
    public boolean handleTouchEvent(MotionEvent event) {
        Logger.debug(TAG, "dispatchTouchEvent");
        // Only ACTION_DOWN counts, and only while a page timer is active.
        if (timingEnabled && event.getAction() == MotionEvent.ACTION_DOWN) {
            // A down within 1500 ms of the last accepted one is ignored without updating
            // lastTouchTime; downs at 0, 1000 and 1600 ms accept the first and third.
            if (System.currentTimeMillis() - lastTouchTime < 1500) {
                return false;
            }

            lastTouchTime = System.currentTimeMillis();

            // getRawX and getRawY give screen coordinates rather than positions relative to the
            // touched view.
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();

            HintDialog dialog = DialogPresenter.getInstance().getHintDialog();
            if (dialog != null) {
                // A touch outside the dialog re-arms the timer, dismisses the hint and returns
                // true; touches inside, or with no dialog, fall through to false.
                if (!dialog.isInside(x, y)) {
                    Logger.debug(TAG, "dispatchTouchEvent reStartVRHintTiming");
                    restartVRHintTiming();
                    dialog.dismissHint();
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 重开下次VR文本显示计时
     */
    public void restartVRHintTiming() {
        if (timingEnabled) {
            Logger.debug(TAG, "reStartVRHintTiming");
            // Removing both codes before posting replaces any pending show and drops a pending
            // hide.
            handler.removeMessages(MSG_SHOW_HINT);
            handler.removeMessages(MSG_HIDE_HINT);
            Message mm = handler.obtainMessage(MSG_SHOW_HINT);
            handler.sendMessageDelayed(mm, TIMING_DELAY_MS);
            lastShowTime = System.currentTimeMillis();
        }
    }

    /**
     * 停止语音引导计时
     */
    public void stopVRHint() {
        // Cancels pending messages and dismisses a hint already on screen.
        timingEnabled = false;
        // Because timingEnabled is already false, later restartVRHintTiming and touch calls do
        // nothing until a start method runs again, and hideVRHint cannot re-arm the timer.
        handler.removeMessages(MSG_SHOW_HINT);
        handler.removeMessages(MSG_HIDE_HINT);
        HintDialog dialog = DialogPresenter.getInstance().getHintDialog();
        if (dialog != null) {
            dialog.dismissHint();
        }
        Logger.debug(TAG, "stopVRHint");
    }

    public void startHomeVRHintTiming() {
        // Scheduling depends on vrGuide and the page flag. Setting timingEnabled activates
        // restartVRHintTiming and touch handling.
        if (vrGuide && homeVrHint) {
            Logger.debug(TAG, "StartHomeVRHintTiming");
            handler.removeMessages(MSG_SHOW_HINT);
            handler.removeMessages(MSG_HIDE_HINT);
            Message mm = handler.obtainMessage(MSG_SHOW_HINT);
            handler.sendMessageDelayed(mm, TIMING_DELAY_MS);
            lastShowTime = System.currentTimeMillis();
            timingEnabled = true;
        }
    }

    /**
     * Same scheduling as the home version but checked against phoneVrHint; any start method
     * replaces a show already queued by another page.
     */
    public void startPhoneVRHintTiming() {
        if (vrGuide && phoneVrHint) {
            Logger.debug(TAG, "startPhoneVRHintTiming");
            handler.removeMessages(MSG_SHOW_HINT);
            handler.removeMessages(MSG_HIDE_HINT);
            Message mm = handler.obtainMessage(MSG_SHOW_HINT);
            handler.sendMessageDelayed(mm, TIMING_DELAY_MS);
            lastShowTime = System.currentTimeMillis();
            timingEnabled = true;
        }

    }

    /**
     * Same scheduling, checked against musicVrHint.
     */
    public void startMusicVRHintTiming() {
        if (vrGuide && musicVrHint) {
            Logger.debug(TAG, "startMusicVRHintTiming");
            handler.removeMessages(MSG_SHOW_HINT);
            handler.removeMessages(MSG_HIDE_HINT);
            Message mm = handler.obtainMessage(MSG_SHOW_HINT);
            handler.sendMessageDelayed(mm, TIMING_DELAY_MS);
            lastShowTime = System.currentTimeMillis();
            timingEnabled = true;
        }
    }

    /**
     * Same scheduling, checked against naviVrHint.
     */
    public void startNaviVRHintTiming() {
        if (vrGuide && naviVrHint) {
            Logger.debug(TAG, "startNaviVRHintTiming");
            handler.removeMessages(MSG_SHOW_HINT);
            handler.removeMessages(MSG_HIDE_HINT);
            Message mm = handler.obtainMessage(MSG_SHOW_HINT);
            handler.sendMessageDelayed(mm, TIMING_DELAY_MS);
            lastShowTime = System.currentTimeMillis();
            timingEnabled = true;
        }
    }

    public void disableVRGuide() {
        // Clears and persists the global switch only when it was on, so repeated calls write
        // nothing; every start* method is then skipped while vrGuide stays false.
        if (vrGuide) {
            Logger.debug(TAG, "DisenableVRGuide");
            vrGuide = false;
            handler.removeMessages(MSG_SHOW_HINT);
            handler.removeMessages(MSG_HIDE_HINT);
            saveVrGuideConfig(vrConfigKey, vrGuide);
        }
        // Stops an active timer even when the switch was already off.
        if (timingEnabled) {
            stopVRHint();
        }
    }

    /**
     * Disabling one page stops any active timer, including one started by another page's start
     * method.
     */
    public void disableHomeVRGuide() {
        if (homeVrHint) {
            Logger.debug(TAG, "DisenableHomeVRGuide");
            homeVrHint = false;
            handler.removeMessages(MSG_SHOW_HINT);
            handler.removeMessages(MSG_HIDE_HINT);
            saveVrGuideConfig(homeConfigKey, homeVrHint);
        }
        if (timingEnabled) {
            stopVRHint();
        }
    }

    /**
     * Same pattern for the phone flag and key.
     */
    public void disablePhoneVRGuide() {
        if (phoneVrHint) {
            Logger.debug(TAG, "disenablePhoneVRGuide");
            phoneVrHint = false;
            handler.removeMessages(MSG_SHOW_HINT);
            handler.removeMessages(MSG_HIDE_HINT);
            saveVrGuideConfig(phoneConfigKey, phoneVrHint);
        }
        if (timingEnabled) {
            stopVRHint();
        }
    }

    /**
     * Same pattern for the music flag and key.
     */
    public void disableMusicVRGuide() {
        if (musicVrHint) {
            Logger.debug(TAG, "disenableMusicVRGuide");
            musicVrHint = false;
            handler.removeMessages(MSG_SHOW_HINT);
            handler.removeMessages(MSG_HIDE_HINT);
            saveVrGuideConfig(musicConfigKey, musicVrHint);
        }
        if (timingEnabled) {
            stopVRHint();
        }
    }

    /**
     * Same pattern for the navi flag and key.
     */
    public void disableNaviVRGuide() {
        if (naviVrHint) {
            Logger.debug(TAG, "disenableNaviVRGuide");
            naviVrHint = false;
            handler.removeMessages(MSG_SHOW_HINT);
            handler.removeMessages(MSG_HIDE_HINT);
            saveVrGuideConfig(naviConfigKey, naviVrHint);
        }
        if (timingEnabled) {
            stopVRHint();
        }
    }
}

/*
 * Keeps one process-wide controller for a spoken-command guide hint: it reads enable flags from
 * shared preferences, shows the hint text through the dialog delegate and runs a timer as delayed
 * messages on a main-thread handler. The start methods arm the timer, and restartVRHintTiming
 * re-arms it after a hide, after a touch outside the guide area and when a specific scene ends;
 * stopVRHint and the disable methods cancel it. The flags are static and shared by every caller,
 * and timingActive gates restarts and touch handling, so a start call must come first for those to
 * have any effect.
 */
package com.baidu.galdera.logic;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;

import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.screen.presentation.PresentationManager;
import com.baidu.carlife.core.screen.presentation.mvp.BaseMvpView;
import com.baidu.carlife.core.screen.presentation.mvp.DialogManager;
import com.baidu.galdera.logic.voice.VoiceHintHelper;
import com.baidu.che.codriver.util.GalderaSharePreferenceUtil;
import com.baidu.navi.fragment.ContentFragment;

public class VoiceHintView {
    private static final String TAG = "VoiceHintView";
    /**
     * Master switch read from VR_GUIDE_KEY; while it is false every start method does nothing, so
     * timingActive cannot become true.
     */
    private static boolean vrGuideEnabled = true;

    /**
     * Changed only through setAllowOpenAsrGuide; it gates showing the hint and the timer restart
     * after a hide or after a specific scene ends.
     */
    private static boolean allowOpenAsrGuide = false;
    private static boolean specificScene = false;

    /**
     * Time of the last touch-down accepted by dispatchTouchEvent, used for its 1500 ms debounce;
     * it starts at 0, so the first touch-down passes the check.
     */
    private static long lastTouchTime = 0;

    /**
     * Each key is read by initConfig with a default of true, set back to true by resetConfig, and
     * written false by the matching disable method.
     */
    public static final String HOME_VR_GUIDE_KEY = "home_vr_guide_config";
    public static final String PHONE_VR_GUIDE_KEY = "phone_vr_guide_config";
    public static final String NAVI_VR_GUIDE_KEY = "navi_vr_guide_config";
    public static final String MUSIC_VR_GUIDE_KEY = "music_vr_guide_config";
    public static final String VR_GUIDE_KEY = "vr_guide_config";

    /**
     * Prepended to the guide content from VoiceHintHelper in showVRHint.
     */
    public static final String VOICE_HINT_PREFIX = "试试对我说:";

    public static final int MSG_TIMING_HINT = 0x1001;
    public static final int MSG_SHOW_HINT = 0x1002;

    /**
     * 3 * 60 * 1000 = 180000 ms from arming the timer to delivery of MSG_TIMING_HINT.
     */
    private static final int TIMING_INTERVAL_MS = 3 * 60 * 1000;
    /**
     * 8 * 1000 = 8000 ms from showVRHint to delivery of MSG_SHOW_HINT.
     */
    private static final int SHOW_DURATION_MS = 8 * 1000;
    /**
     * True from a start call until stopVRHint runs, directly or through a disable method;
     * restartVRHintTiming and dispatchTouchEvent act only while it is true.
     */
    private static boolean timingActive = false;

    private static boolean homeVrHintEnabled = true;
    private static boolean phoneVrHintEnabled = true;
    private static boolean naviVrHintEnabled = true;
    private static boolean musicVrHintEnabled = true;

    /**
     * Instance field, unlike the flags; start, restart and show reset it, and showVRHint logs the
     * time elapsed since it was set.
     */
    private long lastShowTime = 0;

    /**
     * Bound to the main looper, so the delayed messages are delivered on the UI thread whatever
     * thread posts them; the switch on msg.what has only a default branch.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                default:
                    break;
            }
        }
    };

    /**
     * Reads the stored flags, so a guide the user disabled stays off in a new process.
     */
    private VoiceHintView() {
        initConfig();
    }

    /**
     * The holder class defers building the singleton, and its preference reads, until the first
     * getInstance call. Class initialization makes that build happen once.
     */
    private static class InstanceHolder {
        private static VoiceHintView instance = new VoiceHintView();
    }

    public static VoiceHintView getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * A missing key reads as true, so a fresh install starts with every guide enabled; the static
     * flags are overwritten here, and the constructor also calls this.
     */
    public void initConfig() {
        Context context = GaldeRaContext.getInstance().getApplicationContext();

        homeVrHintEnabled = GalderaSharePreferenceUtil.getBoolean(context, HOME_VR_GUIDE_KEY, true);
        phoneVrHintEnabled = GalderaSharePreferenceUtil.getBoolean(context, PHONE_VR_GUIDE_KEY, true);
        naviVrHintEnabled = GalderaSharePreferenceUtil.getBoolean(context, NAVI_VR_GUIDE_KEY, true);
        musicVrHintEnabled = GalderaSharePreferenceUtil.getBoolean(context, MUSIC_VR_GUIDE_KEY, true);
        vrGuideEnabled = GalderaSharePreferenceUtil.getBoolean(context, VR_GUIDE_KEY, true);

        LogUtil2.debug(TAG, "------- initConfig -------");
        LogUtil2.debug(TAG, "[HomeVrHint = " + homeVrHintEnabled + "] " +
                "[PhoneVrHint = " + phoneVrHintEnabled + "] " +
                "[NaviVrHint = " + naviVrHintEnabled + "] " +
                "[MusicVrHint = " + musicVrHintEnabled + " ]");
    }

    // fragment types on which the voice guide hint may be shown
    public boolean isVrSupportedFragment() {
        int current = PresentationManager.getInstance().getCurrentFragmentType();
        // Compares the type number from the presentation manager; isCurrentFragmentVrSupported
        // checks the same four values through the fragment object and returns false when there is
        // no fragment.
        if (current == 17
                || current == 519
                || current == 531
                || current == 737) {
            return true;
        }

        return false;
    }

    /**
     * Only the stored values become true; the static flags keep their current values until
     * initConfig runs again.
     */
    public void resetConfig() {
        Context context = GaldeRaContext.getInstance().getApplicationContext();
        GalderaSharePreferenceUtil.setBoolean(context, HOME_VR_GUIDE_KEY, true);
        GalderaSharePreferenceUtil.setBoolean(context, PHONE_VR_GUIDE_KEY, true);
        GalderaSharePreferenceUtil.setBoolean(context, NAVI_VR_GUIDE_KEY, true);
        GalderaSharePreferenceUtil.setBoolean(context, MUSIC_VR_GUIDE_KEY, true);
        GalderaSharePreferenceUtil.setBoolean(context, VR_GUIDE_KEY, true);
        LogUtil2.debug(TAG, "resetConfig");
    }

    /**
     * Writes the preference only; the caller must update the matching static flag itself, as the
     * disable methods do.
     */
    public void saveVrGuideConfig(String key, boolean save) {
        GalderaSharePreferenceUtil.setBoolean(GaldeRaContext.getInstance().getApplicationContext(),
                key, save);
        LogUtil2.debug(TAG, "saveVrGuideConfig:: " + key + " : " + save);
    }

    public void setAllowOpenAsrGuide(boolean value) {
        LogUtil2.debug(TAG, "KEY_ALLOW_OPEN_ASR_GUIDE_BOOL: " + value);
        allowOpenAsrGuide = value;
    }

    public void setSpecificScene(boolean specific) {
        specificScene = specific;
        LogUtil2.debug(TAG, "setIsSpecificcene: " + specificScene);
        // Entering a specific scene cancels both messages and hides the hint, but hideVRHint
        // re-arms the timer when allowOpenAsrGuide and timingActive are both true, so a fresh
        // 180000 ms wait can still be queued.
        if (specificScene) {
            mHandler.removeMessages(MSG_TIMING_HINT);
            mHandler.removeMessages(MSG_SHOW_HINT);
            hideVRHint();
        } else if (timingActive && allowOpenAsrGuide && isCurrentFragmentVrSupported()) {
            LogUtil2.debug(TAG, "setIsSpecificcene  reStartVRHintTiming");
            restartVRHintTiming();
        }
    }

    boolean isCurrentFragmentVrSupported() {
        ContentFragment fragment = PresentationManager.getInstance().getCurrentFragment();
        if (fragment == null) {
            return false;
        }
        int type = fragment.getType();
        return type == 531
                || type == 519
                || type == 737
                || type == 17;
    }

    public void showVRHint() {
        // The hint is drawn only when it is allowed, no specific scene is active and the fragment
        // type is one of the four listed; any exception from building the text or from the
        // delegate is caught and printed.
        if (allowOpenAsrGuide && !specificScene && isVrSupportedFragment()) {
            try {
                String hintText = VOICE_HINT_PREFIX + VoiceHintHelper.getGuideContent();
                DialogManager.getInstance().getDelegate().showGuideHint(hintText);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs even when nothing was shown: any pending MSG_SHOW_HINT is replaced by one due in
        // 8000 ms.
        mHandler.removeMessages(MSG_SHOW_HINT);
        Message msg = mHandler.obtainMessage(MSG_SHOW_HINT);
        mHandler.sendMessageDelayed(msg, SHOW_DURATION_MS);
        LogUtil2.debug(TAG, "showVRHint : " + (System.currentTimeMillis() - lastShowTime) + " " +
                "[isVRGuideEnable= " + allowOpenAsrGuide + "] " +
                "[isSpecificScene= " + specificScene + "] [isTiming " + timingActive + " ]");
        // Updated after the log line, so the log reports the time since the previous show, start
        // or restart.
        lastShowTime = System.currentTimeMillis();
    }

    public void hideVRHint() {
        LogUtil2.debug(TAG, "hideVRHint");
        BaseMvpView baseMvpView = DialogManager.getInstance().getDelegate();
        if (baseMvpView != null) {
            baseMvpView.dismissGuideHint();
        }
        // Dismissing happens only when a delegate exists, but the restart depends on
        // allowOpenAsrGuide alone.
        if (allowOpenAsrGuide) {
            restartVRHintTiming();
        }
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        LogUtil2.debug(TAG, "dispatchTouchEvent");
        // Only touch-downs while the timer is active are examined; every other event returns false
        // so it is not consumed here.
        if (timingActive && event.getAction() == MotionEvent.ACTION_DOWN) {
            // A rejected touch does not update lastTouchTime; with downs at 0, 1000 and 1600 ms,
            // the second is ignored and the third passes because 1600 - 0 >= 1500.
            if ((System.currentTimeMillis() - lastTouchTime) < 1500) {
                return false;
            }
            lastTouchTime = System.currentTimeMillis();

            // Raw coordinates are screen-absolute, which is the space isInGuideArea is given.
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            BaseMvpView baseMvpView = DialogManager.getInstance().getDelegate();
            if (baseMvpView != null) {
                if (!baseMvpView.isInGuideArea(x, y)) {
                    LogUtil2.debug(TAG, "dispatchTouchEvent reStartVRHintTiming");
                    restartVRHintTiming();
                    baseMvpView.dismissGuideHint();
                    // A touch outside the guide area re-arms the timer, dismisses the hint and
                    // returns true; a touch inside it, or one with no delegate, returns false.
                    return true;
                }
            }
        }

        return false;
    }

    public void restartVRHintTiming() {
        // Only an armed timer is restarted; both pending messages are replaced by a single
        // MSG_TIMING_HINT due in 180000 ms.
        if (timingActive) {
            LogUtil2.debug(TAG, "reStartVRHintTiming");
            mHandler.removeMessages(MSG_TIMING_HINT);
            mHandler.removeMessages(MSG_SHOW_HINT);
            Message msg = mHandler.obtainMessage(MSG_TIMING_HINT);
            mHandler.sendMessageDelayed(msg, TIMING_INTERVAL_MS);
            lastShowTime = System.currentTimeMillis();
        }
    }

    /**
     * Cancels the messages and clears timingActive but leaves a visible hint on screen.
     */
    public void stopVRHint() {
        timingActive = false;
        mHandler.removeMessages(MSG_TIMING_HINT);
        mHandler.removeMessages(MSG_SHOW_HINT);
        LogUtil2.debug(TAG, "stopVRHint");
    }

    /**
     * The four start methods differ only in their log text; each checks vrGuideEnabled alone, not
     * its own per-screen flag, then replaces both pending messages and sets timingActive.
     */
    public void startHomeVRHintTiming() {
        if (vrGuideEnabled) {
            LogUtil2.debug(TAG, "StartHomeVRHintTiming");
            mHandler.removeMessages(MSG_TIMING_HINT);
            mHandler.removeMessages(MSG_SHOW_HINT);
            Message msg = mHandler.obtainMessage(MSG_TIMING_HINT);
            mHandler.sendMessageDelayed(msg, TIMING_INTERVAL_MS);
            lastShowTime = System.currentTimeMillis();
            timingActive = true;
        }
    }

    public void startPhoneVRHintTiming() {
        if (vrGuideEnabled) {
            LogUtil2.debug(TAG, "startPhoneVRHintTiming");
            mHandler.removeMessages(MSG_TIMING_HINT);
            mHandler.removeMessages(MSG_SHOW_HINT);
            Message msg = mHandler.obtainMessage(MSG_TIMING_HINT);
            mHandler.sendMessageDelayed(msg, TIMING_INTERVAL_MS);
            lastShowTime = System.currentTimeMillis();
            timingActive = true;
        }
    }

    public void startMusicVRHintTiming() {
        if (vrGuideEnabled) {
            LogUtil2.debug(TAG, "startMusicVRHintTiming");
            mHandler.removeMessages(MSG_TIMING_HINT);
            mHandler.removeMessages(MSG_SHOW_HINT);
            Message msg = mHandler.obtainMessage(MSG_TIMING_HINT);
            mHandler.sendMessageDelayed(msg, TIMING_INTERVAL_MS);
            lastShowTime = System.currentTimeMillis();
            timingActive = true;
        }
    }

    public void startNaviVRHintTiming() {
        if (vrGuideEnabled) {
            LogUtil2.debug(TAG, "startNaviVRHintTiming");
            mHandler.removeMessages(MSG_TIMING_HINT);
            mHandler.removeMessages(MSG_SHOW_HINT);
            Message msg = mHandler.obtainMessage(MSG_TIMING_HINT);
            mHandler.sendMessageDelayed(msg, TIMING_INTERVAL_MS);
            lastShowTime = System.currentTimeMillis();
            timingActive = true;
        }
    }

    public void disableVRGuide() {
        // The flag is cleared and saved only once; a later start call does nothing until
        // initConfig reads true again, for example after resetConfig.
        if (vrGuideEnabled) {
            LogUtil2.debug(TAG, "DisenableVRGuide");
            vrGuideEnabled = false;
            mHandler.removeMessages(MSG_TIMING_HINT);
            mHandler.removeMessages(MSG_SHOW_HINT);
            saveVrGuideConfig(VR_GUIDE_KEY, vrGuideEnabled);
        }
        // Runs even when the guide was already disabled, so an active timer is stopped either way.
        if (timingActive) {
            stopVRHint();
        }
    }

    public void disableHomeVRGuide() {
        // Same pattern as disableVRGuide for the home flag; the per-screen flags are set from
        // preferences by initConfig and turned off here.
        if (homeVrHintEnabled) {
            LogUtil2.debug(TAG, "DisenableHomeVRGuide");
            homeVrHintEnabled = false;
            mHandler.removeMessages(MSG_TIMING_HINT);
            mHandler.removeMessages(MSG_SHOW_HINT);
            saveVrGuideConfig(HOME_VR_GUIDE_KEY, homeVrHintEnabled);
        }
        if (timingActive) {
            stopVRHint();
        }
    }

    public void disablePhoneVRGuide() {
        // Persists false for the phone guide and stops an active timer.
        if (phoneVrHintEnabled) {
            LogUtil2.debug(TAG, "disenablePhoneVRGuide");
            phoneVrHintEnabled = false;
            mHandler.removeMessages(MSG_TIMING_HINT);
            mHandler.removeMessages(MSG_SHOW_HINT);
            saveVrGuideConfig(PHONE_VR_GUIDE_KEY, phoneVrHintEnabled);
        }
        if (timingActive) {
            stopVRHint();
        }
    }

    public void disableMusicVRGuide() {
        // Persists false for the music guide and stops an active timer.
        if (musicVrHintEnabled) {
            LogUtil2.debug(TAG, "disenableMusicVRGuide");
            musicVrHintEnabled = false;
            mHandler.removeMessages(MSG_TIMING_HINT);
            mHandler.removeMessages(MSG_SHOW_HINT);
            saveVrGuideConfig(MUSIC_VR_GUIDE_KEY, musicVrHintEnabled);
        }
        if (timingActive) {
            stopVRHint();
        }
    }

    public void disableNaviVRGuide() {
        // Persists false for the navigation guide and stops an active timer.
        if (naviVrHintEnabled) {
            LogUtil2.debug(TAG, "disenableNaviVRGuide");
            naviVrHintEnabled = false;
            mHandler.removeMessages(MSG_TIMING_HINT);
            mHandler.removeMessages(MSG_SHOW_HINT);
            saveVrGuideConfig(NAVI_VR_GUIDE_KEY, naviVrHintEnabled);
        }
        if (timingActive) {
            stopVRHint();
        }
    }
}

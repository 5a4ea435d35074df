/*
 * Hosts the turn-by-turn guidance screen: it builds the guidance view through the BNavigator
 * singleton and forwards lifecycle, configuration, style, back-key and voice-command events to it.
 * A listener registered before the navigator starts turns its page-jump events into fragment
 * navigation. When track recording is enabled, the same listener feeds location fixes into
 * trajectory recording. Page jumps are kept in mJumpType and mArg, which the listener, onInitView
 * and onResume share, so a jump can be replayed later. A runnable posted two minutes after the
 * view is built offers GPS warm start when no fix is available, and volume keys step the music
 * stream.
 */
package com.baidu.navi.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.baidunavis.tts.IBNTTSPlayerPCMListener;
import com.baidu.galdera.BaiduNaviApplication;
import com.baidu.carlife.R;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.carlife.core.connect.ConnectManager;
import com.baidu.carlife.logging.OperationLogger;
import com.baidu.galdera.logic.AudioRouteManager;
import com.baidu.carlife.util.Logger2;
import com.baidu.galdera.view.dialog.CommonDialog;
import com.baidu.galdera.core.screen.ClickCallback;
import com.baidu.navi.controller.TrackController;
import com.baidu.navi.service.TimerPickerBroadReceive;
import com.baidu.navi.util.StatisticManager;
import com.baidu.navisdk.comapi.commontool.BNAutoDayNightHelper;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.mapcontrol.BNMapViewFactory;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.comapi.trajectory.MileageInfo;
import com.baidu.navisdk.comapi.trajectory.NaviTrajectory;
import com.baidu.navisdk.comapi.voicecommand.BNVoiceCommandController;
import com.baidu.navisdk.jni.nativeif.JNITrajectoryControl;
import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.datastruct.SensorData;
import com.baidu.navisdk.ui.routedetails.ParkDetailView;
import com.baidu.navisdk.ui.routeguide.BNavConfig;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.framework.interfaces.pronavi.IBNavigatorListener;
import com.baidu.navisdk.ui.routeguide.mapmode.subview.RGMMCommentRouteDialog;
import com.baidu.navisdk.ui.routeguide.subview.OnRGSubViewListener;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.logic.BNExtGPSLocationManager;
import com.baidu.navisdk.util.logic.BNLocationManagerProxy;
import com.baidu.navisdk.util.logic.BNSysLocationManager;
import com.baidu.navisdk.util.statistic.CpuStat;
import com.baidu.navisdk.util.statistic.MemStat;
import com.baidu.nplatform.comapi.map.MapGLSurfaceView;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public class RouteGuideFragment extends MapContentFragment implements
        IBNTTSPlayerPCMListener {

    /**
     * Log tag for this fragment, also passed to Logger2.logPageEnter on resume and whenever the
     * hidden state changes.
     */
    public static final String TAG = "RouteGuide";

    /**
     * Bound to the looper of the thread that constructs the fragment. It runs mLocTimeThread, and
     * onDestroyView removes that runnable from it.
     */
    private Handler mHandler = new Handler();

    /**
     * Chooses whether notifyLoacteData records each fix on a new thread (true) or inline. It is
     * private and not reassigned in this class.
     */
    private boolean isAsy = true;

    /**
     * Root returned by BNavigator.init; it is both the fragment's content and the root handed to
     * initFocusChain.
     */
    private View view;

    /**
     * Delay in milliseconds before the GPS warm-up check: 120000 ms is two minutes after the
     * content view is created.
     */
    private static final int MAX_LOC_FAIL_TIME = 120000;

    private boolean isLoading = false;

    private ParkDetailView mParkDetailView = null;

    private RGMMCommentRouteDialog mCommentRouteDialog;

    /**
     * Pending page-jump type, with -1 meaning none is pending. mArg holds the argument that goes
     * with it.
     */
    private int mJumpType = -1;

    private Object mArg = null;

    private View mVoiceMuteBtn;

    /**
     * Starts at 0, which matches neither ORIENTATION_PORTRAIT (1) nor ORIENTATION_LANDSCAPE (2),
     * so the first orientation update logs no transition event.
     */
    private int mLastOrientation;

    /**
     * Taken from the data object of a comment-route action in notifyOtherAction.
     */
    private OnRGSubViewListener mRGSubViewListener;

    private boolean mQuitBtnNull = false;

    private FocusArea mFocusArea;

    private View mQuitBtn;

    /**
     * A Runnable posted to mHandler, not a thread, so it runs on that handler's looper and runs at
     * most once per post.
     */
    private Runnable mLocTimeThread = new Runnable() {

        @Override
        public void run() {
            // The prompt appears only when all three hold: warm start is still off, the GPS
            // provider is enabled, and GPS is not yet available.
            if (!BNSettingManager.getGPSHotStart()
                    && BNSysLocationManager.getInstance().isGpsEnabled()
                    && !BNSysLocationManager.getInstance().isGpsAvailable()) {
                StatisticManager.onEvent("410361", "GPS_WARMUP_RECOMMEND");

                CommonDialog dlg = new CommonDialog(mActivity)
                        .setContentMessage(R.string.route_guide_dialog_msg_gps)
                        .setFirstBtnText(R.string.alert_confirm)
                        .setFirstBtnTextColorHighLight()
                        .setSecondBtnText(R.string.alert_cancel);
                // Accepting persists warm start and broadcasts the alarm action to
                // TimerPickerBroadReceive. The cancel button gets no listener here and only closes
                // the dialog.
                dlg.setOnFirstBtnClickListener(new ClickCallback() {

                    @Override
                    public void onClick() {
                        BNSettingManager.setGPSHotStart(true);
                        Intent intent = new Intent(mActivity,
                                TimerPickerBroadReceive.class);
                        intent.setAction("com.baidu.navi.GPSHostStart.alarm");
                        mActivity.sendBroadcast(intent);
                        StatisticManager.onEvent("410362",
                                "GPS_WARMUP_RECOMMEND_ACCEPT");
                    }
                });
                showDialog(dlg);
            }
        }
    };

    private ArrayList<MileageInfo> mInfoList;

    /**
     * Every page jump is first stored in mJumpType and mArg. If a galdera fragment is on top, the
     * jump is left pending and replayed from onInitView or onResume. Otherwise the state is reset
     * to -1 and the jump runs at once.
     */
    private IBNavigatorListener mBNavigatorListener = new IBNavigatorListener() {

        @Override
        public void onPageJump(int jumpType, Object arg) {
            // Jump type 1. When track recording is on, the end point of the current track is named
            // on a separate named thread, off the caller's thread.
            if (1 == jumpType) {
                if (BNSettingManager.isRecordTrackEnable()) {
                    // record the end point name of the current track
                    new Thread(getClass().getSimpleName() + "_QuitRouteGuide") {
                        @Override
                        public void run() {
                            RoutePlanNode node = BNLocationManagerProxy
                                    .getInstance().getCurLocationNode();
                            if (node != null && node.mName != null
                                    && node.mName.length() > 0) {
                                String mName = node.mName;
                            }
                            // The track id is the native recorder's current UUID. The end name is
                            // set only when the node, its geo point and the id are all non-null.
                            String trackId = JNITrajectoryControl.sInstance
                                    .getCurrentUUID();
                            if (node != null && node.mGeoPoint != null
                                    && trackId != null) {
                                TrackController.getInstance().setTrackEndName(
                                        node.mGeoPoint, trackId);
                            }
                        }
                    }.start();
                }
                // The audio route is updated only when no jump is pending. A replay from
                // onInitView or onResume finds mJumpType already set and skips this second update.
                if (mJumpType == -1) {
                    AudioRouteManager.getInstance().updateState(2, 2);
                }
                mJumpType = jumpType;
                mArg = arg;
                if (!isGalderaFragment(getCurrentFragmentType())) {
                    mJumpType = -1;
                    mArg = null;
                    OperationLogger.log(506);
                    // arg must be an Integer here, or the cast throws. Example: naviMode 2 returns
                    // to 52 with the demo flag; 1 or 5 fetch the trajectory and then return to 17;
                    // any other value, such as 3, returns straight to 17.
                    int naviMode = ((Integer) arg).intValue();
                    if (naviMode == 2) {
                        LogUtil.e(TAG, "\u6a21\u62df\u5bfc\u822a");
                        if (mActivity != null && !mActivity.isFinishing()) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("from_multi_route_demo", true);
                            backTo(52, bundle);
                        }
                    } else if (naviMode != 1 && naviMode != 5) {
                        if (mActivity != null && !mActivity.isFinishing()) {
                            backTo(17, null);
                        }
                    } else {
                        LogUtil.e(TAG, "\u771f\u5b9e\u5bfc\u822a");
                        if (mActivity != null && !mActivity.isFinishing()) {
                            // The navigator's current trajectory is loaded from the native store
                            // by its UUID before the screen returns to 17.
                            NaviTrajectory mNaviTrajectory = new NaviTrajectory();
                            mNaviTrajectory.mUUID = JNITrajectoryControl.sInstance
                                    .getCurrentUUID();
                            JNITrajectoryControl.sInstance.getTrajectoryById(
                                    mNaviTrajectory.mUUID, mNaviTrajectory);
                            try {
                                Integer.valueOf(mNaviTrajectory.mDistance).intValue();
                            } catch (Exception e) {
                            }
                            backTo(17, null);
                        }
                    }
                }
            } else if (4 == jumpType) {
                // Jump type 4 does not pop back. It shows fragment 52 on top, flagged as another
                // route's detail.
                mJumpType = jumpType;
                mArg = arg;
                if (!isGalderaFragment(getCurrentFragmentType())) {
                    mJumpType = -1;
                    mArg = null;
                    Bundle data = new Bundle();
                    data.putBoolean("is_other_route_detail", true);
                    if (mActivity != null && !mActivity.isFinishing()) {
                        showFragment(52, data);
                    }
                }
            } else if (3 == jumpType) {
                LogUtil.e(TAG, "onPageJump");
                // Jump type 3 shows fragment 50, marked as opened from route guidance.
                mJumpType = jumpType;
                mArg = arg;
                if (!isGalderaFragment(getCurrentFragmentType())) {
                    mJumpType = -1;
                    mArg = null;
                    Bundle data = new Bundle();
                    data.putBoolean("from_route_guide", true);
                    if (mActivity != null && !mActivity.isFinishing()) {
                        showFragment(50, data);
                    }
                }
            } else if (2 == jumpType) {
                if (mJumpType == -1) {
                    AudioRouteManager.getInstance().updateState(2, 2);
                }
                // Jump type 2 returns to 17, with the same one-time audio-route update as types 1
                // and 5.
                mJumpType = jumpType;
                mArg = arg;
                if (!isGalderaFragment(getCurrentFragmentType())) {
                    mJumpType = -1;
                    mArg = null;
                    if (mActivity != null && !mActivity.isFinishing()) {
                        backTo(17, null);
                    }
                }
            } else if (5 == jumpType) {
                if (mJumpType == -1) {
                    AudioRouteManager.getInstance().updateState(2, 2);
                }
                mJumpType = jumpType;
                mArg = arg;
                if (!isGalderaFragment(getCurrentFragmentType())) {
                    mJumpType = -1;
                    mArg = null;
                    if (mActivity != null && !mActivity.isFinishing()) {
                        // The order matters: backTo(17) unwinds first, then 82 is shown on top of
                        // 17.
                        backTo(17, null);
                        showFragment(82, null);
                    }
                }
            }
        }

        @Override
        public void onYawingRequestStart() {

        }

        @Override
        public void onYawingRequestSuccess() {

        }

        @Override
        public void notifyGPSStatusData(int arg0) {

        }

        @Override
        public void notifyLoacteData(LocData arg0) {
            // Nothing is recorded unless track recording is enabled. The clone, not arg0, is what
            // the worker thread captures.
            if (BNSettingManager.isRecordTrackEnable()) {
                final LocData locData = arg0.clone();
                if (isAsy) {
                    // One new thread is started for every location fix while isAsy is true.
                    new Thread(this.getClass().getSimpleName()) {
                        public void run() {
                            JNITrajectoryControl.sInstance.recording(
                                    locData.longitude, locData.latitude,
                                    locData.speed, locData.direction,
                                    locData.accuracy, locData.time);
                        };
                    }.start();
                } else {
                    JNITrajectoryControl.sInstance.recording(locData.longitude,
                            locData.latitude, locData.speed, locData.direction,
                            locData.accuracy, locData.time);
                }
            }
        }

        @Override
        public void notifyNmeaData(String arg0) {

        }

        @Override
        public void notifySensorData(SensorData arg0) {

        }

        @Override
        public void notifyStartNav() {
            // Calls this listener's onYawingRequestSuccess, then logs operation 505 after a 3000
            // ms delay.
            onYawingRequestSuccess();
            OperationLogger.logDelayed(505, 3000);
        }

        @Override
        public void notifyViewModeChanged(int arg0) {
        }

        @Override
        public void notifyOtherAction(int actionType, int subType, int argument,
                Object data) {
            LogUtil.e("NaviAction", "notifyOtherAction==actionType  " + actionType
                    + "   arg1  " + subType + "   arg2  " + argument
                    + "   arg3  ");
            // Action 100 refreshes day/night mode, 101 drives the comment-route dialog, and 6
            // opens fragment 20 with the supplied bundle. Any other action is only logged.
            if (100 == actionType) {
                // 手动切换 天/夜模式
                BNAutoDayNightHelper.getInstance().updateDayNightMode();
            } else if (101 == actionType) {
                // 点评路线对话框
                if (mActivity != null) {
                    // data must be an OnRGSubViewListener, or the cast throws. It is stored even
                    // when subType is neither 4 nor 5.
                    mRGSubViewListener = (OnRGSubViewListener) data;
                    if (4 == subType) {// 显示
                        showCommentRouteView(argument);
                    } else if (5 == subType) {// 隐藏
                        hideCommentRouteView();
                    }
                }
            } else if (6 == actionType) {
                if (mActivity != null && !mActivity.isFinishing()) {
                    // data must be a Bundle. A null bundle opens nothing.
                    Bundle fromBd = (Bundle) data;
                    if (fromBd != null)
                        showFragment(20, fromBd);
                }
            }
        }

    };

    /**
     * Every call builds a new dialog, so the most recent entryPoint is always the one shown, and
     * at most one dialog from this fragment stays open.
     */
    public void showCommentRouteView(int entryPoint) {
        // 先隐藏dialog再show
        if (mCommentRouteDialog != null) {
            mCommentRouteDialog.dismiss();
            mCommentRouteDialog = null;
        }
        if (mCommentRouteDialog == null) {
            mCommentRouteDialog = new RGMMCommentRouteDialog(mActivity,
                    entryPoint);
        }
        if (mCommentRouteDialog != null) {
            mCommentRouteDialog.show();
        }
    }

    /**
     * Clears the reference whether or not a dialog existed, so showCommentRouteView always starts
     * fresh.
     */
    public void hideCommentRouteView() {
        if (mCommentRouteDialog != null) {
            mCommentRouteDialog.dismiss();
        }
        mCommentRouteDialog = null;
    }

    private Handler mIntegalHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {

            }
        }
    };

    /**
     * Step order matters: ASR is paused while the navigator is set up and resumed afterwards. The
     * listener is registered before start(), so early navigator events reach it.
     */
    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        enableLandscapse();
        BNVoiceCommandController.getInstance().pauseASR();
        // Must run before BNavigator.init, because it may rewrite locate_mode in mShowBundle,
        // which init receives.
        changeLocateModeIfCarGpsEnabled();
        MapGLSurfaceView mapView = BNMapViewFactory.getInstance()
                .getMainMapView();
        view = BNavigator.getInstance().init(mActivity, mShowBundle, mapView);
        // isCarNetConnected returns false in this class, so resume() is called from onResume
        // instead of here.
        if (isCarNetConnected()) {
            BNavigator.getInstance().resume();
        }
        BNavigator.getInstance().setListener(mBNavigatorListener);
        BNavigator.getInstance().start();
        AudioRouteManager.getInstance().updateState(2, 1);
        BNVoiceCommandController.getInstance().resumeASR();
        // Schedules the one-time GPS warm-up check. onDestroyView cancels it if the view goes away
        // first.
        mHandler.postDelayed(mLocTimeThread, MAX_LOC_FAIL_TIME);

        return view;
    }

    /**
     * True for locate modes 1 and 5. Mode 5 is what changeLocateModeIfCarGpsEnabled substitutes
     * for 1.
     */
    private boolean isGPSNavi() {
        return BNavConfig.pRGLocateMode == 1 || BNavConfig.pRGLocateMode == 5;
    }

    /**
     * Always consumes the back press and leaves the decision to the navigator.
     */
    public boolean onBackPressed() {
        BNavigator.getInstance().onBackPressed();
        return true;
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        // The navigator sees the new configuration before the superclass handles it.
        BNavigator.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onUpdateOrientation(int orientation) {
        // Logs only real transitions. Example: last PORTRAIT, new LANDSCAPE logs 410274; the
        // reverse logs 410275; the same orientation twice logs nothing.
        if (mLastOrientation == Configuration.ORIENTATION_PORTRAIT
                && orientation == Configuration.ORIENTATION_LANDSCAPE) {
            StatisticManager.onEvent("410274", "410274");
        }
        if (mLastOrientation == Configuration.ORIENTATION_LANDSCAPE
                && orientation == Configuration.ORIENTATION_PORTRAIT) {
            StatisticManager.onEvent("410275", "410275");
        }
        mLastOrientation = orientation;
    }

    @Override
    protected void onUpdateStyle(boolean isDayStyle) {
        BNavigator.getInstance().onUpdateStyle(isDayStyle);
    }

    @Override
    protected void onInitMap() {

    }

    @Override
    protected void onInitView() {
        // Replays a jump that was deferred while a galdera fragment was on top.
        if (mJumpType != -1) {
            mBNavigatorListener.onPageJump(mJumpType, mArg);
        }
    }

    @Override
    public void onResume() {
        LogUtil.e(TAG, "onResume");
        // Marks the app visible. onStop clears this flag again.
        BaiduNaviApplication.activityVisible = true;
        // Begins a CPU profile that onPause ends and reports.
        CpuStat.getInstance().startProfile();
        if (!isCarNetConnected()) {
            BNavigator.getInstance().resume();
        }

        // Replays a jump that arrived while another fragment was on top.
        if (mJumpType != -1) {
            mBNavigatorListener.onPageJump(mJumpType, mArg);
        }
        // A back bundle carrying isSwitch=true puts the map into layer mode 3.
        if (mBackBundle != null && mBackBundle.containsKey("isSwitch")
                && mBackBundle.getBoolean("isSwitch")) {
            BNMapController.getInstance().setLayerMode(3);
        }
        mResumeMapView = false;
        super.onResume();
        Logger2.logPageEnter(TAG);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger2.logPageEnter(TAG);
    }

    @Override
    public void onPause() {
        LogUtil.e(TAG, "onPause");

        CpuStat.getInstance().endProfile();

        // Debug toast showing the CPU jiffies-per-hour and PSS values gathered since onResume.
        TipTool.onCreateDebugToast(getContext(), "jiffies/hour = "
                + CpuStat.getInstance().getProfileVal() + "\npss="
                + MemStat.getInstance().getProfileVal());

        if (!isCarNetConnected()) {
            BNavigator.getInstance().pause();
        }
        // The park-detail countdown is stopped on every pause, whether or not the navigator itself
        // is paused.
        BNavigator.getInstance().stopParkDetailViewCountDown();
        super.onPause();
    }

    @Override
    public void onStop() {
        LogUtil.e(TAG, "onStop");
        BaiduNaviApplication.activityVisible = false;
        // Stops the navigator and clears the visibility flag before the superclass stop.
        BNavigator.getInstance().stop();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the pending GPS check, so its dialog cannot open after the view is gone.
        mHandler.removeCallbacks(mLocTimeThread);
    }

    @Override
    public void onDestroy() {
        // Tears down the navigator singleton. A later instance rebuilds it through BNavigator.init
        // in onCreateContentView.
        BNavigator.destory();
        super.onDestroy();
    }

    @Override
    public void handleCompassClicked() {
    }

    private boolean isCarNetConnected() {
        return false;
    }

    /**
     * 如果是车机则优先用车机GPS
     */
    private void changeLocateModeIfCarGpsEnabled() {
        // Only a connected session can change the mode, and only mode 1 becomes 5 when external
        // GPS is enabled. Example: locate_mode 1 becomes 5. A missing key reads as 0 and is left
        // unchanged, as are all other modes.
        if (ConnectManager.getInstance().isConnected() || isCarNetConnected()) {
            if (BNExtGPSLocationManager.getInstance().isGpsEnabled()
                    && mShowBundle != null) {
                int locMode = mShowBundle.getInt("locate_mode", 0);
                if (locMode == 1)
                    mShowBundle.putInt("locate_mode", 5);
            }
        }
    }

    @Override
    public void handlePCMStream(byte[] pcm, boolean isLastPacket) {
    }

    @Override
    public void notifyTTSStart() {
        // TTS start and end are logged as operations 508 and 509.
        OperationLogger.log(508);
    }

    @Override
    public void notifyTTSEnd() {
        OperationLogger.log(509);
    }

    /**
     * Reads bytes 0 to position-1 with absolute get, so the buffer's position is unchanged. A zero
     * position returns an empty string.
     */
    public static String packetToHexString(ByteBuffer sPacket) {
        String sRet = "";
        int cTemp;
        String sTemp;
        for (int i = 0; i < sPacket.position(); i++) {
            // The byte is sign-extended to int. Example: -1 becomes "ffffffff", keeps its last two
            // chars "ff", and ends as "FF"; 10 becomes "a", padded to "0a", then "0A".
            cTemp = sPacket.get(i);
            sTemp = Integer.toHexString(cTemp);

            if (sTemp.length() < 2) {
                sTemp = "0" + sTemp;
            }
            sTemp = sTemp.substring(sTemp.length() - 2, sTemp.length());

            // Each byte is preceded by three spaces, so any non-empty result starts with spaces.
            sRet = sRet + "   " + sTemp;
        }
        sRet = sRet.toUpperCase();

        return sRet;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        // Both volume keys are consumed with true. All other keys go to the superclass and return
        // its result.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                adjustMusicStreamVolume(true);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                adjustMusicStreamVolume(false);
                break;
            default:
                handled = super.onKeyDown(keyCode, event);
                break;
        }
        return handled;
    }

    /**
     * Steps the music stream one notch up or down with the system volume UI shown. It does nothing
     * without an attached activity.
     */
    private void adjustMusicStreamVolume(boolean increase) {
        if (mActivity == null)
            return;
        final AudioManager mAudioManager = (AudioManager) mActivity
                .getSystemService(Context.AUDIO_SERVICE);
        int flag = AudioManager.FLAG_SHOW_UI;
        int streamType = AudioManager.STREAM_MUSIC;
        if (increase == true) {
            mAudioManager.adjustStreamVolume(streamType,
                    AudioManager.ADJUST_RAISE, flag);
        } else {
            mAudioManager.adjustStreamVolume(streamType,
                    AudioManager.ADJUST_LOWER, flag);
        }
    }

    @Override
    public boolean onVoiceCommand(int cmdSrc, int command, int param1,
                                  Object param2, boolean refreshView) {
        // Voice commands are handled entirely by the navigator, and its result is returned
        // unchanged.
        return BNavigator.getInstance().onVoiceCommand(cmdSrc, command, param1,
                param2, refreshView);
    }

    @Override
    public void onInitFocusAreas() {
        super.onInitFocusAreas();
        // Uses the root built in onCreateContentView as the focus-chain root.
        initFocusChain(view);
    }

    @Override
    public void initFocusChain(View root) {
    }

}

/*
 * Hosts the turn-by-turn navigation screen for a route-guide fragment by driving the navigation
 * SDK's singletons. onCreateContentView does the setup: it adjusts the launch bundle, initialises
 * the navigator view, starts trajectory recording and navigation, and registers the navigator,
 * navi-begin and day/night listeners. The navigator listener handles exit page jumps by ending the
 * trajectory record and leaving the screen. While a galdera fragment is on top, an exit is parked
 * in shared fields and replayed from onResume or onInitView. The other lifecycle and key calls are
 * forwarded to BNavigator, and onDestroy unregisters what setup installed and restores the map.
 */
package com.baidu.baidunavis.wrapper;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.baidu.baidunavis.BaiduNaviManager;
import com.baidu.baidunavis.NavMapAdapter;
import com.baidu.baidunavis.control.BNRouteGuideDialogManager;
import com.baidu.baidunavis.control.NavDayNightController;
import com.baidu.baidunavis.control.NavLogUtils;
import com.baidu.baidunavis.control.NavMapController;
import com.baidu.baidunavis.control.NavRouteGuideController;
import com.baidu.baidunavis.control.NavRoutePlanController;
import com.baidu.baidunavis.control.NavTrajectoryController;
import com.baidu.baidunavis.model.NavCommonFuncModel;
import com.baidu.baidunavis.model.NavRoutePlanModel;
import com.baidu.baidunavis.model.RouteNode;
import com.baidu.baidunavis.tts.BaseTTSPlayer;
import com.baidu.baidunavis.ui.BNRouteGuideFragment;
import com.baidu.baidunavis.ui.BNStreetScapeActivity;
import com.baidu.baidunavis.ui.BNVoiceMainActivity;
import com.baidu.baidunavis.ui.CarNaviActivity;
import com.baidu.baidunavis.ui.widget.RoutePlanObserver;
import com.baidu.carlife.GalderaActivity;
import com.baidu.carlife.GalderaContextHolder;
import com.baidu.carlife.R;
import com.baidu.carlife.focus.FocusGroup;
import com.baidu.carlife.focus.FocusItem;
import com.baidu.carlife.focus.FocusManager;
import com.baidu.carlife.connect.ConnectManager;
import com.baidu.carlife.locate.LocateModeChecker;
import com.baidu.carlife.log.OperationLogger;
import com.baidu.carlife.logic.AudioRouteManager;
import com.baidu.carlife.presentation.dialog.LoadingDialogManager;
import com.baidu.carlife.view.dialog.BaseDialog;
import com.baidu.carlife.view.dialog.NaviSettingDialog;
import com.baidu.navi.adapter.NaviSettingDialogAdapter;
import com.baidu.navi.track.TrackCarDataSolveModel;
import com.baidu.navi.util.StatisticManager;
import com.baidu.navisdk.BNaviModuleManager;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.jni.nativeif.JNITrajectoryControl;
import com.baidu.navisdk.lightnavi.BNLightNaviSwitchManager;
import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.model.datastruct.SensorData;
import com.baidu.navisdk.model.modelfactory.NaviDataEngine;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.ui.routeguide.BNavConfig;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.framework.interfaces.pronavi.IBNavigatorListener;
import com.baidu.navisdk.ui.routeguide.control.RGViewController;
import com.baidu.navisdk.ui.routeguide.model.RGHighwayModel;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.statistic.userop.UserOPController;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.nplatform.comapi.streetscape.view.StreetScapeViewController;

public class BNRouteGuideAcitivityWrapper {

    /**
     * Set only when the launch bundle carries locate_mode, and true only when that value is 2. It
     * is mirrored into NavCommonFuncModel.sIsAnologNavi, which every completed page jump resets to
     * false.
     */
    private boolean mIsAnologNavi = false;
    /**
     * Becomes true only after startNav has been called, so onStart and onStop do nothing if setup
     * returned early (non-jar mode or a null navigator view).
     */
    private boolean mIsNaviBegin = false;
    private BNRouteGuideDialogManager mDialogManager;
    private BNRouteGuideFragment mFragment = null;
    /**
     * -1 means no exit jump is parked; otherwise it holds the pageIndex (1 or 2) of a deferred
     * exit, with mArg as that jump's argument. Every completed jump resets both.
     */
    private int mJumpTiming = -1;
    private Object mArg = null;

    private NaviSettingDialog mNaviSettingDialog = null;
    private NaviSettingDialogAdapter mNaviSettingDialogAdapter = null;

    private FocusGroup mFocusArea;
    private View navigatorView, mSetting, mQuit, mOverview, mLoc, mZoomIn, mZoomOut, mMapControll;

    private final Handler mHandler = new Handler();

    public BNRouteGuideAcitivityWrapper(BNRouteGuideFragment frag) {
        mFragment = frag;
    }

    /**
     * Returns the navigator view, or null in two cases: in non-jar mode after navigating back, or
     * when BNavigator.init yields no view. In the second case no listeners are registered and
     * mIsNaviBegin stays false.
     */
    public View onCreateContentView(LayoutInflater inflater) {
        View view = null;
        if (!JarUtils.getAsJar()) {
            if (mFragment != null && mFragment.getNaviFragmentManager() != null) {
                mFragment.getNaviFragmentManager().backTo(17, null);
            }
            return null;
        } else {
            BaseTTSPlayer.getInstance().setEnableTimeOut(true);
            mFragment.mActivity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            );
            // The bduss value is masked as "***" when present, so only whether it is null reaches
            // the log.
            NavLogUtils.e("BNRouteGuideActivityWrapper", "updateAccountInfoWhenLoginSuccess()  updateUserInfo, bduss=" + (NavMapAdapter.getInstance().getBduss() == null ? "null" : "***") +
                    ", uid=" + NavMapAdapter.getInstance().getUid() + ", islogin=" + (NavMapAdapter.getInstance().isLogin() ? 1 : 0));
            // Any Throwable from the native trajectory call is swallowed so that navigation setup
            // continues.
            try {
                JNITrajectoryControl.sInstance.updateUserInfo(NavMapAdapter.getInstance().getBduss(),
                        NavMapAdapter.getInstance().getUid(), NavMapAdapter.getInstance().isLogin() ? 1 : 0);
            } catch (Throwable e) {
            }
            //保证一直是导航模式
            Bundle bundle = mFragment.mShowBundle;
            if (bundle != null && bundle.containsKey("locate_mode")) {
                int anolog = bundle.getInt("locate_mode", 2);
                mIsAnologNavi = (anolog == 2);
                NavCommonFuncModel.sIsAnologNavi = mIsAnologNavi;
                // When a connection is up, the bundle asks for mode 1, and the checker reports
                // enabled, supported and ready, the bundle is rewritten before BNavigator.init
                // reads it and the controller is set to the same mode. This branch runs only when
                // the bundle existed and had the key.
                if (ConnectManager.getInstance().isConnected() && anolog == 1 && LocateModeChecker.getInstance().isEnabled()
                        && LocateModeChecker.getInstance().isSupported() && LocateModeChecker.getInstance().isReady()) {
                    //车联网模式，使用自适应模式导航
                    bundle.putInt("locate_mode", 5); //自适应模式
                    NavRouteGuideController.getInstance().setLocateMode(5);
                }
            }
            /* 设置用户指令回调 */
            NavRouteGuideController.getInstance().setNavUserBehaviourCallback();

            // The view mode is set both in the static config and in the bundle. A missing bundle
            // is replaced by a new one so that init always receives routeguide_view_mode.
            BNavConfig.pRGViewMode = 1;
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putInt("routeguide_view_mode", 1);
            // The dialog manager is handed to RGViewController before BNavigator.init builds the
            // navigator view.
            mDialogManager = new BNRouteGuideDialogManager(mFragment.getContext(), mFragment);
            RGViewController.getInstance().setRouteGuideDialogManagerInterface(mDialogManager.getRouteGuideDialogManagerInterface());

            navigatorView = BNavigator.getInstance().init(
                    mFragment.mActivity, bundle,
                    NavMapController.getInstance().getNMapView()
            );
            if (navigatorView == null) {
                return null;
            }

            // The start name comes from the start node first and falls back to rpm.getStartName
            // when it is null or empty. startGeoPoint stays null when there is no start node, and
            // both stay at their defaults when the model is missing.
            RoutePlanModel rpm = (RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel");
            String startName = "";
            GeoPoint startGeoPoint = null;
            if (rpm != null && rpm.getStartNode() != null) {
                startName = rpm.getStartNode().getName();
                startGeoPoint = rpm.getStartNode().mGeoPoint;
            }

            if (rpm != null && (startName == null || startName.length() == 0)) {
                startName = rpm.getStartName(mFragment.mActivity, true);
            }

            // Gathered statistics are cleared only when no connection is up, before a new record
            // starts.
            if (!ConnectManager.getInstance().isConnected()) {
                TrackCarDataSolveModel.setGalderaStatisticsInfo(null);
            }
            // The record is started first, so checkRecordStartName receives the UUID read after
            // startRecord has run.
            NavTrajectoryController.getInstance().startRecord("", startName, 2, true, false);
            NavTrajectoryController.getInstance().checkRecordStartName(startGeoPoint, startName, NavTrajectoryController.getInstance().getCurrentUUID());

            // Offline-data requests quit navigation first and then open the download screen.
            RoutePlanObserver routePlanObserver = new RoutePlanObserver(new RoutePlanObserver.IJumpToDownloadListener() {
                @Override
                public void onJumpToDownloadOfflineData() {
                    // 跳转至离线下载界面
                    BNavigator.getInstance().quitNav(false);
                    BaiduNaviManager.getInstance().launchDownloadActivity(NavMapAdapter.getInstance().getContext(), null);
                }
            });
            BNRoutePlaner.getInstance().setObserver(routePlanObserver);
            // 定义监听者
            BNavigator.getInstance().setListener(mBNavigatorListener);
            BNavigator.getInstance().setOnNaviBeginListener(mOnNaviBeginListener);
            //启动导航
            Bundle bd = new Bundle();
            bd.putString("clbduss", NavMapAdapter.getInstance().getBduss());
            // bNormol is true only when the voice personality setting is 0.
            bd.putBoolean("bNormol", BNSettingManager.getVoicePersonality() == 0);
            BNavigator.getInstance().startNav(bd);


            // The low-volume hint is skipped while a connection is up.
            if (!ConnectManager.getInstance().isConnected()) {
                checkTTsVolume();
            }

            mIsNaviBegin = true;

            //默认打开路况条
            BNRouteGuider.getInstance().EnableRoadCondition(true);
            BNRoutePlaner.getInstance().setComeFrom(4);

            // The listener is invoked once directly so the current day/night style applies at
            // once, then registered for later changes. onDestroy unregisters it.
            mOnDayNightChangedListener.onDayNightChanged(NavDayNightController.getInstance().isDay());
            NavDayNightController.getInstance().registerDayNightListener(mOnDayNightChangedListener);

            if (BNSettingManager.isShowNaviAsr()) {
            }

            view = navigatorView;
            // This audio state and the "1065" timed statistic are closed by the matching
            // updateState(2, 2) and onEventEnd in the first exit page jump.
            AudioRouteManager.getInstance().updateState(2, 1);
            StatisticManager.onEventStart(mFragment.mActivity, "1065", "导航使用时长");
        }
        return view;
    }

    /**
     * Shows a toast when the music stream is strictly below half of its maximum. For example, with
     * a maximum of 15, volume 7 gives 15 - 14 = 1 > 0 (toast) and volume 8 gives 15 - 16 = -1 (no
     * toast). Any exception is swallowed.
     */
    private void checkTTsVolume() {
        int curMode = BNSettingManager.getVoiceMode();
        GalderaActivity act = mFragment.getNaviActivity();
        AudioManager mAudioManager;
        int maxVolume, mV;
        try {
            // 当前语音播报模式不是静音，且系统音量小于最大音量一半时，提示用户调高系统音量
            if (act != null && 2 != curMode) {
                mAudioManager = (AudioManager) mFragment.getNaviActivity().getSystemService(Context.AUDIO_SERVICE);
                if (null != mAudioManager) {
                    maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    mV = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    if ((maxVolume - (mV * 2)) > 0) {
                        TipTool.onCreateToastDialog(GalderaContextHolder.getContext(), "手机音量较小，请调高音量");
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Receives navigator events. Only onPageJump, notifyStartNav and notifyOtherAction act; the
     * other callbacks are empty.
     */
    private IBNavigatorListener mBNavigatorListener = new IBNavigatorListener() {

        @Override
        public void onPageJump(int pageIndex, final Object arg) {
            // pageIndex 1 and 2 are the exit jumps. If the fragment or its manager is missing, the
            // method returns before touching any state, so a parked jump stays parked.
            if (1 == pageIndex || 2 == pageIndex) {
                if (mFragment == null || mFragment.getNaviFragmentManager() == null) {
                    return;
                }
                // Guarded by -1 so that the audio state and timed statistic close only on the
                // first attempt, not when a parked jump is replayed.
                if (mJumpTiming == -1) {
                    AudioRouteManager.getInstance().updateState(2, 2);
                    StatisticManager.onEventEnd(GalderaContextHolder.getContext(), "1065", "导航使用时长");
                }
                // While a galdera fragment is on top, the exit is parked in mJumpTiming and mArg
                // and replayed later. A replay that still finds a galdera fragment parks it again.
                if (mFragment.getNaviFragmentManager().isGalderaFragment(mFragment.getNaviFragmentManager().getCurrentFragmentType())) {
                    mJumpTiming = pageIndex;
                    mArg = arg;
                    // When parking, the controller's navigator listener is cleared and the exit
                    // stops here, leaving trajectory recording and the screen untouched.
                    NavRouteGuideController.getInstance().setBNavigatorListener(null);
                    return;
                } else {
                    OperationLogger.logEvent(506);
                }
            }
            // pageIndex 7 opens the voice screen and returns before the record is ended or the
            // parked state is reset.
            if (7 == pageIndex) {
                Context c = mFragment.getContext();
                Intent intent = new Intent(c, BNVoiceMainActivity.class);
                intent.putExtra("root_page_type", 2);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                c.startActivity(intent);
                return;
            }

            // A Bundle argument supplies the walk-navigation flag and sets the end node's
            // mBusinessPoi to 1 or 0 from is_wanda, writing the node back to the model. Non-Bundle
            // arguments are ignored.
            Boolean isStartWalkNavi = false;
            if (arg != null) {
                if (arg instanceof Bundle) {
                    Bundle bd = (Bundle) arg;
                    isStartWalkNavi = bd.getBoolean("walknavi", false);
                    RouteNode endNode = NavRoutePlanModel.getInstance().getEndRouteNode();
                    if (endNode != null) {
                        endNode.mBusinessPoi = bd.getBoolean("is_wanda", false) ? 1 : 0;
                        NavRoutePlanModel.getInstance().setEndRouteNode(endNode);
                    }
                }
            }
            LogUtil.e("RoutePlan", "bd isStartWalkNavi " + isStartWalkNavi);
            // Every pageIndex other than 7 (and other than a parked jump) ends the trajectory
            // record with the current road name, or the fixed fallback when the name is empty. The
            // second argument is true only for pageIndex 1.
            if (1 == pageIndex) {
                String name = RGHighwayModel.getInstance().getCurRoadName();
                if (name == null || name.length() == 0) {
                    name = "未知点";
                }

                NavTrajectoryController.getInstance().endRecord(name, true, isStartWalkNavi, false);
            } else {
                String name = RGHighwayModel.getInstance().getCurRoadName();
                if (name == null || name.length() == 0) {
                    name = "未知点";
                }
                NavTrajectoryController.getInstance().endRecord(name, false, isStartWalkNavi, false);
            }
            // The exit steps run in order: detach the navi-begin listener, clear the route buffer
            // after a yaw, optionally start walk navigation, go back, tear down light navigation
            // if it was switched, and leave street scape.
            if (1 == pageIndex || 2 == pageIndex) {
                BNavigator.getInstance().setOnNaviBeginListener(null);
                if (BNavigator.getInstance().isNaviYawed()) {
                    // 偏航过则清除算路缓存
                    NavRoutePlanController.getInstance().clearRouteBuffer();
                }
                // 需要时启动步行导航
                if (isStartWalkNavi) {
                    NavRouteGuideController.getInstance().StartWalkNavi();
                }
                // 退出导航界面
                if (mFragment.getNaviFragmentManager() != null) {
                    mFragment.getNaviFragmentManager().backTo(17, null);
                }
                if (BNLightNaviSwitchManager.getInstance().getHaveSwitched()) {
                    NavMapAdapter.getInstance().reloadMapCurrentPage();
                    CarNaviActivity.finishCarNaviActivity();
                    BNLightNaviSwitchManager.getInstance().unInit();
                }
                // 退车主街景
                StreetScapeViewController.getInstance().onBackPressed();
                // Only a first-attempt exit is forwarded to the controller. A replayed jump has
                // mJumpTiming set, so it skips this call.
                if (-1 == mJumpTiming) {
                    NavRouteGuideController.getInstance().onPageJump(pageIndex, arg);
                }
            }
            // Reached by every path except pageIndex 7, an exit with no fragment manager, and a
            // parked exit. It clears the shared flag and the parked jump.
            NavCommonFuncModel.sIsAnologNavi = false;
            mJumpTiming = -1;
            mArg = null;
        }

        @Override
        public void onYawingRequestStart() {
        }

        @Override
        public void onYawingRequestSuccess() {
        }

        @Override
        public void notifyViewModeChanged(int arg0) {

        }

        @Override
        public void notifyStartNav() {
            // Navigation has started, so the route-plan waiting dialog is dismissed and a timed
            // operation event is logged.
            NavRouteGuideController.getInstance().dismissWaitProgressDialog();
            LogUtil.e("RoutePlan", "notifyStartNav");
            OperationLogger.logTimedEvent(505, 3000);
        }

        @Override
        public void notifyOtherAction(int actionType, int arg1, int arg2, Object obj) {

            LogUtil.e("RoutePlan", "notifyOtherAction arg0: " + actionType + " arg1: " + arg1 + " arg3: ");
            // Action 6 opens street scape with obj cast to a Bundle. A failed cast or launch is
            // caught and passed to exceptionLog. Action 105 opens the settings dialog, and other
            // actions are only logged.
            if (6 == actionType) {
                try {
                    Context context = BNaviModuleManager.getContext();
                    Intent intent = new Intent(context, BNStreetScapeActivity.class);
                    intent.putExtra("BACK_FROM_ANOLOG_NAVI", (Bundle) obj);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    NavMapAdapter.getInstance().navigateToTask(context, intent);
                } catch (Exception e) {
                    NavMapAdapter.getInstance().exceptionLog(e);
                }
            } else if (105 == actionType) {
                showNaviSettingDialog();
            }
        }

        @Override
        public void notifyLoacteData(LocData arg0) {
        }

        @Override
        public void notifySensorData(SensorData arg0) {
        }

        @Override
        public void notifyGPSStatusData(int arg0) {
        }

        @Override
        public void notifyNmeaData(String arg0) {
        }

    };

    /**
     * BNavigator resumes before any parked exit is replayed, so the replay runs against a resumed
     * navigator.
     */
    public void onResume() {
        LogUtil.e("", "resume:  abc  ");
        BNavigator.getInstance().resume();
        // Replays an exit jump that was parked while a galdera fragment was on top.
        if (-1 != mJumpTiming && mBNavigatorListener != null) {
            mBNavigatorListener.onPageJump(mJumpTiming, mArg);
        }
    }

    /**
     * 处理视图初始化前挂起的页面跳转
     */
    public void onInitView() {
        // Uses the same replay condition as onResume. Because a completed jump resets mJumpTiming,
        // whichever of the two calls finishes the exit first leaves nothing for the other.
        if (-1 != mJumpTiming && mBNavigatorListener != null) {
            mBNavigatorListener.onPageJump(mJumpTiming, mArg);
        }
    }

    public void onPause() {
        BNavigator.getInstance().pause();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        BNavigator.getInstance().onConfigurationChanged(newConfig);
    }

    public void onBackPressed() {
        // Any loading dialog is dismissed before the navigator handles the back press.
        LoadingDialogManager.getInstance().dismiss();
        BNavigator.getInstance().onBackPressed();
    }

    /**
     * Tears down what onCreateContentView installed. Listeners and the user behaviour callback are
     * removed before the navigator and its view controller are destroyed. After that, the
     * route-plan observer is cleared and the map data and route plan are synced back to the map.
     */
    public void onDestroy() {
        BaseTTSPlayer.getInstance().setEnableTimeOut(false);

        NavDayNightController.getInstance().unregisterDayNightListener(mOnDayNightChangedListener);
        BNavigator.getInstance().setOnNaviBeginListener(null);
        BNavigator.getInstance().setListener(null);
        NavRouteGuideController.getInstance().UnSetNavUserBehaviourCallback();
        BNavigator.destroyRGViewController();
        BNavigator.destory();

        BNRoutePlaner.getInstance().setObserver(null);

        //恢复地图数据
        NavMapAdapter.getInstance().restoreMapData();

        //同步算路数据到地图
        NavRoutePlanController.getInstance().syncRoutePlanDataToMap();
        if (BNSettingManager.isShowNaviAsr()) {
        }
    }

    public void onStart() {
        // Guarded so that a wrapper whose navigation never started does not start or stop
        // BNavigator.
        if (mIsNaviBegin) {
            BNavigator.getInstance().start();
        }
    }

    public void onStop() {
        if (mIsNaviBegin) {
            BNavigator.getInstance().stop();
        }
    }

    /**
     * Forwards navigation-begin events. turnkind 0 is reported as navi event 2, and any other
     * value as 1.
     */
    private BNavigator.OnNaviBeginListener mOnNaviBeginListener = new BNavigator.OnNaviBeginListener() {
        @Override
        public void onNaviBegin(int turnkind) {
            BaiduNaviManager.getInstance().notifyNaviBeginChanged(turnkind);
            BaiduNaviManager.getInstance().notifyNaviEvent(turnkind == 0 ? 2 : 1, 0, 0, null);
        }

        @Override
        public void onRoadInfoUpdate(String roadName) {
            // Each road-name update is passed on as UGC info.
            NavMapAdapter.getInstance().setUgcInfo(roadName);
        }
    };

    private final NavDayNightController.OnDayNightChangedListener mOnDayNightChangedListener = new NavDayNightController.OnDayNightChangedListener() {
        @Override
        public void onDayNightChanged(boolean isDay) {
            // The map style is 4 for day and 5 for night, and the navigator is told the same flag
            // so its own views follow.
            BNMapController.getInstance().setStyleMode(isDay ? 4 : 5);
            BNavigator.getInstance().onUpdateStyle(isDay);
        }
    };

    /**
     * The volume keys adjust the music stream with the system volume UI shown, record an operation
     * code, and return true to consume the key. All other keys return false so the caller handles
     * them.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        AudioManager audioManager = (AudioManager) GalderaContextHolder.getContext().getSystemService(Context.AUDIO_SERVICE);
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                result = true;
                UserOPController.getInstance().appendContinuousOP("3.ka");
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                result = true;
                UserOPController.getInstance().appendContinuousOP("3.kb");
                break;
            default:
                break;
        }
        return result;
    }


    /**
     * 弹出导航设置界面
     */
    private void showNaviSettingDialog() {
        // The adapter and dialog are created once and reused. A reused dialog is dismissed before
        // it is shown again on the right side.
        if (mNaviSettingDialogAdapter == null) {
            mNaviSettingDialogAdapter = new NaviSettingDialogAdapter(NavCommonFuncModel.getInstance().getActivity());
        }

        if (mNaviSettingDialog == null) {
            mNaviSettingDialog = new NaviSettingDialog(GalderaContextHolder.getContext(), R.string.navi_setting, mNaviSettingDialogAdapter, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Positions 0 to 3 map to two location actions, a road-condition toggle and a
                    // voice mute toggle. Any position also refreshes that adapter row.
                    if (position == 0) {
                        BNavigator.getInstance().onLocationAction(1);
                    } else if (position == 1) {
                        BNavigator.getInstance().onLocationAction(2);
                    } else if (position == 2) {
                        // The road-condition toggle passes the opposite of the current setting.
                        BNavigator.getInstance().onITSAction(!BNSettingManager.isRoadCondOnOrOff());
                    } else if (position == 3) {
                        // Passes the inverse of the current mute state, so each tap flips it, with
                        // a toast.
                        handleCruiseVoiceChanged(true, !BaseTTSPlayer.getInstance().isNaviMuteState());
                    }

                    if (mNaviSettingDialogAdapter != null) {
                        mNaviSettingDialogAdapter.updateView(position);
                    }
                }
            });
            mNaviSettingDialog.init();
        } else {
            mFragment.dismissDialog(mNaviSettingDialog);
        }

        mFragment.showDialog(mNaviSettingDialog, BaseDialog.Position.Right);

    }

    /**
     * The toast reads the mute state back after setting it, so the message reflects the stored
     * state. For example, open = true gives isNaviMuteState() true, which shows the muted message.
     */
    private void handleCruiseVoiceChanged(boolean isShowToast, boolean open) {
        BaseTTSPlayer.getInstance().setNaviMuteState(open);

        if (isShowToast) {
            if (!BaseTTSPlayer.getInstance().isNaviMuteState()) {
                TipTool.onCreateToastDialog(NavCommonFuncModel.getInstance().getActivity(), "导航播报已开启");
            } else {
                TipTool.onCreateToastDialog(NavCommonFuncModel.getInstance().getActivity(), "导航播报已静音");
            }
        }
    }

    /**
     * Builds the focus group for the navigator controls. It needs a non-null navigatorView, and if
     * any of the seven control views is missing it returns without changing the focus areas.
     */
    public void onInitFocus() {
        if (navigatorView != null) {
            mFocusArea = null;

            if (mFocusArea == null) {
                mSetting = navigatorView.findViewById(com.baidu.navisdk.R.id.bnav_rg_cp_setting);
                mQuit = navigatorView.findViewById(com.baidu.navisdk.R.id.bnav_rg_cp_quit);
                mOverview = navigatorView.findViewById(com.baidu.navisdk.R.id.bnav_rg_cp_overview_rc);
                mLoc = navigatorView.findViewById(com.baidu.navisdk.R.id.bnav_rg_cp_loc_rl);
                mZoomIn = navigatorView.findViewById(com.baidu.navisdk.R.id.bnav_rg_cp_zoomin);
                mZoomOut = navigatorView.findViewById(com.baidu.navisdk.R.id.bnav_rg_cp_zoomout);
                mMapControll = navigatorView.findViewById(com.baidu.navisdk.R.id.bnav_rg_cp_mapcontroll_rc);

                if (mSetting == null || mQuit == null || mOverview == null || mLoc == null ||
                        mZoomIn == null || mZoomOut == null || mMapControll == null) {
                    return;
                }

                // A new group is built on every call, replacing any earlier one, since mFocusArea
                // is reset just above.
                mFocusArea = new FocusGroup(navigatorView, 4, true);

                //焦点顺序：退出、定位、地图控制、全览、设置、放大、缩小
                mFocusArea.addView(mQuit).addView(mLoc).addView(mMapControll).addView(mOverview).addView(mSetting).addView(mZoomIn).addView(mZoomOut);
            }
            //调整焦点位置
            FocusManager.getInstance().setFocusAreas(new FocusItem[]{mFocusArea});
            FocusManager.getInstance().requestFocus(mFocusArea);
        }
    }

}

/*
 * Runs the cruise (electronic dog) screen for a BNCruiserFragment by driving the BCruiser
 * singleton through the fragment's lifecycle. onCreateContentView sets up the dialog manager,
 * view, listener, day/night style, trajectory recording and audio route, then starts cruising;
 * resume, pause and destroy only reach BCruiser once that setup finished. The fragment's
 * performed-cruiser-back flag is shared by back press, page jump and destroy, so onDestroy calls
 * quitCruise only while that flag is still false. A type-1 page jump can be stored and replayed
 * later from onResume or onInitView, and onInitFocus registers the on-screen buttons for focus
 * navigation.
 */
package com.baidu.baidunavis.wrapper;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.baidunavis.BaiduNaviManager;
import com.baidu.baidunavis.NavMapAdapter;
import com.baidu.baidunavis.control.BNCruiseDialogManager;
import com.baidu.baidunavis.control.NavDayNightController;
import com.baidu.baidunavis.control.NavMapController;
import com.baidu.baidunavis.control.NavTrajectoryController;
import com.baidu.baidunavis.model.NavCommonFuncModel;
import com.baidu.baidunavis.tts.BaseTTSPlayer;
import com.baidu.baidunavis.ui.BNCruiserFragment;
import com.baidu.carlife.AppContext;
import com.baidu.carlife.focus.FocusItem;
import com.baidu.carlife.focus.FocusManager;
import com.baidu.carlife.focus.FocusGroup;
import com.baidu.carlife.logic.AudioRouteManager;
import com.baidu.carlife.presentation.dialog.DialogManager;
import com.baidu.navi.util.StatisticManager;
import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.ui.cruise.BCruiser;
import com.baidu.navisdk.ui.cruise.BCruiserConfig;
import com.baidu.navi.cruise.IBCruiserListener;
import com.baidu.navisdk.util.jar.JarUtils;

/**
 * 电子狗主页面Wrapper类
 */
public class BNCruiserAcitivityWrapper {

    /**
     * 电子狗Fragment的实例
     */
    private BNCruiserFragment mFragment = null;

    /**
     * Set to true only at the end of a full setup in onCreateContentView; resume, pause and
     * destroy cleanup depend on it, so a run that backed out early never touches BCruiser there.
     */
    private boolean bCreated = false;

    /**
     * Root view returned by BCruiser.init; it stays null when creation backed out, which makes
     * onInitFocus do nothing.
     */
    private View view;
    /**
     * -1 means no page jump is pending. A type-1 jump stays stored here while the current fragment
     * is a Galdera fragment, and onResume and onInitView replay it.
     */
    private int mJumpType = -1;
    /**
     * Argument stored with the pending jump and passed again on replay; it is reset to null
     * whenever the jump is cleared.
     */
    private Object mArg = null;

    private final Handler mHandler = new Handler();

    /**
     * The fragment is dereferenced directly by onBackPressed, onDestroy and the page-jump
     * listener, so it must not be null.
     */
    public BNCruiserAcitivityWrapper(BNCruiserFragment frag) {
        mFragment = frag;
    }

    /**
     * Returns null and goes back through backTo(17, null) when JarUtils.getAsJar() is false.
     * Otherwise it returns the cruise view after BCruiser has been given its dialog interface and
     * listener and has started cruising.
     */
    public View onCreateContentView(LayoutInflater inflater) {
        View rootView = null;
        if (!JarUtils.getAsJar()) {
            bCreated = false;
            if (mFragment != null && mFragment.getNaviFragmentManager() != null) {
                mFragment.getNaviFragmentManager().backTo(17, null);
            }
            return rootView;
        }

        BaseTTSPlayer.getInstance().setEnableTimeOut(true);
        // 调用初始化接口，参数为viewMode
        Bundle configParams = new Bundle();
        configParams.putInt("cruiser_view_mode", 1);
        // The static config gets the same view mode as the bundle entry, so code reading either
        // one sees mode 1.
        BCruiserConfig.pRGViewMode = 1;
        // The dialog manager interface is handed to BCruiser before init, so it is already in
        // place while init runs.
        mCruiseDialogManager = new BNCruiseDialogManager(BNCruiserFragment.mActivity, mFragment);
        BCruiser.getInstance().setCruiseDialogManagerInterface(mCruiseDialogManager.getCruiseDialogManagerInterface());
        view = BCruiser.getInstance().init(BNCruiserFragment.mActivity, configParams,
                NavMapController.getInstance().getNMapView());
        // 设置事件监听
        BCruiser.getInstance().setListener(mBCruiserListener);
        //通知开始巡航
        BCruiser.getInstance().startCruise();
        // Calling the listener directly applies the current day or night style right away;
        // registering it alone would only react to later changes.
        mOnDayNightChangedListener.onDayNightChanged(NavDayNightController.getInstance().isDay());
        NavDayNightController.getInstance().registerDayNightListener(mOnDayNightChangedListener);
        BaiduNaviManager.getInstance().notifyNaviBeginChanged(1);
        // 开始记录轨迹
        NavTrajectoryController.getInstance().startRecord("", "我的位置", 3, true, true);
        // Set only after every earlier step; if one of them throws, bCreated stays false and
        // lifecycle cleanup skips BCruiser.
        bCreated = true;
        AudioRouteManager.getInstance().switchRoute(2, 1);
        // 电子狗使用情况统计
        StatisticManager.onEventStart(AppContext.getContext(), "1066", "电子狗使用时长");
        rootView = view;
        return rootView;
    }

    public void onResume() {
        if (bCreated) {
            BCruiser.getInstance().onResume();
        }
        // Replays a stored jump; for type 1 the stored mJumpType is no longer -1, so the quit,
        // audio and statistics steps are not repeated.
        if (mJumpType != -1) {
            if (mBCruiserListener != null) {
                mBCruiserListener.onPageJump(mJumpType, mArg);
            }
        }
    }

    /**
     * Same replay as in onResume, so a jump stored while another fragment was current is retried
     * once this view is set up again.
     */
    public void onInitView() {
        if (mJumpType != -1) {
            if (mBCruiserListener != null) {
                mBCruiserListener.onPageJump(mJumpType, mArg);
            }
        }
    }

    public void onPause() {
        if (bCreated) {
            BCruiser.getInstance().onPause();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        BCruiser.getInstance().onConfigurationChanged(newConfig);
    }

    /**
     * back压栈，用于返回键逻辑
     */
    public void onBackPressed() {

        // BCruiser.onBackPressed is only asked while the flag is false; its boolean result becomes
        // the flag, so a true return makes onDestroy skip quitCruise.
        if (!mFragment.getPerformedCruiserBack()) {
            mFragment.setPerformedCruiserBack(BCruiser.getInstance().onBackPressed());
        }
    }

    public void onDestroy() {
        // The TTS timeout and the navi-begin notification are undone whether or not creation
        // succeeded, mirroring onCreateContentView; the rest runs only when bCreated is true.
        BaseTTSPlayer.getInstance().setEnableTimeOut(false);
        //通知导航结束状态
        BaiduNaviManager.getInstance().notifyNaviBeginChanged(0);
        if (bCreated) {
            NavDayNightController.getInstance().unregisterDayNightListener(mOnDayNightChangedListener);
            if (!mFragment.getPerformedCruiserBack()) {
                mFragment.setPerformedCruiserBack(true);
                BCruiser.getInstance().quitCruise();
            }
            // Runs after the quit check, then restores map data and closes any open trajectory
            // record.
            BCruiser.destory();
            NavCommonFuncModel.sIsAnologNavi = false;
            // 恢复地图模式
            NavMapAdapter.getInstance().restoreMapData();
            // 未结束轨迹记录做结束处理
            NavTrajectoryController.getInstance().endRecord("目的地", false, false, false);
        }
    }

    private View mQuitBtn;
    private View mItsVoiceButton;
    private View mItsButton;
    private View mLocationView;
    private View mZoomInBtnView;
    private View mZoomOutBtnView;
    private FocusGroup mFocusArea;

    private BNCruiseDialogManager mCruiseDialogManager;

    /**
     * Builds the focus group lazily, only once. If any of the six views is missing it returns
     * without pushing anything, and mFocusArea stays null so the next call looks again. Focus is
     * requested only when no dialog is shown, so an open dialog keeps focus.
     */
    public void onInitFocus() {
        if (view != null) {
            if (mFocusArea == null) {
                mQuitBtn = view.findViewById(R.id.bnav_cruise_rg_btn_quit);
                mItsVoiceButton = view.findViewById(R.id.bnav_cruise_btn_its_voice_witch);
                mItsButton = view.findViewById(R.id.bnav_cruise_btn_its_switch);
                mLocationView = view.findViewById(R.id.bnav_cruise_location_layout);
                mZoomInBtnView = view.findViewById(R.id.bnav_cruise_btn_zoom_in);
                mZoomOutBtnView = view.findViewById(R.id.bnav_cruise_btn_zoom_out);

                if (mQuitBtn == null || mItsVoiceButton == null ||
                        mItsButton == null || mLocationView == null ||
                        mZoomOutBtnView == null || mZoomInBtnView == null) {
                    return;
                }
                mFocusArea = new FocusGroup(view, 4, true);
                mFocusArea.add(mQuitBtn).add(mLocationView)
                        .add(mItsVoiceButton).add(mItsButton)
                        .add(mZoomInBtnView).add(mZoomOutBtnView);
            }
            FocusManager.getInstance().pushFocusAreas(new FocusItem[]{mFocusArea});
            if (!DialogManager.getInstance().isDialogShown()) {
                FocusManager.getInstance().requestFocus(mFocusArea);
            }
        }
    }

    private IBCruiserListener mBCruiserListener = new IBCruiserListener() {

        @Override
        public void notifyStartCruiser() {

        }

        @Override
        public void notifyQuitCruiser() {

        }

        @Override
        public void notifyLoacteData(LocData locData) {

        }

        @Override
        public void onPageJump(final int jumpType, final Object arg) {
            // Example: a type-1 jump arrives while a Galdera fragment is current, so mJumpType is
            // -1; the cruise quits, the audio route switches and the timer ends, then the jump is
            // stored. On onResume the replay finds mJumpType 1 and skips those steps. If a Galdera
            // fragment is no longer current, it clears the jump and goes back.
            if (1 == jumpType) {

                if (mJumpType == -1) {
                    BCruiser.getInstance().quitCruise();
                    AudioRouteManager.getInstance().switchRoute(2, 2);
                    //电子狗使用时长统计
                    StatisticManager.onEventEnd(AppContext.getContext(), "1066", "电子狗使用时长");
                }

                mJumpType = jumpType;
                mArg = arg;

                // Inside a Galdera fragment the jump stays pending for a later replay. Otherwise
                // it is cleared, and the fragment goes back with the back flag set, so onDestroy
                // will not quit the cruise again.
                if (mFragment.getNaviFragmentManager()
                        .isGalderaFragment(mFragment.getNaviFragmentManager()
                                .getCurrentFragmentType())) {
                    mJumpType = jumpType;
                    mArg = arg;
                } else {
                    mJumpType = -1;
                    mArg = null;
                    mFragment.manualBackPressed();
                    mFragment.setPerformedCruiserBack(true);
                }
            } else if (2 == jumpType) {
                // For type 2, arg is cast to Boolean. True opens the download activity tagged
                // "key_from_cruiser", and false goes back one fragment. Other jump types do
                // nothing.
                boolean bShowOfflineDownload = (Boolean) arg;
                if (bShowOfflineDownload) {
                    BaiduNaviManager.getInstance().launchDownloadActivity(mFragment.getActivity(),
                            "key_from_cruiser");
                } else {
                    if (mFragment.getNaviFragmentManager() != null)
                        mFragment.getNaviFragmentManager().back(null);
                }
            }
        }
    };

    private NavDayNightController.OnDayNightChangedListener mOnDayNightChangedListener = new NavDayNightController.OnDayNightChangedListener() {
        @Override
        public void onDayNightChanged(boolean isDay) {
            // Selects map style mode 4 for day and 5 for night, then updates the cruise UI to the
            // same day/night state.
            BNMapController.getInstance().setStyleMode(isDay ? 4 : 5);
            BCruiser.getInstance().onUpdateStyle(isDay);
        }
    };

}

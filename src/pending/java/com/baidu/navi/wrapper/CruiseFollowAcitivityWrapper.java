/*
 * Runs a cruise follow screen for a fragment by passing the fragment's lifecycle calls to the
 * shared BCruiser. onCreateContentView builds the cruiser view, wires dialogs, listeners and
 * day/night styling, starts cruising and trajectory recording, and then sets bCreated. onResume,
 * onPause and onDestroy act on the cruiser only once that flag is set. Page jumps from the cruiser
 * listener are either handled at once or, while a galdera fragment is current, kept in mJumpType
 * and mArg and replayed from onResume or onInitView. onInitFocus builds one focus group over six
 * cruise views for key navigation.
 */
package com.baidu.navi.wrapper;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.baidunavis.BaiduNaviManager;
import com.baidu.baidunavis.NavMapAdapter;
import com.baidu.baidunavis.control.NavDayNightController;
import com.baidu.baidunavis.control.NavMapController;
import com.baidu.baidunavis.control.NavTrajectoryController;
import com.baidu.baidunavis.model.NavCommonFuncModel;
import com.baidu.baidunavis.tts.BaseTTSPlayer;
import com.baidu.galdera.AppContextProvider;
import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.R;
import com.baidu.galdera.focus.FocusArea;
import com.baidu.galdera.focus.FocusGroup;
import com.baidu.galdera.focus.FocusManager;
import com.baidu.galdera.logic.AudioRouteManager;
import com.baidu.navi.cruise.BCruiser;
import com.baidu.navi.cruise.BCruiserConfig;
import com.baidu.navi.cruise.IBCruiserListener;
import com.baidu.navi.cruise.control.BNCruiseDialogManager;
import com.baidu.navi.cruise.control.EnterQuitLogicManager;
import com.baidu.navi.fragment.CruiseFollowFragment;
import com.baidu.navi.util.StatisticManager;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.model.datastruct.LocData;

public class CruiseFollowAcitivityWrapper {

	private CruiseFollowFragment mFragment = null;
	private View view;
	/**
	 * Becomes true only at the end of onCreateContentView; lifecycle forwarding and teardown
	 * depend on it.
	 */
	private boolean bCreated = false;
	/**
	 * -1 means no pending jump; otherwise it holds, together with mArg, a jump kept until the next
	 * onResume or onInitView.
	 */
	private int mJumpType = -1;
	private Object mArg = null;
	private BNCruiseDialogManager mCruiseDialogManager;
	private final Handler mHandler = new Handler();
    /**
     * Built once by onInitFocus and reused on later calls.
     */
    private FocusGroup mFocusArea;
    private View mItsVoiceButton;
    private View mLocationView;
    private View mQuitBtn;
    private View mZoomOutBtnView;
    private View mZoomInBtnView;
    private View mItsButton;

	public CruiseFollowAcitivityWrapper(CruiseFollowFragment frag) {
		mFragment = frag;
	}

	private IBCruiserListener mBCruiserListener = new IBCruiserListener() {

		@Override
		public void onPageJump(int jumpType, Object arg1) {
			if (1 == jumpType) {
				turnOnUnexpectPrompt();
				// Quits only when no jump is already pending, so replaying a stored jump does not
				// quit the cruise twice; the audio route and statistic calls end what
				// onCreateContentView started.
				if (mJumpType == -1) {
					BCruiser.getInstance().quitCruise();
                    AudioRouteManager.getInstance().setRouteMode(2, 2);
                    StatisticManager.onEventEnd(AppContextProvider.getContext(),"1066","电子狗使用时长");
				}
				mJumpType = jumpType;
				mArg = arg1;
				// While a galdera fragment is current, the jump is kept for a later replay.
				// Otherwise it is cleared and back is performed at once.
				if (mFragment.getNaviFragmentManager().isGalderaFragment(
						mFragment.getNaviFragmentManager()
								.getCurrentFragmentType())) {
					mJumpType = jumpType;
					mArg = arg1;
				} else {
					mJumpType = -1;
					mArg = null;
					// Clearing the pending jump first stops later onResume calls from replaying
					// it; the performed-back flag then keeps onBackPressed and onDestroy from
					// quitting the cruiser again.
					mFragment.manualBackPressed();
					mFragment.setPerformedCruiserBack(true);
				}
			} else if (2 == jumpType) {
				// Type 2 needs a non-null Boolean, because arg1 is cast and unboxed: true opens
				// the download activity tagged as coming from the cruiser, false goes back when a
				// fragment manager exists.
				boolean bShowOfflineDownload = (Boolean) arg1;
				if (bShowOfflineDownload) {
					BaiduNaviManager.getInstance().launchDownloadActivity(
							mFragment.getActivity(), "key_from_cruiser");
				} else {
					if (null != mFragment.getNaviFragmentManager()) {
						mFragment.getNaviFragmentManager().back(null);
					}
				}
			}

		}

		@Override
		public void notifyLoacteData(LocData arg0) {
		}

		@Override
		public void notifyQuitCruiser() {

		}

		@Override
		public void notifyStartCruiser() {

		}

	};

	public View onCreateContentView(LayoutInflater inflater) {

		BaseTTSPlayer.getInstance().setEnableTimeOut(true);
		Bundle bundle = new Bundle();
		// The bundle and BCruiserConfig.pRGViewMode both get view mode 1 before BCruiser.init
		// reads the bundle.
		bundle.putInt("cruiser_view_mode", 1);
		BCruiserConfig.pRGViewMode = 1;

		GalderaActivity activity = CruiseFollowFragment.mActivity;
		mCruiseDialogManager = new BNCruiseDialogManager(
				activity, mFragment);
		// The dialog manager's interface is handed over before init and startCruise, so it is
		// already set when the cruise starts.
		BCruiser.getInstance().setCruiseDialogManagerInterface(
				mCruiseDialogManager.getCruiseDialogManagerInterface());

		view = BCruiser.getInstance().init(CruiseFollowFragment.mActivity, bundle,
				NavMapController.getInstance().getNMapView());
		BCruiser.getInstance().setListener(mBCruiserListener);

		// EnterQuitLogicManager reports to the same listener, so its jumps also pass through the
		// deferral logic.
		EnterQuitLogicManager.getmInstance().setListener(mBCruiserListener);

		BCruiser.getInstance().startCruise();
		// Called directly once so the map style matches the current mode before any change is
		// reported.
		mOnDayNightChangedListener.onDayNightChanged(NavDayNightController
				.getInstance().isDay());
		NavDayNightController.getInstance().registerDayNightListener(
				mOnDayNightChangedListener);

		BaiduNaviManager.getInstance().notifyNaviBeginChanged(1);
		// 开始记录轨迹
		NavTrajectoryController.getInstance().startRecord("", "我的位置", 3, true,
				true);
		bCreated = true;

        // Paired with setRouteMode(2, 2) and onEventEnd in the type-1 jump branch.
        AudioRouteManager.getInstance().setRouteMode(2, 1);
        StatisticManager.onEventStart(AppContextProvider.getContext(),"1066","电子狗使用时长");
		return view;
	}

	public void onResume() {
		if (bCreated) {
			BCruiser.getInstance().onResume();
		}
		// Replays a stored jump; if a galdera fragment is still current, the listener keeps it
		// pending again.
		if (mJumpType != -1 && null != mBCruiserListener) {
			mBCruiserListener.onPageJump(mJumpType, mArg);
		}
	}

	public void onInitView() {
		// Replays a pending jump once the view is ready, just as onResume does.
		if (mJumpType != -1 && null != mBCruiserListener) {
			mBCruiserListener.onPageJump(mJumpType, mArg);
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

	public void onBackPressed() {
		// The cruiser handles back at most until it returns true; that result becomes the
		// performed-back flag, and later presses are skipped.
		if (!mFragment.getPerformedCruiserBack()) {
			mFragment.setPerformedCruiserBack(BCruiser.getInstance()
					.onBackPressed());
		}
	}

	public void onDestroy() {
		// The timeout and navigation-begin state are reset even if the view was never created.
		BaseTTSPlayer.getInstance().setEnableTimeOut(false);
		BaiduNaviManager.getInstance().notifyNaviBeginChanged(0);
		if (bCreated) {
			NavDayNightController.getInstance().unregisterDayNightListener(
					mOnDayNightChangedListener);
			// Quits only if no earlier back path has done so, and marks it done before the cruiser
			// is destroyed.
			if (!mFragment.getPerformedCruiserBack()) {
				mFragment.setPerformedCruiserBack(true);
				BCruiser.getInstance().quitCruise();
			}
			BCruiser.destory();
			NavCommonFuncModel.sIsAnologNavi = false;

			NavMapAdapter.getInstance().restoreMapData();
            //停止记录轨迹
            NavTrajectoryController.getInstance().endRecord("目的地", false, false, false);
		}

	}

	private NavDayNightController.OnDayNightChangedListener mOnDayNightChangedListener = new NavDayNightController.OnDayNightChangedListener() {

		@Override
		public void onDayNightChanged(boolean isDay) {
			// Updates both the map controller's style mode and the cruiser's style so the two stay
			// matched.
			BNMapController.getInstance().setStyleMode(isDay ? 4 : 5);
			BCruiser.getInstance().onUpdateStyle(isDay);
		}
	};


    public void onInitFocus(){
        if (view != null) {
            if (mFocusArea == null) {
                mItsVoiceButton = view.findViewById(R.h.bnav_cruise_btn_its_voice_witch);
                setFocusListener(mItsVoiceButton);
                mLocationView = view.findViewById(R.h.bnav_cruise_location_layout);
                setFocusListener(mLocationView);
                mQuitBtn = view.findViewById(R.h.bnav_cruise_rg_btn_quit);
                mZoomOutBtnView=view.findViewById(R.h.bnav_cruise_btn_zoom_out);
                setFocusListener(mZoomOutBtnView);
                mZoomInBtnView=view.findViewById(R.h.bnav_cruise_btn_zoom_in);
                setFocusListener(mZoomInBtnView);
                mItsButton = view.findViewById(R.h.bnav_cruise_btn_its_switch);
                setFocusListener(mItsButton);

                // If any of the six views is missing, no group is built and mFocusArea stays null,
                // so the next call looks the views up again.
                if ((mQuitBtn == null) || (mItsVoiceButton == null)  || (mItsButton == null) || (mLocationView == null)||(mZoomOutBtnView==null)||(mZoomInBtnView==null)) {
                    return;
                }
                mFocusArea = new FocusGroup(view, 4, true);
                // Views join the group in this chained order: voice, ITS switch, zoom in, zoom
                // out, quit, location.
                mFocusArea.add(mItsVoiceButton).add(mItsButton).add(mZoomInBtnView).add(mZoomOutBtnView).add(mQuitBtn).add(mLocationView);
            }
            // Runs on every call, even with a cached group, making this group the single and
            // current focus area.
            FocusManager.getInstance().setFocusAreas(new FocusArea[]{mFocusArea});
            FocusManager.getInstance().setCurrentFocusArea(mFocusArea);
        }
    }

    private void showQuitBtn(){
        if (mQuitBtn != null) {
            mQuitBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When a view with this listener gains focus, the quit button is made visible.
     */
    private void setFocusListener(View view){
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    showQuitBtn();
                }
            }
        });
    }

	/**
	 * Sets all four close flags to 0 in the route guider's cruise settings; the type-1 jump branch
	 * calls this before it quits.
	 */
	private void turnOnUnexpectPrompt(){
		Bundle bundle = new Bundle();
		bundle.putInt("CloseSpeedCamera", 0);
		bundle.putInt("CloseTrafficLightCamera", 0);
		bundle.putInt("ClosePeccanryCamera", 0);
		bundle.putInt("CloseTrafficSign", 0);
		BNRouteGuider.getInstance().SetCruiseSetting(bundle);
	}
}

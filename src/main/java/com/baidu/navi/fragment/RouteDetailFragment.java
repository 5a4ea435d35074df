/*
 * Shows a route overview page over the map, with a details panel from which the user can start
 * real or simulated guidance, switch to another route, or go back. Lifecycle callbacks set up and
 * tear down three things: the panel view, a map observer that toggles the parking button, and the
 * route-detail proxy that delivers listener callbacks. Starting navigation reads the start and end
 * nodes from the shared route plan model, packs them into a bundle, trims the back stack and shows
 * fragment type 113. About a second after the view is created, and again when the panel asks, an
 * asynchronous parking search runs around the destination. Its result arrives on a main-looper
 * handler, which marks the parking points on the map.
 */
package com.baidu.navi.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.carlife.R;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.carlife.core.connect.ConnectManager;
import com.baidu.carlife.status.CarlifeStatusManager;
import com.baidu.carlife.util.Logger2;
import com.baidu.galdera.view.dialog.DialogHelper;
import com.baidu.galdera.view.dialog.AlertDialogBuilder;
import com.baidu.navi.controller.TrackController;
import com.baidu.navi.util.NaviAccountUtils;
import com.baidu.navisdk.comapi.base.BNSubject;
import com.baidu.navisdk.comapi.geolocate.BNGeoLocateManager;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.mapcontrol.BNMapObserver;
import com.baidu.navisdk.module.nearbysearch.poisearch.BNPoiSearcher;
import com.baidu.navi.routedetails.proxy.BNRouteDetail;
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.jni.nativeif.JNITrajectoryControl;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.datastruct.SearchCircle;
import com.baidu.navisdk.model.datastruct.SearchParkPoi;
import com.baidu.navisdk.model.modelfactory.NaviDataEngine;
import com.baidu.navisdk.model.modelfactory.PoiSearchModel;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.ui.routedetails.IBNRouteDetailsListener;
import com.baidu.navisdk.ui.routedetails.RGRouteDetailsOutlineItemView;
import com.baidu.navisdk.ui.routedetails.RGRouteDetailsView;
import com.baidu.navisdk.ui.routeguide.BNavConfig;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.ui.routeguide.model.RGParkPointModel;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.db.DBManager;

import java.util.ArrayList;

/**
 * 路线详览页面，查看路线总览图
 */
public class RouteDetailFragment extends MapContentFragment {

    /**
     * Fully qualified class name; it tags the resume log and the log written when a parking search
     * fails.
     */
    private static final String TAG = RouteDetailFragment.class.getName();
    public static final String KEY_FROM_ROUTE_GUIDE = "from_route_guide";
    public static final String KEY_FROM_MULTI_ROUTE_DEMO = "from_multi_route_demo";
    /**
     * Show-bundle key read in onCreateContentView. When it is true, the page views a route other
     * than the current one, which changes the setup in onResume and the bundle sent on back
     * navigation.
     */
    public static final String KEY_IS_OTHER_ROUTE_DETAIL = "is_other_route_detail";
    
    public static final String TURNING_INFO = "turning_info";
    public static final String TURNING_MARK = "turning_mark";
    public static final String FIRST_ROUTE_DETAIL = "first_route_detail";
    /**
     * Request code passed to startActivityForResult when the system location settings open;
     * onActivityResult matches it to check GPS again.
     */
    private static final int GPS_SETTING_INTENT = 0x01;
    /**
     * Chooses whether startRealNavi records the track start name on a new worker thread or
     * synchronously on the calling thread.
     */
    private boolean isAsy = true;
    
    /**
     * 路线规划数据模型类
     */
    private RoutePlanModel mRoutePlanModel = null;
    
    /**
     * 路径总览面板
     */
    private RGRouteDetailsView mRGRouteDetailsView = null;
    
    /**
     * Built lazily by showGPSSettingDialog and then kept, so repeated prompts reuse one dialog
     * instance.
     */
    private AlertDialogBuilder mGpsSettingAlertDialog = null;
    private FocusArea mFocusAreaLeft;
    private FocusArea mFocusAreaRight;
    /**
     * Root view of the details panel; it is returned as the fragment content and serves as the
     * root of the focus chain.
     */
    private ViewGroup mGroupView;
    
    /** handler用于处理SDK消息  **/
    private Handler mHandler;
    
    /**
     * 是否为查看其他路线的路线总览模式
     */
    private boolean mIsSeeOtherRoute = false;
    
    
    private ArrayList<RGRouteDetailsOutlineItemView> mViewList;
    
    
    /**
     * 是否已在页面显示 才能使得搜索handle开始工作
     */
    private boolean mCanSearchResultHandlerWork = false;
    
    /**
     * 停车场数据源
     */
    private ArrayList<SearchParkPoi> mParkPoiList;
    
    /**
     * Added to the map controller in onCreateContentView and removed in onDestroyView, so it
     * reacts only while the view exists.
     */
    private BNMapObserver mBNRouteDetailObserver = new BNMapObserver() {
        
        @Override
        public void update(BNSubject subject, int type, int event, Object parameters) {
            // Only event 514 of type 2 is handled. It toggles the parking button: if the button is
            // shown it is hidden, otherwise the panel switches it on.
            if (type == 2) {
                switch (event) {
                case 514:
                    // 切换停车场按钮的显示
                    if (mRGRouteDetailsView != null) {
                        if (mRGRouteDetailsView.isParkButtonShow()) {
                            mRGRouteDetailsView.hideParkButton();
                        } else {
                            mRGRouteDetailsView.switchParkButton();
                        }
                    }
                    break;
                default:
                    break;
                }
            }
        }

        
    };
    
    /**
     * Receives callbacks from the panel and the route-detail proxy. It is handed to the panel when
     * the panel is created, and to the proxy on each resume in other-route mode.
     */
    private IBNRouteDetailsListener mBNRouteDetailsListener = new IBNRouteDetailsListener() {
        
        @Override
        public void onStartNavi(boolean isAnologNavi) {
            RouteDetailFragment.this.startNavi(isAnologNavi);
        }

        @Override
        public void onStartRealNavi() {
            RouteDetailFragment.this.startRealNavi();
            
            // Saves the current route input as the last navigation points once startRealNavi
            // returns; it relies on mRoutePlanModel, which onAttach sets.
            DBManager.addLastNaviPointsToDB(mRoutePlanModel.getRouteInput());
        }

        @Override
        public void onSwitchOtherRoute(int switchIndex) {
            // The wait dialog shown here is dismissed in onNotifySwitchResult, whatever result
            // code arrives.
            BNRouteDetail.getInstance().showWaitProgressDialog(getContext());
            BNRouteGuider.getInstance().switchingToAvoidRoute(true, switchIndex);
        }

        @Override
        public void onNotifySwitchResult(int retCode) {  
            BNRouteDetail.getInstance().dismissWaitProgressDialog();
            // Code 0 returns to fragment type 113 with isSwitch set and then runs the guidance
            // state machine. Code 1 shows a failure toast and lets the panel handle back. Any
            // other code only closes the wait dialog.
            if (retCode == 0) {
                // Back navigation is skipped when the host activity is null or finishing.
                if (RouteDetailFragment.mActivity == null 
                        || RouteDetailFragment.mActivity.isFinishing()) {
                    return;
                }
                Bundle b = new Bundle();
                b.putBoolean("isSwitch", true);
                backTo(113, b);
                
                RouteGuideFSM.getInstance().run("收到偏航算路成功消息");
                
            } else if (retCode == 1) {
                TipTool.onCreateToastDialog(getContext(),
                        R.string.switch_other_route_failed);
                if (mRGRouteDetailsView != null) {
                    mRGRouteDetailsView.onBackPressed();
                }
            }
        }

        @Override
        public void onPageJump(int jumpTiming, Object arg) {
            // Timing 1 goes back one page and adds isSwitch only in other-route mode. Timing 2
            // returns to fragment type 17 with no bundle. Other values are ignored.
            switch (jumpTiming) {
            case 1:
                if (RouteDetailFragment.mActivity == null
                        || RouteDetailFragment.mActivity.isFinishing()) {
                    return;
                }
                Bundle bundle = null;
                if (mIsSeeOtherRoute) {
                    bundle = new Bundle();
                    bundle.putBoolean("isSwitch", true);
                }
                back(bundle);
                break;
            case 2:
                if (RouteDetailFragment.mActivity == null
                        || RouteDetailFragment.mActivity.isFinishing()) {
                    return;
                }
                backTo(17, null);
                break;

            default:
                break;
            }
        }

        @Override
        public void onHideSidePanel() {
        }

        @Override
        public void onShowSidePanel() {
        }

        @Override
        public void onResetMapCtrlPanel() {
            // Each step is skipped when its view is null; the forced reload uses the details
            // panel's root view as its container.
            if(mMapControlPanel != null) {
                mMapControlPanel.show();
            }
            
            // hack 强制刷新立即生效
            if(RouteDetailFragment.this.mRGRouteDetailsView != null) {
                RouteDetailFragment.this.forseReloadMapControlPanel(RouteDetailFragment.this.mRGRouteDetailsView.getRootView());
            }
        }
        
        @Override
        public void onUpdate(int type, int arg1, int arg2, Object obj) {
            // Type 2 requests a new parking search near the destination, and type 7 passes obj,
            // cast to a string, to openWebView; other types are ignored.
            switch (type) {
            case 2:
                
                searchDestPark();
                break;
            case 7:
                openWebView((String) obj);
                break;
            default:
                break;
            }
        }
        
        private void openWebView(String title) {
            // Only reports a missing network with a toast; the title argument is not read.
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                TipTool.onCreateToastDialog(getContext(), R.string.travel_ref_network_exception);
            }
        }

        @Override
        public void onYawingBackGuiding() {
            // The bundle carries isSwitch only when another route was being viewed. In that mode
            // the saved browse info is restored and the other route is cancelled before leaving.
            Bundle bundle = null;
            if (mIsSeeOtherRoute){
                //explore other route deeply,should point route back,if not, the route keep the map view status.
                mRoutePlanModel.restoreCurRouteNaviBrowseInfo();
                BNRouteGuider.getInstance().cancelOtherRoute();
                bundle = new Bundle();
                bundle.putBoolean("isSwitch", true);
            }
            back(bundle);
        }
    };
    
    /**
     * Empty override: this page adds no map setup of its own at this hook.
     */
    @Override
    protected void onInitMap() {
        
    };

    @Override
    public void onAttach(Activity activity) {
        // The route plan model is fetched before the base attach runs, so every later callback
        // that reads mRoutePlanModel finds it set.
        mRoutePlanModel = 
                (RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel");
        super.onAttach(activity);
        
    }

    @Override
    public void onDetach() {
        super.onDetach();
    
    }

    @Override
    public void onDestroyView() {
        // Teardown runs in this order: hide and destroy the panel, stop applying parking results,
        // restore the map style, release the proxy, then remove the map observer.
        if (mRGRouteDetailsView != null) {
            mRGRouteDetailsView.hide();
            mRGRouteDetailsView.destory();
        }
        
        mCanSearchResultHandlerWork = false;
        // Style mode 2 is used when the real day style is active, 3 otherwise; onUpdateStyle sets
        // 6 or 7 while this page is shown.
        BNMapController.getInstance().setStyleMode(BNStyleManager.getRealDayStyle() ? 2 : 3);
        BNRouteDetail.getInstance().deInit();
        
        BNMapController.getInstance().deleteObserver(mBNRouteDetailObserver);
        super.onDestroyView();
    }
    
    @Override
    public void onResume() {
        // In other-route mode the proxy is initialised again with the listener on every resume,
        // because onPause deinitialises it. The guider is also put into browse status.
        if (mIsSeeOtherRoute) {
            BNRouteDetail.getInstance().init(mBNRouteDetailsListener, mActivity);
            BNRouteGuider.getInstance().setBrowseStatus(true);
        }
        
        if (mRGRouteDetailsView != null) {
            mRGRouteDetailsView.onShow();
        }
        
        // Parking results that reach mHandler are applied from here on. The flag is cleared only
        // in onDestroyView, not in onPause.
        mCanSearchResultHandlerWork = true;
        // The GaldeRa connection status is refreshed from the connect manager on every resume.
        if(ConnectManager.getInstance().isConnected())
        {
            CarlifeStatusManager.getInstance().setConnected(true);
        }
        else
        {
            CarlifeStatusManager.getInstance().setConnected(false);
        }
        LogUtil.e("wywy","detail fragment onResume");
        super.onResume();
        Logger2.logTag(TAG);
    }

    @Override
    public void onPause() {
        // Clears the zoom button listener and deinitialises the proxy, undoing what onResume and
        // view creation set up.
        if(mMapControlPanel != null){
            mMapControlPanel.setZoomBtnClickListener(null);
        }
        if (mRGRouteDetailsView != null) {
            mRGRouteDetailsView.onHide();
        }
        BNRouteDetail.getInstance().deInit();
        super.onPause();
    }
    
    
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the location settings screen returns, GPS is checked again. If it is still off, the
        // prompt is shown again. If it is on, the stored dialog is shown, provided the activity is
        // alive and the dialog exists.
        switch (requestCode) {
        case GPS_SETTING_INTENT:
            if(!BNGeoLocateManager.getInstance().isGpsEnabled()){
                showGPSSettingDialog();
            } else {
                if(mActivity != null && !mActivity.isFinishing()){
                    if(mGpsSettingAlertDialog != null){ 
                        showDialog(mGpsSettingAlertDialog);
                    }
                }
            }
            break;
        default:
            break;
        }
    }

    
    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        
        // Creation order matters. The observer is added first. The panel receives the listener
        // before its root is taken as content. The control panel is loaded for route details
        // before the show bundle is read.
        enableLandscapse();
        
        BNMapController.getInstance().addObserver(mBNRouteDetailObserver);
        
        mRGRouteDetailsView = new RGRouteDetailsView(mActivity);
        mRGRouteDetailsView.setBNRouteDetailsListener(mBNRouteDetailsListener);
        mGroupView = (ViewGroup) mRGRouteDetailsView.getRootView();
        
        mOrientation = mActivity.getResources().getConfiguration().orientation;
        
        loadMapCtrlPanel(true);
        setIsForRouteDetails(true);
        
        // mIsSeeOtherRoute stays false unless the show bundle carries the key; the same value is
        // passed to the panel.
        if(mShowBundle != null ){
            if(mShowBundle.containsKey(KEY_IS_OTHER_ROUTE_DETAIL)) {
                mIsSeeOtherRoute = mShowBundle.getBoolean(KEY_IS_OTHER_ROUTE_DETAIL);
                mRGRouteDetailsView.setIsSeeOtherRoute(mIsSeeOtherRoute);
            }
        }
        
        NaviAccountUtils.getInstance().initAccount(getContext());
        
        // The handler must exist before any parking search, because searchDestPark passes mHandler
        // as the target for results.
        createHandler();
        /** 清除已经搜索到的停车场数据 */
        RGParkPointModel.getInstance().reset();
        // A plain Handler on the creating thread runs the first parking search 1000 ms later,
        // after the park model has been reset above.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable(){

            @Override
            public void run() {
                searchDestPark();
            }
            
        }, 1000);
        
        return mGroupView;
    }

    @Override
    protected void onInitView() {
        if (mRGRouteDetailsView != null) {
            mRGRouteDetailsView.onInitView();
        }
    }
    
    @Override
    protected void onUpdateOrientation(int orientation) {
        // The stored orientation is read again from the configuration, while the panel receives
        // the argument as given.
        mOrientation = mActivity.getResources().getConfiguration().orientation;
        if (mRGRouteDetailsView != null) {
            mRGRouteDetailsView.onUpdateOrientation(orientation);
        }
    }

    @Override
    protected void onUpdateStyle(boolean isDay ) {
        super.onUpdateStyle(isDay);
        // Outside map mode the panel always gets false for isDay; in map mode it follows isDay.
        // The map style mode is then set to 6 for the real day style and to 7 otherwise.
        if (!NaviFragmentManager.isUsingMapMode()) {
            if (mRGRouteDetailsView != null) {
                mRGRouteDetailsView.onUpdateStyle(false);
            }
        } else {
            if (mRGRouteDetailsView != null) {
                mRGRouteDetailsView.onUpdateStyle(isDay);
            }
        }
        LogUtil.e("wywy", "startTime");
        BNMapController.getInstance().setStyleMode(BNStyleManager.getRealDayStyle() ? 6 : 7);
        LogUtil.e("wywy", "EndTime");
    }
    
    @Override
    public boolean onBackPressed() {
        // When the panel exists it decides the back press; otherwise the base class handles it.
        return mRGRouteDetailsView != null ? mRGRouteDetailsView.onBackPressed() : super.onBackPressed();
    }
    
    ImageView mZoomInBtnView;
    ImageView mZoomOutBtnView;
    View mITSButtonView;
    View mLocation;
    
    LinearLayout mStartNavi;
    ImageView mBackImg;
    ImageView mBtnOpenPreference;
    
    
    /**
     * Records the track start name when track recording is enabled, then reports the GPS status to
     * the planner and starts real navigation.
     */
    private void startRealNavi() {
        /** 记录点线面的起终点 */
        if (BNSettingManager.isRecordTrackEnable()) {
            // If the start name equals the my-position string, the start node's point is sent to
            // TrackController. Otherwise the start name with the user category is written to the
            // trajectory under the current track id.
            final String fromMyPos = getContext().getResources().getString(R.string.route_plan_start_my_pos);
            if (isAsy) {
                // The thread is named after this class. The activity check inside runs on the
                // worker thread, so nothing is recorded if the page has finished by then.
                new Thread(this.getClass().getSimpleName()) {
                    public void run() {
                        // 记录轨迹起点名称
                        RoutePlanModel planModel = (RoutePlanModel) NaviDataEngine.getInstance()
                                .getModel("RoutePlanModel");
                        String name = planModel.getStartName(getContext(), false);
                        String trackId = JNITrajectoryControl.sInstance.getCurrentUUID();
                        if (mActivity != null && !mActivity.isFinishing()) {
                            if (fromMyPos.equals(name)) {
                                RoutePlanNode node = planModel.getStartNode();
                                if (node != null)
                                    TrackController.getInstance()
                                            .setTrackStartName(node.getGeoPoint(), trackId);
                            } else {
                                String userCatePoi = planModel.getStartName(getContext(), true);
                                JNITrajectoryControl.sInstance.updateStartName(trackId, userCatePoi);
                            }
                        }
                    };
                }.start();
            } else {
                // 记录轨迹起点名称
                RoutePlanModel planModel = (RoutePlanModel) NaviDataEngine.getInstance().getModel(
                        "RoutePlanModel");
                String name = planModel.getStartName(getContext(), false);
                String trackId = JNITrajectoryControl.sInstance.getCurrentUUID();
                if (fromMyPos.equals(name)) {
                    RoutePlanNode node = planModel.getStartNode();
                    if (node != null)
                        TrackController.getInstance().setTrackStartName(node.getGeoPoint(), trackId);
                } else {
                    String userCatePoi = planModel.getStartName(getContext(), true);
                    JNITrajectoryControl.sInstance.updateStartName(trackId, userCatePoi);
                }
            }
        }

        if (mActivity != null && !appCMDIntercepter()) {
            // GPS status is 1 when GPS is enabled with a valid fix, 2 when it is enabled without
            // one, and 0 when it is disabled. For example, GPS on with no fix yet gives 2.
            int gpsStatus = 1;
            // 检查GPS是否开启
            if (BNGeoLocateManager.getInstance().isGpsEnabled()) {
                // 检查GPS定位是否成功
                if (!BNGeoLocateManager.getInstance().isGPSLocationValid()) {
                    gpsStatus = 2;
                }
            } else {
                gpsStatus = 0;
            }
            BNRoutePlaner.getInstance().triggerGPSStatus(gpsStatus);
            startNavi(false);
        }
    }
    
    private boolean appCMDIntercepter() {
        return false;
    }
    
    private void startNavi(boolean isAnologNavi) {
        // Returns without navigating if either the start node or the end node is missing.
        RoutePlanNode startPt = mRoutePlanModel.getStartNode();
        RoutePlanNode endPt = mRoutePlanModel.getEndNode();
        if (startPt == null|| endPt == null) {
            return;
        }
        
        Bundle bundle = new Bundle();
        // Coordinates are the integer E6 longitude and latitude of the nodes, with longitude as x
        // and latitude as y.
        bundle.putInt("routeguide_view_mode", 1);
        bundle.putInt("calroute_done", 0);
        bundle.putInt("start_x", startPt.getLongitudeE6());
        bundle.putInt("start_y", startPt.getLatitudeE6());
        bundle.putInt("end_x", endPt.getLongitudeE6());
        bundle.putInt("end_y", endPt.getLatitudeE6());
        bundle.putString("start_name", 
                mRoutePlanModel.getStartName(mActivity, false));
        bundle.putString("end_name", 
                mRoutePlanModel.getEndName(mActivity, false));
        bundle.putInt("menu_type", 0);
        // Simulated guidance sets locate_mode 2; real guidance sets 1.
        if (isAnologNavi) {
            bundle.putInt("locate_mode", 2);
        } else {
            bundle.putInt("locate_mode", 1);
        }
        // Real guidance clears the stack down to fragment type 17. Simulated guidance removes
        // every existing type-113 fragment before showFragment adds a new one.
        if (!isAnologNavi) {
            removeFragmentTo(17);
        } else {
            removeAllFragmentByType(113);
        }
        
        showFragment(113, bundle);
    }
    
    
    private void showGPSSettingDialog() {
        // Built once and then cached. The positive button opens the location settings for a
        // result; the negative button only shows a toast when the activity is alive.
        if(mGpsSettingAlertDialog == null){
            mGpsSettingAlertDialog = new AlertDialogBuilder(mActivity)
                    .setTitle(R.string.alert_notification)
                    .setMessage(R.string.gps_not_open_and_set)
                    .setPositiveButton(R.string.alert_setting).setCancelable()
                    .setPositiveListener(new DialogHelper.ButtonClickListener() {
                        @Override
                        public void onClick() {
                            // isAdded is checked because startActivityForResult needs the fragment
                            // attached. Any exception while launching falls back to a no-GPS
                            // toast.
                            if (mActivity != null && RouteDetailFragment.this.isAdded()) {
                                try {
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivityForResult(intent, GPS_SETTING_INTENT);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    TipTool.onCreateToastDialog(BaseFragment.mActivity
                                            .getApplicationContext(),
                                            R.string.navi_status_no_gps);
                                }
                            }
                        }
                    }).setNegativeButton(R.string.alert_cancel)
                    .setNegativeListener(new DialogHelper.ButtonClickListener() {
                        @Override
                        public void onClick() {
                            if(mActivity != null && !mActivity.isFinishing()){
                                TipTool.onCreateToastDialog(BaseFragment.mActivity
                                    .getApplicationContext(),
                                    R.string.navi_status_open_gps);
                            }
                        }
                    });
        }        
        showDialog(mGpsSettingAlertDialog);
    }
    

    public void cancleCountDownTask() {

    }
    
    @Override
    public boolean onVoiceCommand(int cmdID, int start, int end, Object command, boolean fromUser) {
        // Voice commands go to the panel first, and the base class decides if the panel declines.
        // With no panel, the command is reported as not handled.
        boolean isProcessed = false;
        if(mRGRouteDetailsView != null) {
            isProcessed = mRGRouteDetailsView.onVoiceCommand(cmdID, start, end, command, fromUser);
            if(isProcessed) {
                return true;
            } 
            
            return super.onVoiceCommand(cmdID, start, end, command, fromUser);
        }
        
        return false;
    }
    
    private void searchDestPark() {
        // No search is made when the locate mode is 2, or when the park model does not allow park
        // points to be shown.
        if(BNavConfig.pRGLocateMode == 2) {
            return ;
        }
        boolean mCanSearch = RGParkPointModel.getInstance().getCanParkPoiShow();
        if(mCanSearch) {
            RoutePlanModel planModel = (RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel");
            ArrayList<RoutePlanNode> routePlanNodes = planModel.getRouteInput();
            RoutePlanNode routePlanNode = null;
            // The destination is the last node of the route input; a null or empty list means no
            // search.
            if(routePlanNodes != null && routePlanNodes.size() > 0) {
                routePlanNode = routePlanNodes.get(routePlanNodes.size()-1);
            }
            // Destination nodes whose mFrom is 3 or 8 are not searched around.
            if(routePlanNode != null &&( routePlanNode.mFrom != 3 && 
                    routePlanNode.mFrom != 8)){
                // The search uses a circle of radius 300 around the destination point. The net
                // mode is 3 when the network is available and 2 otherwise.
                SearchCircle searchCircle = new SearchCircle(routePlanNode.mGeoPoint, 300);
                int netMode = 2;
                if(NetworkUtils.isNetworkAvailable(getContext())) {
                    netMode = 3;
                }
                String keyParam = routePlanNode.mName;
                // A destination with the literal map-point name is not used as a search keyword;
                // an empty keyword is sent instead.
                if(keyParam.equals("地图上的点")) {
                    keyParam = "";
                }
                BNPoiSearcher.getInstance().asynSearchAroudPark(keyParam, searchCircle, netMode, 
                        3, 
                        10000, 
                        mHandler);
            }
        }
    }
    
    private void createHandler() {
        // Bound to the main looper, so result handling touches the panel on the UI thread whatever
        // thread the message is sent from.
        mHandler = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                // For message 1006 with arg1 0, the handler reads the park list from
                // PoiSearchModel. If the list is non-empty, it marks the park search done and
                // shows the points and the parking button. Results are dropped before the first
                // onResume and after onDestroyView. A non-zero arg1 marks the search not done.
                case 1006:
                    if(msg.arg1 == 0) {
                        if(mCanSearchResultHandlerWork) {
                            PoiSearchModel searchModel = 
                                    (PoiSearchModel) NaviDataEngine.getInstance().getModel("PoiSearchModel");
                            mParkPoiList = searchModel.getSearchParkPoi();
                            if(mParkPoiList == null || mParkPoiList.size() == 0) {
                                return ;
                            }
                            RGParkPointModel.getInstance().setDoneWithParkSearch(true);
                            if(mRGRouteDetailsView != null) {
                                mRGRouteDetailsView.showParkPoiOnMap();
                                mRGRouteDetailsView.showParkButton();
                            }
                        }
                    } else {
                        RGParkPointModel.getInstance().setDoneWithParkSearch(false);
                        LogUtil.e(TAG, "search park fail");
                    }
                    break;

                case 1003001:
                    if (msg.arg1 == 0) {
                        String carInfo = (String) msg.obj;
                        if (carInfo != null && mRGRouteDetailsView != null) {
                        }
                    }
                    break;
                case 1003002:
                    if (msg.arg1 == 0) {
                        
                    }
                    break;
                default:
                    break;
                }
            }
        };
    }
    
    /**
     * Maps a category name, compared case-insensitively, to a background type code. For example,
     * the parking name gives 2, and an empty, null or unknown name gives -1.
     */
    public int getPoiBkgTypeByName(String poiName) {
        int type = -1;

        if (!TextUtils.isEmpty(poiName)) {
            if (poiName.equalsIgnoreCase("景点")) {
                type = 4;
            } else if (poiName.equalsIgnoreCase("酒店")) {
                type = 5;
            } else if (poiName.equalsIgnoreCase("加油站")) {
                type = 0;
            } else if (poiName.equalsIgnoreCase("餐饮")) {
                type = 6;
            } else if (poiName.equalsIgnoreCase("银行")) {
                type = 7;
            } else if (poiName.equalsIgnoreCase("厕所")) {
                type = 1;
            } else if (poiName.equalsIgnoreCase("服务区")) {
                type = 3;
            } else if (poiName.equalsIgnoreCase("停车场")) {
                type = 2;
            }
        }

        return type;
    }
    
    @Override
    public void onInitFocusAreas() {
        super.onInitFocusAreas();
        initFocusChain(mGroupView);
    }
    
    @Override
    public void initFocusChain(View content) {
    }
}

/*
 * Hosts the UGC road-event details view built by the singleton BNRCEventDetailsViewController,
 * handing it the argument bundle, a loading proxy and an event callback before it builds the view.
 * Teardown is centralised in onUgcPageFinish, which runs on back press, onDestroy, the callback's
 * finish or user-info jump, or when no view could be built, and a flag lets it run only once.
 * Loading type 1 shows a progress dialog guarded by a 10-second timeout message on mHandler, while
 * other types place a shared BNLoadingView inside the given parent. ugcIconCenterBaseMap saves the
 * map centre and level before moving the map, and resetUgcIconBaseMap restores them once.
 */
package com.baidu.baidunavis.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.baidunavis.BaiduNaviManager;
import com.baidu.baidunavis.NavMapAdapter;
import com.baidu.baidunavis.control.NavUgcLoginGuideControl;
import com.baidu.navisdk.ui.widget.BNLoadingView;
import com.baidu.mapframework.common.mapview.BaiduMapItemizedOverlay;
import com.baidu.mapframework.common.mapview.MapViewFactory;
import com.baidu.navisdk.module.ugc.eventdetails.control.BNRCEventDetailsViewController;
import com.baidu.navisdk.module.ugc.eventdetails.view.BNRCEventDetailsView;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.ui.widget.BNLoadingViewProxy;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.statistic.userop.UserOPController;
import com.baidu.navisdk.util.worker.loop.BNMainLooperHandler;
import com.baidu.platform.comapi.map.MapController;
import com.baidu.platform.comapi.map.MapGLSurfaceView;
import com.baidu.platform.comapi.map.MapStatus;

/** UGC 详情页
 *  含又度助手地图UGC详情浮层
 */
public class MapUgcDetailsPage extends BaseFragment {

    // 传递给UGC模块的key
    public static final String KEY_NAVI_UGC_SHOW_EVNET_ID = "key.navi.ugc.eventid";

    // UGC界面是否是又度助手地图的浮层
    public static final String KEY_MAP_IS_FROM_DU_HELPER = "key.map.is.from.du.helper";

    // UGC 事件结束，界面回收
    public interface UgcDetailsPageListener{
        /**
         * Called at most once per teardown from onUgcPageFinish, which then drops the listener
         * reference.
         */
        public void dismissUgcPage();
    }

    /**
     * Message id of the request timeout posted in onLoadingStart and removed in onLoadingEnd or
     * teardown.
     */
    private final static int WHAT_DISMISS_TIMES_COUNT = 0x0001;

    private UgcDetailsPageListener ugcDetailsPageListener;

    /**
     * Makes onUgcPageFinish idempotent when both onBackPressed and onDestroy reach it; reset to
     * false in onCreateView.
     */
    private boolean isFinished = false;

    private BNLoadingView mLoadingView = null;

    /**
     * Map state saved by ugcIconCenterBaseMap; a level of 0 means nothing is saved, which
     * resetUgcIconBaseMap checks.
     */
    private double mBaseMapOriginX = 0;
    private double mBaseMapOriginY = 0;
    private float mBaseMapOriginLevel = 0;

    // 又度助手的浮层
    private boolean isFromDuHelper = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Cleared so that a recreated view of this fragment can be torn down again.
        isFinished = false;

        View view = null;
        Activity ctx = getActivity();
        // Without an activity or a built view the page finishes at once, so a set listener still
        // receives dismissUgcPage.
        if (ctx == null) {
            onUgcPageFinish();
            LogUtil.e("UgcModule", "map ugc details page onCreateView activity==null");
            return view;
        }
        view = onCreateView(ctx, getArguments());
        if (view == null) {
            onUgcPageFinish();
            LogUtil.e("UgcModule", "map ugc details page rootview == null");
            return view;
        }
        return view;
    }

    @SuppressWarnings("deprecation")
    public View onCreateView(Activity ctx, Bundle mBundle) {
        View view = null;
        // Returns null when the native libraries or the base engine are not ready, or when the
        // bundle lacks the event id; the caller then finishes the page.
        if (!BaiduNaviManager.isNaviSoLoadSuccess()
                || !BaiduNaviManager.sIsBaseEngineInitialized) {
            return view;
        }

        if (mBundle == null || (!mBundle.containsKey(KEY_NAVI_UGC_SHOW_EVNET_ID))) {
            return view;
        }

        // The source falls back to 10 when the bundle does not supply one.
        if (mBundle.containsKey("source")) {
            BNRCEventDetailsViewController.getInstance().setSource(mBundle.getInt("source"));
        } else {
            BNRCEventDetailsViewController.getInstance().setSource(10);
        }

        // UGC界面是否是又度助手的浮层
        isFromDuHelper = mBundle.getBoolean(KEY_MAP_IS_FROM_DU_HELPER, false);
        // The controller is a singleton, so the bundle and loading proxy must be set before
        // getView, which takes the event id, the value from getBduss and the page callback.
        BNRCEventDetailsViewController.getInstance().setBundle(mBundle);
        BNRCEventDetailsViewController.getInstance().setLoadingProxy(mLoadingProxy);
        view = BNRCEventDetailsViewController.getInstance().getView(ctx, mBundle.getString(KEY_NAVI_UGC_SHOW_EVNET_ID, null), NavMapAdapter.getInstance().getBduss(), mUgcRCEventCallback);

        // Adds a user-operation statistic each time the view is built.
        UserOPController.getInstance().add("3.u.2", "1", null, null);
        return view;
    }

    @Override
    public boolean onBackPressed() {
        // consume is true when the controller did not handle back; the page then drops its loading
        // references, destroys the controller, finishes, and returns false so the host handles the
        // back press. Otherwise it returns true.
        boolean consume = !BNRCEventDetailsViewController.getInstance().onBackPressed();
        if (consume) {
            mLoadingProxy = null;
            mLoadingView = null;
            BNRCEventDetailsViewController.getInstance().onDestroy();
            onUgcPageFinish();
        }

        return !consume;
    }

    @Override
    public void onResume() {
        super.onResume();
        BNRCEventDetailsViewController.getInstance().onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        BNRCEventDetailsViewController.getInstance().onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onUgcPageFinish();
    }

    /**
     * Cancels any pending timeout, clears the helper overlay, drops the callback, destroys the
     * controller and notifies the listener.
     */
    public void onUgcPageFinish() {
        if (isFinished) {
            return;
        }
        isFinished = true;

        if (mHandler != null) {
            // Removing all messages first keeps a pending timeout from showing its toast after the
            // page has closed.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (isFromDuHelper) {
            // 隐藏并清除又度助手的地图覆盖物
            BaiduMapItemizedOverlay.getInstance().hide();
            BaiduMapItemizedOverlay.getInstance().removeAll();
            isFromDuHelper = false;
        }
        mUgcRCEventCallback = null;

        BNRCEventDetailsViewController.getInstance().onDestroy();

        if (ugcDetailsPageListener != null) {
            ugcDetailsPageListener.dismissUgcPage();
            ugcDetailsPageListener = null;
        }
    }

    /**
     * WHAT_DISMISS_TIMES_COUNT is the only message sent here, so every delivered message is
     * handled as a timeout.
     */
    private Handler mHandler = new BNMainLooperHandler() {
        @Override
        public void onMessage(Message msg) {
            // 请求超时：关闭进度框并提示
            this.removeMessages(WHAT_DISMISS_TIMES_COUNT);
            NavMapAdapter.getInstance().dismissMProgressDialog();
            TipTool.onCreateToastDialog(getContext(),"请求超时");
        }
    };


    private BNRCEventDetailsView.UgcRCEventCallback mUgcRCEventCallback = new BNRCEventDetailsView.UgcRCEventCallback() {
        @Override
        public void onFinish() {
            onUgcPageFinish();
        }

        @Override
        public void onShowUserINfo(String url) {
            //跳转个人中心，关闭ugc页面
            Activity activity = getActivity();
            // Without an activity or URL it returns early and the page stays open; otherwise it
            // opens the URL and then finishes the page.
            if (activity != null && url != null) {
                NavMapAdapter.getInstance().parseOpenApi(activity, url);
            } else {
                return;
            }
            onUgcPageFinish();
        }

        @Override
        public String getUserDisplayName(String default_name) {
            return NavMapAdapter.getInstance().getUserDisplayName(default_name);
        }


        @Override
        public boolean onEventRequest(final int requestCode) {

            // Login guidance needs an activity; without one it logs and reports false.
            final Activity activity = MapUgcDetailsPage.this.getActivity();

            if (activity == null){
                LogUtil.e("UgcModule","ugc detail view guide login context getActivity is null");
                return false;
            }

            return NavUgcLoginGuideControl.login(activity,requestCode);

        }
    };

    /**
     * Type 1 uses a blocking progress dialog with a timeout; any other type shows the shared
     * mLoadingView inside the supplied parent.
     */
    private BNLoadingViewProxy.LoadingProxy mLoadingProxy = new BNLoadingViewProxy.LoadingProxy() {

        @Override
        public void onLoadingStart(int lodingType, ViewGroup parent) {
            if (lodingType == 1) {
                NavMapAdapter.getInstance().showMProgressDialog(getActivity(), null, null, null);
                if (mHandler != null) {
                    // The timeout fires after 10 * 1000 = 10000 ms unless onLoadingEnd removes it
                    // first.
                    mHandler.sendEmptyMessageDelayed(WHAT_DISMISS_TIMES_COUNT, 10 * 1000);
                }

            } else {
                if (parent != null) {
                    parent.removeAllViews();
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                            ViewGroup.LayoutParams.FILL_PARENT);
                    if (mLoadingView == null) {
                        mLoadingView = new BNLoadingView(getContext());
                    }
                    // A view can have only one parent, so the shared loading view is detached from
                    // any earlier parent before addView.
                    if (mLoadingView.getParent() != null && (mLoadingView.getParent() instanceof ViewGroup)) {
                        ((ViewGroup) mLoadingView.getParent()).removeView(mLoadingView);
                    }
                    mLoadingView.resetBottomLoadtab(1);
                    parent.addView(mLoadingView, params);
                }
            }

        }

        @Override
        public void onLoadingEnd(int lodingType, boolean success, final ViewGroup parent, final BNLoadingViewProxy.ViewActionListener viewActionListener) {
            if (lodingType == 1) {
                if (mHandler != null) {
                    mHandler.removeMessages(WHAT_DISMISS_TIMES_COUNT);
                }
                NavMapAdapter.getInstance().dismissMProgressDialog();

            } else {
                // On failure the loading view switches to a failure label whose click requests
                // action 1; on success the parent is emptied, which removes the loading view.
                if (!success) {
                    if (mLoadingView != null) {
                        mLoadingView.resetBottomLoadtab(3);
                        mLoadingView.setLoadFailAction("加载失败, ", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                viewActionListener.onAction(1);
                            }
                        });
                    }
                } else {
                    if (parent != null) {
                        parent.removeAllViews();
                    }
                }

            }

        }

        @Override
        public View getLoadingView() {
            // Created lazily and shared with onLoadingStart, so both paths use one view instance.
            if (mLoadingView == null) {
                mLoadingView = new BNLoadingView(getContext());
                mLoadingView.resetBottomLoadtab(1);
            }
            return mLoadingView;
        }
    };

    public void setUgcDetailsPageListener(UgcDetailsPageListener ugcDetailsPageListener) {
        this.ugcDetailsPageListener = ugcDetailsPageListener;
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BNRCEventDetailsViewController.getInstance().onActivityResult(requestCode,resultCode,data);

    }

    @Override
    public boolean supportFullScreen() {
        return true;
    }

    /**
     * 记录当前地图状态，并将地图中心点移动至ugc事件的点(x, y)
     */
    public void ugcIconCenterBaseMap(double dstX, double dstY) {
        MapGLSurfaceView tmpMapView = MapViewFactory.getInstance().getMapView();
        MapController tmpMapController = tmpMapView.getController();
        // getMapStatus's returned object is edited in place and passed back to
        // setMapStatusWithAnimation. A second call before a reset overwrites the saved state with
        // the already moved map state.
        MapStatus tmpMapStatus = tmpMapController.getMapStatus();
        mBaseMapOriginLevel = tmpMapStatus.level;
        mBaseMapOriginX = tmpMapStatus.centerPtX;
        mBaseMapOriginY = tmpMapStatus.centerPtY;

        tmpMapStatus.centerPtX = dstX;
        tmpMapStatus.centerPtY = dstY;
        // Levels below 18 or at 19 and above become min(18, level + 5): 11 gives 16, 15 gives 18,
        // 20 gives 18; a level in [18, 19) is kept.
        if (mBaseMapOriginLevel < 18 || mBaseMapOriginLevel >= 19){
            tmpMapStatus.level = Math.min(18f, mBaseMapOriginLevel + 5);
        }
        // Animates the change over 300 ms.
        tmpMapController.setMapStatusWithAnimation(tmpMapStatus, 300);
    }

    public void resetUgcIconBaseMap() {
        // 未记录过原地图状态时不需要重置
        if (mBaseMapOriginLevel > 0) {
            MapGLSurfaceView tmpMapView = MapViewFactory.getInstance().getMapView();
            MapController tmpMapController = tmpMapView.getController();
            MapStatus tmpMapStatus = tmpMapController.getMapStatus();
            tmpMapStatus.centerPtX = mBaseMapOriginX;
            tmpMapStatus.centerPtY = mBaseMapOriginY;
            tmpMapStatus.level = mBaseMapOriginLevel;
            // Clearing the saved level makes the restore one-shot, so a repeated call does
            // nothing.
            mBaseMapOriginLevel = 0;
            tmpMapController.setMapStatusWithAnimation(tmpMapStatus, 300);
        }

    }

}

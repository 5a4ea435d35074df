package com.baidu.navisdk.module.yellowtips.controller;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.baidumaps.route.banner.base.RouteCarYBannerInfo2;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.module.routeresult.interfaces.BaseViewInterface;
import com.baidu.navisdk.module.routeresult.logic.support.utils.CarsUtils;
import com.baidu.navisdk.module.yellowtips.interfaces.RouteCarYBannerInterface;
import com.baidu.navisdk.module.yellowtips.interfaces.RouteCarYBannerListener;
import com.baidu.navisdk.module.yellowtips.model.RouteCarYBannerDataManager;
import com.baidu.navisdk.module.yellowtips.model.RouteCarYBannerModel;
import com.baidu.navisdk.module.yellowtips.model.RouteCarYBannerParams;
import com.baidu.navisdk.module.yellowtips.view.RouteCarYBannerBaseView;
import com.baidu.navisdk.module.yellowtips.view.RouteCarYBannerViewFactory;
import com.baidu.navisdk.util.common.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The yellow banners of a route page: the current route's own banner (from the data manager) and the banners the page
 * adds for every route (network, offline, UGC...). One banner shows at a time in the main view, the newest first.
 */
public class RouteCarYBannerControl {
    private static final String TAG = "RouteCarYBannerControl";

    private Activity mActivity;
    private final RouteCarYBannerDataManager mDataManager;
    private RouteCarYBannerInterface.YBannerViewChange mViewChange;
    private final FrameLayout mMainView;
    /** banners added for every route, newest first */
    private final ArrayList<RouteCarYBannerModel> mGlobalModels = new ArrayList<>();
    /** listeners of UGC banners, by banner */
    private final HashMap<RouteCarYBannerModel, RouteCarYBannerListener> mUgcListeners = new HashMap<>();
    /** how often each banner type was reported shown since the last reset */
    private final HashMap<Integer, Integer> mShowTimes = new HashMap<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private RouteCarYBannerBaseView mCurView;
    private RouteCarYBannerModel mCurModel;
    private int mCurRouteIndex;

    public RouteCarYBannerControl(Activity activity, RouteCarYBannerDataManager dataManager) {
        mActivity = activity;
        mDataManager = dataManager;
        mMainView = new FrameLayout(activity);
    }

    public void registerYBannerViewChange(RouteCarYBannerInterface.YBannerViewChange viewChange) {
        mViewChange = viewChange;
    }

    public View getMainView() {
        return mMainView;
    }

    public RouteYBannerClickListener getRouteYBannerClickListener(RouteCarYBannerInterface.YBannerViewChange viewChange,
                                                                  RouteCarYBannerDataManager dataManager) {
        return new RouteYBannerClickListener(viewChange, dataManager);
    }

    /** The banners of a route: those added for every route, then the route's own (the current route's only). */
    public ArrayList<RouteCarYBannerModel> getAllYellowBannerInOnRoute(int routeIndex) {
        ArrayList<RouteCarYBannerModel> list = new ArrayList<>(mGlobalModels);
        RouteCarYBannerModel own = mDataManager == null ? null : mDataManager.getCurModel();
        if (own != null && routeIndex == mCurRouteIndex) {
            list.add(own);
        }
        return list;
    }

    public int getYellowBannerCountInOneRoute(int routeIndex) {
        return getAllYellowBannerInOnRoute(routeIndex).size();
    }

    /** The route carries a driving-limit banner for the user's plate (plate or permit limit tip). */
    public boolean isVehicleLimitWithCarPlate(int routeIndex) {
        for (RouteCarYBannerModel model : getAllYellowBannerInOnRoute(routeIndex)) {
            int type = model.getTipType();
            if (type == RouteCarYBannerInterface.YBannerType.CarPlate_Num
                    || type == RouteCarYBannerInterface.YBannerType.YELLOW_PERMIT_LIMIT) {
                return true;
            }
        }
        return false;
    }

    /** A banner the page adds for every route (replacing one of the same type) and shows now. */
    public void handleYBannerDataFromHalfway(int yBannerType, String content, int routeIndex) {
        addGlobal(newModel(yBannerType, content, null));
        showRouteCarYBanner(routeIndex);
    }

    /**
     * A UGC banner with the distance to the event; it goes away by itself after delayTime seconds (listener told
     * onDismiss(true)). False when there is nothing to show.
     */
    public boolean handleYBannerDataFromUgc(int yBannerType, String content, int delayTime, String distance,
                                            RouteCarYBannerListener listener) {
        if (content == null || content.isEmpty()) {
            return false;
        }
        final RouteCarYBannerModel model = newModel(yBannerType, content, distance);
        addGlobal(model);
        if (listener != null) {
            mUgcListeners.put(model, listener);
        }
        showRouteCarYBanner(mCurRouteIndex);
        if (delayTime > 0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeModel(model, true);
                }
            }, delayTime * 1000L);
        }
        return true;
    }

    public void removeAllYBannerDataByGlobal(int yBannerType) {
        for (int i = mGlobalModels.size() - 1; i >= 0; i--) {
            if (mGlobalModels.get(i).getTipType() == yBannerType) {
                mUgcListeners.remove(mGlobalModels.remove(i));
            }
        }
        if (mCurModel != null && mCurModel.getTipType() == yBannerType) {
            dismissCurTipsWithNoAnim(false);
        }
    }

    /** Shows the first banner of the route in the main view (none when the route has none). */
    public void showRouteCarYBanner(int routeIndex) {
        mCurRouteIndex = routeIndex;
        ArrayList<RouteCarYBannerModel> list = getAllYellowBannerInOnRoute(routeIndex);
        RouteCarYBannerModel model = list.isEmpty() ? null : list.get(0);
        if (model == mCurModel && mCurView != null && mCurView.isShowing()) {
            return;
        }
        dismissCurTipsWithNoAnim(false);
        if (model == null || mActivity == null) {
            return;
        }
        RouteCarYBannerParams params = new RouteCarYBannerParams();
        params.setContainerView(mMainView);
        params.setRouteCarYBannerModel(model);
        params.setOnOutClickListener(getRouteYBannerClickListener(mViewChange, mDataManager));
        mCurView = RouteCarYBannerViewFactory.getView(mActivity, params);
        if (mCurView == null) {
            LogUtil.e(TAG, "showRouteCarYBanner --> no view for type " + model.getTipType());
            return;
        }
        mCurModel = model;
        mCurView.show(true);
    }

    /** Hides the banner shown (byUser: the user closed it, so it is dropped). */
    public void dismissCurTips(boolean byUser) {
        if (mCurView != null) {
            mCurView.hide(true);
        }
        if (byUser && mCurModel != null) {
            removeModel(mCurModel, false);
        }
    }

    /** Takes the banner shown out at once; isClear also drops every banner added for all routes. */
    public void dismissCurTipsWithNoAnim(boolean isClear) {
        if (mCurView != null) {
            mCurView.dismiss(false);
        }
        mCurView = null;
        mCurModel = null;
        if (isClear) {
            mGlobalModels.clear();
            mUgcListeners.clear();
        }
    }

    public void forceDismissYBannerView() {
        dismissCurTipsWithNoAnim(false);
        mMainView.removeAllViews();
    }

    /** The type of the banner shown, -1 for none. */
    public int getCurShowingYBannerType() {
        return mCurModel != null && mCurView != null && mCurView.isShowing() ? mCurModel.getTipType() : -1;
    }

    /** A banner of this type was shown (hasReported: already counted for statistics). */
    public void informYBannerShow(int yBannerType, boolean hasReported) {
        if (!hasReported) {
            Integer times = mShowTimes.get(yBannerType);
            mShowTimes.put(yBannerType, times == null ? 1 : times + 1);
        }
    }

    public void resetAllTimesCounts() {
        mShowTimes.clear();
    }

    /** A new route calculation: no banner shown or kept. */
    public void reset() {
        mHandler.removeCallbacksAndMessages(null);
        dismissCurTipsWithNoAnim(true);
        mCurRouteIndex = 0;
    }

    public void destroy() {
        reset();
        mViewChange = null;
        mActivity = null;
    }

    private RouteCarYBannerModel newModel(int type, String content, String assistInfo) {
        RouteCarYBannerModel model = new RouteCarYBannerModel();
        model.setTipType(type);
        model.setRouteCarYBannerInfo(new RouteCarYBannerInfo2(type, -1, content, null, assistInfo,
                RouteCarYBannerInterface.YELLOW_BACKGROUND, null));
        model.setHasCloseView(true);
        model.setClickable(true);
        return model;
    }

    private void addGlobal(RouteCarYBannerModel model) {
        for (int i = mGlobalModels.size() - 1; i >= 0; i--) {
            if (mGlobalModels.get(i).getTipType() == model.getTipType()) {
                mUgcListeners.remove(mGlobalModels.remove(i));
            }
        }
        mGlobalModels.add(0, model);
    }

    private void removeModel(RouteCarYBannerModel model, boolean isAutoDismiss) {
        mGlobalModels.remove(model);
        RouteCarYBannerListener listener = mUgcListeners.remove(model);
        if (listener != null) {
            listener.onDismiss(isAutoDismiss);
        }
        if (model == mCurModel) {
            showRouteCarYBanner(mCurRouteIndex);
        }
    }

    /** What a tap on a banner does, by click code (RouteCarYBannerInterface.WHAT_CLICK_*). */
    public class RouteYBannerClickListener implements BaseViewInterface.OnClickListener {
        private final RouteCarYBannerInterface.YBannerViewChange mChange;
        private final RouteCarYBannerDataManager mManager;

        RouteYBannerClickListener(RouteCarYBannerInterface.YBannerViewChange change, RouteCarYBannerDataManager manager) {
            mChange = change;
            mManager = manager;
        }

        @Override
        public void onClick(BaseViewInterface iView, int type, Object... data) {
            RouteCarYBannerModel model = data != null && data.length > 0 && data[0] instanceof RouteCarYBannerModel
                    ? (RouteCarYBannerModel) data[0] : null;
            if (model == null) {
                return;
            }
            if (mManager != null) {
                mManager.setBubbleClicked(model.getTipType());
            }
            RouteCarYBannerInfo2 info = model.getRouteCarYBannerInfo();
            switch (type) {
                case RouteCarYBannerInterface.WHAT_CLICK_CLOSE_BUTTON:
                    if (model == mCurModel) {
                        dismissCurTips(true);
                    } else {
                        removeModel(model, false);
                    }
                    break;
                case RouteCarYBannerInterface.WHAT_CLICK_YELLOW_BANNER:
                    onBannerClick(model, info);
                    break;
                case RouteCarYBannerInterface.WHAT_CLICK_END_RECOMMEND_BUTTON_ONE:
                case RouteCarYBannerInterface.WHAT_CLICK_END_RECOMMEND_BUTTON_TWO:
                case RouteCarYBannerInterface.WHAT_CLICK_END_RECOMMEND_BUTTON_THREE:
                    int index = type - RouteCarYBannerInterface.WHAT_CLICK_END_RECOMMEND_BUTTON_ONE;
                    if (mChange != null && info != null && info.getList() != null && index < info.getList().size()) {
                        RoutePlanNode node = CarsUtils.convertEndInfoToNode(info.getList().get(index));
                        if (node != null) {
                            mChange.changeDest(node, null);
                        }
                    }
                    break;
                case RouteCarYBannerInterface.WHAT_CLICK_PERMIT_LIMIT_BUTTON:
                    if (mChange != null && info != null) {
                        mChange.permitReCalRoute(info.getAssistInfo());
                    }
                    break;
                default:
                    break;
            }
        }

        private void onBannerClick(RouteCarYBannerModel model, RouteCarYBannerInfo2 info) {
            RouteCarYBannerListener listener = mUgcListeners.get(model);
            if (listener != null) {
                listener.onClickContent(info == null ? null : info.getTitle());
                return;
            }
            if (mChange == null) {
                return;
            }
            switch (model.getTipType()) {
                case RouteCarYBannerInterface.YBannerType.Route_Sort:
                    mChange.changePrefer();
                    break;
                case RouteCarYBannerInterface.YBannerType.Net_error:
                case RouteCarYBannerInterface.YBannerType.Offline_To_Online:
                    mChange.refreshRoute();
                    break;
                default:
                    break;
            }
        }
    }
}

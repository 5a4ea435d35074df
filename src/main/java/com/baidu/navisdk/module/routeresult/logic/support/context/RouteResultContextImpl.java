/*
 * Supplies the concrete context for a route result page. It keeps the activity and page model
 * manager passed to the constructor, and it creates its own API request center and message
 * dispatch center on first use. Plate page, limit, refresh and new-energy state is kept in the
 * page model manager, and the current plate number is kept in its logic model. When the manager or
 * logic model is absent, writes are dropped and reads fall back to false or to global values from
 * BNaviModuleManager and BNMapProxy.
 */
package com.baidu.navisdk.module.routeresult.logic.support.context;

import android.app.Activity;
import android.content.Context;

import com.baidu.navisdk.BNaviModuleManager;
import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.module.routeresult.framework.apirequest.ApiRequestCenter;
import com.baidu.navisdk.module.routeresult.framework.apirequest.IApiRequestCenter;
import com.baidu.navisdk.module.routeresult.framework.msgdispatch.IMsgDispatchCenter;
import com.baidu.navisdk.module.routeresult.framework.msgdispatch.MsgDispatchCenter;
import com.baidu.navisdk.module.routeresult.model.BNRouteResultPageModelManager;

public class RouteResultContextImpl extends RouteResultContext {

    private Activity mActivity;
    /**
     * Both centers start null and are built by their getters, not by the constructor.
     */
    private IApiRequestCenter mApiRequestCenter;
    private IMsgDispatchCenter mMsgDispatchCenter;
    private BNRouteResultPageModelManager mPageModelManager;

    public RouteResultContextImpl(Activity context, BNRouteResultPageModelManager pageModelManager) {
        mActivity = context;
        mPageModelManager = pageModelManager;
    }

    @Override
    public Context getApplicationContext() {
        if (mActivity == null) {
            return null;
        }
        return mActivity.getApplicationContext();
    }

    @Override
    public Activity getActivity() {
        return mActivity;
    }

    /**
     * Builds and initializes the center on the first call and then caches it. The result is never
     * null, so the base class's null guards never trigger for this class. A call after destroy
     * builds a fresh center.
     */
    @Override
    public IApiRequestCenter getApiRequestCenter() {
        if (mApiRequestCenter == null) {
            mApiRequestCenter = new ApiRequestCenter();
            ((ApiRequestCenter) mApiRequestCenter).init();
        }
        return mApiRequestCenter;
    }

    @Override
    public IMsgDispatchCenter getMsgDispatcherCenter() {
        if (mMsgDispatchCenter == null) {
            mMsgDispatchCenter = new MsgDispatchCenter();
            ((MsgDispatchCenter) mMsgDispatchCenter).init();
        }
        return mMsgDispatchCenter;
    }

    @Override
    protected BNRouteResultPageModelManager getPageModelManager() {
        return mPageModelManager;
    }

    @Override
    public boolean isGoToCarPlateSettingPage() {
        if (mPageModelManager == null) {
            return false;
        }
        return mPageModelManager.isGoToCarPlateSettingPage();
    }

    @Override
    public void recordGoToCarPlateSettingPageState(boolean clicked) {
        if (mPageModelManager == null) {
            return;
        }
        mPageModelManager.setGoToCarPlateSettingPage(clicked);
    }

    @Override
    public void recordGoToCarPlateChangePageState(boolean clicked) {
        if (mPageModelManager == null) {
            return;
        }
        mPageModelManager.recordGoToCarPlateChangePageState(clicked);
    }

    @Override
    public boolean isGoToCarPlateChangePage() {
        if (mPageModelManager == null) {
            return false;
        }

        return mPageModelManager.isGoToCarPlateChangePage();
    }

    @Override
    public void recordLimitState(boolean isLimit) {
        if (mPageModelManager == null) {
            return;
        }
        mPageModelManager.recordLimitState(isLimit);
    }

    @Override
    public boolean getLastLimitState() {
        if (mPageModelManager == null) {
            return false;
        }
        return mPageModelManager.getLaseLimitState();
    }

    @Override
    public String getCurPlateNum() {
        // Prefers the plate held by the logic model; with no manager or no logic model it reads
        // the global car number from BNaviModuleManager.
        if (mPageModelManager != null && mPageModelManager.getLogicModel() != null) {
            return mPageModelManager.getLogicModel().getCurPlateNum();
        }
        return BNaviModuleManager.getCarNum();
    }

    @Override
    public void setCurPlateNum(String curPlateNum) {
        // The value is dropped when the logic model is missing, so a later getCurPlateNum returns
        // the global number instead of the one passed here.
        if (mPageModelManager == null || mPageModelManager.getLogicModel() == null) {
            return;
        }
        mPageModelManager.getLogicModel().setCurPlateNum(curPlateNum);
    }

    /**
     * Stores the value BNMapProxy.isNewEnergyCar() has at call time; isLastCarTypeNewEnergy later
     * returns that stored value, not the live one.
     */
    @Override
    public void recordIsNewEnergy() {
        // Unlike the plate page and limit methods above, this method and the next three also
        // require the logic model, even though they call the manager directly.
        if (mPageModelManager == null || mPageModelManager.getLogicModel() == null) {
            return;
        }
        mPageModelManager.recordIsNewEnergy(BNMapProxy.isNewEnergyCar());
    }

    @Override
    public void recordUserClickRefreshBtn(boolean clicked) {
        if (mPageModelManager == null || mPageModelManager.getLogicModel() == null) {
            return;
        }
        mPageModelManager.recordUserClickRefreshBtn(clicked);
    }

    @Override
    public boolean isUserClickRefreshBtn() {
        if (mPageModelManager == null || mPageModelManager.getLogicModel() == null) {
            return false;
        }
        return mPageModelManager.isUserClickRefreshBtn();
    }

    @Override
    public boolean isLastCarTypeNewEnergy() {
        if (mPageModelManager == null || mPageModelManager.getLogicModel() == null) {
            // With no model to hold a stored value, it reports the live value, so comparing it
            // with BNMapProxy.isNewEnergyCar() shows no change.
            return BNMapProxy.isNewEnergyCar();
        }
        return mPageModelManager.isNewEnergy();
    }

    /**
     * Clears every reference without calling super.destroy, so LeakCanaryUtil.watch is not reached
     * here. Any later call to a center getter builds a new center. The other reads return their
     * null, false or global fallbacks.
     */
    @Override
    public void destroy() {
        mActivity = null;
        mApiRequestCenter = null;
        mMsgDispatchCenter = null;
        mPageModelManager = null;
    }
}

/*
 * Wraps another RouteResultContext and forwards every abstract member to the wrapped base. The
 * protected center getters forward as well, so the helpers inherited from RouteResultContext
 * register and post on the base's centers. A wrapper and its base therefore share one request
 * center and one dispatch center. With a null base, reads give null or false, except the
 * new-energy query, which falls back to the live BNMapProxy value. Writes and helper calls then do
 * nothing.
 */
package com.baidu.navisdk.module.routeresult.logic.support.context;

import android.app.Activity;
import android.content.Context;

import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.module.routeresult.framework.apirequest.IApiRequestCenter;
import com.baidu.navisdk.module.routeresult.framework.msgdispatch.IMsgDispatchCenter;
import com.baidu.navisdk.module.routeresult.model.BNRouteResultPageModelManager;

public class RouteResultContextWrapper extends RouteResultContext {
    /**
     * May itself be another wrapper, in which case calls pass down the chain until a concrete
     * context answers; destroy sets it to null.
     */
    protected RouteResultContext mBase;

    public RouteResultContextWrapper(RouteResultContext base) {
        mBase = base;
    }

    @Override
    public Context getApplicationContext() {
        if (mBase == null) {
            return null;
        }
        return mBase.getApplicationContext();
    }

    @Override
    public Activity getActivity() {
        if (mBase == null) {
            return null;
        }
        return mBase.getActivity();
    }

    @Override
    protected IApiRequestCenter getApiRequestCenter() {
        if (mBase == null) {
            return null;
        }
        // Calling the protected getter on another instance compiles because both classes share a
        // package.
        return mBase.getApiRequestCenter();
    }

    @Override
    protected IMsgDispatchCenter getMsgDispatcherCenter() {
        if (mBase == null) {
            return null;
        }
        return mBase.getMsgDispatcherCenter();
    }

    @Override
    protected BNRouteResultPageModelManager getPageModelManager() {
        if (mBase == null) {
            return null;
        }
        return mBase.getPageModelManager();
    }

    @Override
    public boolean isGoToCarPlateSettingPage() {
        if (mBase == null) {
            return false;
        }

        return mBase.isGoToCarPlateSettingPage();
    }

    @Override
    public void recordGoToCarPlateSettingPageState(boolean clicked) {
        if (mBase == null) {
            return;
        }
        mBase.recordGoToCarPlateSettingPageState(clicked);
    }

    @Override
    public void recordGoToCarPlateChangePageState(boolean clicked) {
        if (mBase == null) {
            return;
        }
        mBase.recordGoToCarPlateChangePageState(clicked);
    }

    @Override
    public boolean isGoToCarPlateChangePage() {
        if (mBase == null) {
            return false;
        }
        return mBase.isGoToCarPlateChangePage();
    }

    @Override
    public void recordLimitState(boolean isLimit) {
        if (mBase == null) {
            return;
        }
        mBase.recordLimitState(isLimit);
    }

    @Override
    public boolean getLastLimitState() {
        if (mBase == null) {
            return false;
        }

        return mBase.getLastLimitState();
    }

    @Override
    public String getCurPlateNum() {
        if (mBase == null) {
            return null;
        }
        return mBase.getCurPlateNum();
    }

    @Override
    public void setCurPlateNum(String curPlateNum) {
        if (mBase == null) {
            return;
        }
        mBase.setCurPlateNum(curPlateNum);
    }

    @Override
    public void recordIsNewEnergy() {
        if (mBase == null) {
            return;
        }
        mBase.recordIsNewEnergy();
    }

    @Override
    public void recordUserClickRefreshBtn(boolean clicked) {
        if (mBase == null) {
            return;
        }
        mBase.recordUserClickRefreshBtn(clicked);
    }

    @Override
    public boolean isLastCarTypeNewEnergy() {
        // Uses the same fallback as RouteResultContextImpl when it has no model and reports the
        // current live value.
        if (mBase == null) {
            return BNMapProxy.isNewEnergyCar();
        }
        return mBase.isLastCarTypeNewEnergy();
    }

    @Override
    public boolean isUserClickRefreshBtn() {
        if (mBase == null) {
            return false;
        }
        return mBase.isUserClickRefreshBtn();
    }

    /**
     * super.destroy hands this wrapper to LeakCanaryUtil.watch. The base is only dropped, not
     * destroyed, so it keeps its centers and state.
     */
    @Override
    public void destroy() {
        super.destroy();
        mBase = null;
    }
}

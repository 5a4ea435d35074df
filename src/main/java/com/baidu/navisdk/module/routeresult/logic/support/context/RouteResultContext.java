/*
 * Defines the context that route result page code calls for its activity, its API request center,
 * its message dispatch center, its page model manager, and stored car plate, limit, refresh and
 * new-energy state. Subclasses supply all of these through the abstract members. The concrete
 * helpers below look up the request center or the dispatch center through the abstract getter on
 * every call and delegate to it. When the getter returns null, they do nothing, or return null
 * where a result is expected.
 */
package com.baidu.navisdk.module.routeresult.logic.support.context;

import android.app.Activity;
import android.content.Context;

import com.baidu.navisdk.module.routeresult.framework.apirequest.Api;
import com.baidu.navisdk.module.routeresult.framework.apirequest.ApiResult;
import com.baidu.navisdk.module.routeresult.framework.apirequest.IApiExecutor;
import com.baidu.navisdk.module.routeresult.framework.apirequest.IApiRequestCenter;
import com.baidu.navisdk.module.routeresult.framework.msgdispatch.IMsgDispatchCenter;
import com.baidu.navisdk.module.routeresult.framework.msgdispatch.IMsgHandler;
import com.baidu.navisdk.module.routeresult.framework.msgdispatch.RouteResultMessage;
import com.baidu.navisdk.module.routeresult.model.BNRouteResultPageModelManager;
import com.baidu.navisdk.util.common.LeakCanaryUtil;

public abstract class RouteResultContext {

    public abstract Context getApplicationContext();

    public abstract Activity getActivity();

    protected abstract IApiRequestCenter getApiRequestCenter();

    protected abstract IMsgDispatchCenter getMsgDispatcherCenter();

    protected abstract BNRouteResultPageModelManager getPageModelManager();

    public abstract boolean isGoToCarPlateSettingPage();

    public abstract void recordGoToCarPlateSettingPageState(boolean clicked);

    public abstract void recordGoToCarPlateChangePageState(boolean clicked);

    public abstract boolean isGoToCarPlateChangePage();

    public abstract void recordLimitState(boolean isLimit);

    public abstract boolean getLastLimitState();

    public abstract String getCurPlateNum();

    public abstract void setCurPlateNum(String curPlateNum);

    public abstract void recordIsNewEnergy();

    public abstract void recordUserClickRefreshBtn(boolean clicked);

    public abstract boolean isUserClickRefreshBtn();

    public abstract boolean isLastCarTypeNewEnergy();

    /**
     * Each helper calls the getter twice, once for the null test and once to delegate. A subclass
     * getter should therefore hand back the same instance on consecutive calls. A null center
     * makes registration a silent no-op.
     */
    public void registerApiExecutor(Class apiClass, IApiExecutor apiExecutor) {
        if (getApiRequestCenter() == null) {
            return;
        }
        getApiRequestCenter().register(apiClass, apiExecutor);
    }

    public void unRegisterApiExecutor(Class apiClass) {
        if (getApiRequestCenter() == null) {
            return;
        }
        getApiRequestCenter().unRegister(apiClass);
    }

    /**
     * The extra APIs are passed on as an array; when none are given it is empty, not null.
     */
    public void requestApi(Api api, Api... in) {
        if (getApiRequestCenter() == null) {
            return;
        }
        getApiRequestCenter().requestApi(api, in);
    }

    /**
     * A null result may mean that no request center was available, or that the center itself
     * returned null; the result alone does not tell these apart.
     */
    public ApiResult requestApiWithCallback(Api in) {
        if (getApiRequestCenter() == null) {
            return null;
        }
        return getApiRequestCenter().requestApiWithCallback(in);
    }

    public void registerMsgHandler(Class msgClass, IMsgHandler msgHandler) {
        if (getMsgDispatcherCenter() == null) {
            return;
        }
        getMsgDispatcherCenter().register(msgClass, msgHandler);
    }

    public void unRegisterMsgHandler(Class msgClass) {
        if (getMsgDispatcherCenter() == null) {
            return;
        }
        getMsgDispatcherCenter().unRegister(msgClass);
    }

    public void postInMainTread(RouteResultMessage... messages) {
        if (getMsgDispatcherCenter() == null) {
            return;
        }
        getMsgDispatcherCenter().postInMainTread(messages);
    }

    /**
     * Despite the name, this uses the center's delayed main-thread queue; only the two InThread
     * helpers use postInThread and postDelayInThread.
     */
    public void postDelayToModule(int delayTimeMS, RouteResultMessage... messages) {
        if (getMsgDispatcherCenter() == null) {
            return;
        }
        getMsgDispatcherCenter().postDelayInMainTread(delayTimeMS, messages);
    }

    public void postToModuleInThread(RouteResultMessage... messages) {
        if (getMsgDispatcherCenter() == null) {
            return;
        }
        getMsgDispatcherCenter().postInThread(messages);
    }

    public void postDelayToModuleInThread(int delayTimeMS, RouteResultMessage... messages) {
        if (getMsgDispatcherCenter() == null) {
            return;
        }
        getMsgDispatcherCenter().postDelayInThread(delayTimeMS, messages);
    }

    /**
     * The default teardown only hands this object to LeakCanaryUtil.watch, so a subclass override
     * that skips super also skips that step.
     */
    public void destroy() {
        LeakCanaryUtil.watch(this);
    }
}

/*
 * Holds the driving-mode and route-binding flags: whether driving mode is active, whether binding
 * is needed, whether the destination is reached, whether the navigation page was entered, and
 * whether driving mode is enabled. It also holds its DrivingModeParams. Constructing it parses the
 * cloud parameters at once, so the values come from whatever content is available at that moment.
 */
package com.baidu.navisdk.module.routeresult.logic.driving;

import com.baidu.navisdk.util.common.LogUtil;

/**
 * 静默模式(驾驶模式,绑路)的model数据
 */
public class DrivingModel {


    // 是否已经进入过导航页面
    private boolean isAlreadyIntoNaviPage = false;

    private boolean isInDrivingMode;

    private boolean isNeedBindRoute;

    private boolean isArriveDest;

    /**
     * Starts true, unlike the other flags, which start false.
     */
    private boolean mDrivingModeEnable = true;

    public DrivingModel() {
        mDrivingModeParams = new DrivingModeParams();
        mDrivingModeParams.parseJsonFromCloud();
    }

    // 静默模式配置相关云控参数
    private DrivingModeParams mDrivingModeParams;

    public DrivingModeParams getDrivingModeParams(){
        return mDrivingModeParams;
    }

    public boolean isDrivingModeEnable() {
        return mDrivingModeEnable;
    }

    public void setDrivingModeEnable(boolean drivingModeEnable) {
        mDrivingModeEnable = drivingModeEnable;
    }

    public boolean isInDrivingMode() {
        return isInDrivingMode;
    }

    public void setInDrivingMode(boolean inDrivingMode) {
        isInDrivingMode = inDrivingMode;
    }

    public boolean isNeedBindRoute() {
        return isNeedBindRoute;
    }

    public void setNeedBindRoute(boolean needBindRoute) {
        isNeedBindRoute = needBindRoute;
        // Logged under the DrivingController tag when logging is on.
        if (LogUtil.LOGGABLE) {
            LogUtil.e("DrivingController", "setNeedBindRoute --> isNeedBindRoute = " + this.isNeedBindRoute);
        }
    }

    public boolean isArriveDest() {
        return isArriveDest;
    }

    public void setArriveDest(boolean arriveDest) {
        isArriveDest = arriveDest;
    }

    public boolean isAlreadyIntoNaviPage() {
        return isAlreadyIntoNaviPage;
    }

    public void setAlreadyIntoNaviPage(boolean alreadyIntoNaviPage) {
        isAlreadyIntoNaviPage = alreadyIntoNaviPage;
    }
}

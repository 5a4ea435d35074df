/*
 * Abstract navigation-state API with operations to start and quit navigation, switch view states,
 * manage the route and voice, and zoom the map, all left to subclasses. It implements IBNOpenApi
 * as a raw type, so obtainApi and isEnable are also left to subclasses.
 */
package com.baidu.navisdk.framework.interfaces.api;

import android.os.Bundle;

import com.baidu.nplatform.comapi.basestruct.GeoPoint;

/**
 * 导航状态统一对外接口
 */
public abstract class AbsProNaviApi implements IBNOpenApi {

    /**
     * 发起导航（传入参数bundle）
     */
    public abstract void startNavi(Bundle bundle);

    /**
     * 退出导航
     */
    public abstract void quitNavi();

    /**
     * Overload with a flag for whether a toast is shown on quitting; how it relates to the
     * no-argument form is up to each subclass.
     */
    public abstract void quitNavi(boolean needToast);

    /**
     * Adds a second flag for whether a broadcast is sent on quitting.
     */
    public abstract void quitNavi(boolean needToast, boolean needSendBroadcast);

    /**
     * 进入导航态
     */
    public abstract void enterNaviState();

    /**
     * 算路下设置进入全览，直接进入全览态
     */
    public abstract void enterFullViewState();

    /**
     * 刷新路线
     */
    public abstract void refreshRoute();

    /**
     * 道路条件
     *
     * @param isOpen 是否打开道路条件
     */
    public abstract void setRoadConditionEnable(boolean isOpen);

    /**
     * 语音播报
     *
     * @param isOpen 是否打开语音播报
     */
    public abstract void setGuideVoiceEnable(boolean isOpen);

    /**
     * 更改偏好
     *
     * @param rp 偏好id
     */
    public abstract void changePrefer(final int rp);

    /**
     * 新的语音包中收到语音模式
     *
     * @param mode 语音模式
     */
    public abstract void setVoiceMode(int mode);

    /**
     * 区域切换网络状态提醒,获取下一个服务区剩余距离
     */
    public abstract void getNextServiceAreaRemainDist();

    /**
     * 切换目的地导航
     */
    public abstract void changeDest(GeoPoint destPoint);

    /**
     * 关键词导航
     */
    public abstract void routeSearchKeywords(String data);

    /**
     * 放大地图
     */
    public abstract void zoomInMap();

    /**
     * 缩小地图
     */
    public abstract void zoomOutMap();

}

/*
 * Callbacks a light-navigation scene uses to reach its host. They provide the parent view and page
 * type, exit and arrival notices, top-guidance state, tab height in pixels, and the route count. A
 * generic update takes an event type and a Bundle and returns a Bundle.
 */
package com.baidu.navisdk.module.lightnav.listener;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

public interface SceneCallback {

    @Deprecated
    Context getContext();

    ViewGroup getParentView();

    /**
     * 退出按钮回调
     *
     * @return
     */
    @Deprecated
    boolean onExitBtnClick();

    /**
     * 到达终点
     */
    void onArriveDest();

    /**
     * 通知顶部诱导状态
     *
     * @param state
     */
    void notifyNaviBeginChanged(String state);

    /**
     * tab高度改变回调
     * @param heightPx 高度，单位px
     */
    void onTabHeightChange(int heightPx);

    int getPaGeType();

    /**
     * 通知算路的路线个数
     * @param routeCount 路线个数
     */
    void updateCurRouteIndex(int routeCount);

    Bundle update(int eventType, Bundle data);

}

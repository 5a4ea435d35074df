/*
 * Exposes the root views of the view layer's four panels to other layers, on top of the panel
 * state-change callbacks inherited from IBNRRStateChange.
 */
package com.baidu.navisdk.module.routeresult.view.interfaces;

import android.view.View;

import com.baidu.navisdk.module.routeresult.view.panel.interfaces.IBNRRStateChange;

/**
 * 对于View层来说所有需要供其它层级使用的api方法，都统一放在此处暴露
 */
public interface IRouteResultViewApi extends IBNRRStateChange {
    public abstract View getHeadPanelView();
    public abstract View getCenterPanelView();
    public abstract View getBottomPanelView();
    public abstract View getScreenPanelView();
}

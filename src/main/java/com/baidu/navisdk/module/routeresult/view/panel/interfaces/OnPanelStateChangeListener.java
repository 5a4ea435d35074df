/*
 * Callback for a panel's three view-initialization stages (loading, normal and delayed); each
 * passes the Panel whose stage changed.
 */
package com.baidu.navisdk.module.routeresult.view.panel.interfaces;

import com.baidu.navisdk.module.routeresult.view.support.config.Panel;

/**
 * <p> Package path : com.baidu.navisdk.module.routeresult.view.panel.interfaces</p>
 * <p> Description : 底部面板内部状态变化监听</>
 */
public interface OnPanelStateChangeListener {
    void onLoadingViewInitStateChange(Panel panel);

    void onNormalViewInitStateChange(Panel panel);

    void onDelayViewInitStateChange(Panel panel);
}

package com.baidu.navisdk.module.routeresult.view.panel.interfaces;

import com.baidu.navisdk.module.routeresult.view.support.state.PageState;
import com.baidu.navisdk.module.routeresult.view.support.state.PageType;

/**
 * <p> Package path : com.baidu.navisdk.module.routeresult.view.panel.interfaces</p>
 * <p> Description : IBNRRStateChange 类接口</>
 */

public interface IBNRRStateChange {
    /**
     * <p> Description : 页面状态变化</>
     *
     * @param pageType  进入目标状态的页面类型
     * @param pageState 目标页面状态
     */
    void enterState(PageType pageType, PageState pageState);
}

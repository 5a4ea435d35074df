/*
 * Defines the generic panel View and Presenter interfaces. Besides BaseView's init steps, the view
 * exposes its ViewContext and parent view. The presenter exposes its root view, setup of
 * sub-module parameters for the loading, normal and delayed states, and data updates addressed by
 * index.
 */
package com.baidu.navisdk.module.routeresult.view.panel.interfaces;

import com.baidu.navisdk.module.routeresult.view.ViewContext;

/**
 * <p> Package path : com.baidu.navisdk.module.routeresult.view.panel.interfaces</p>
 * <p> Description : 面板接口类。
 * 这里定义一个面板通用的接口。
 * 应只负责定于View层和Presenter层通用的接口</>
 */
public interface PanelContract {
    /**
     * <p>Description: 定义View行为的接口</p>
     */
    interface View extends BaseView<Presenter> {
        ViewContext getViewContext();
        android.view.View getParentView();
    }

    /**
     * <p>Description: 定义Presenter行为的接口</p>
     */
    interface Presenter extends BasePresenter {
        /**
         * 获取当前面板的View
         */
        View getRootView();
        /** 设置子模块加载态的显示参数。*/
        void setSubModulesParamShowInLoading();

        void setSubModulesParamShowInNormal();

        void setSubModulesParamShowInDelay();

        /**发数据变化给子模块。*/
        void updateDataByIndex(int i);
    }
}

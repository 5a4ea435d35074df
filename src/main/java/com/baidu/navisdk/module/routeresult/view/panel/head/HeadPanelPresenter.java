/*
 * Implements the head panel's presenter by extending PanelPresenter directly rather than
 * HeadPanelContract.Presenter. Every hook it overrides is empty or returns null. State changes go
 * straight to the base class, data setup and module teardown do nothing, and no message handler or
 * API executor is supplied, so the panel follows the page lifecycle without doing work of its own.
 */
package com.baidu.navisdk.module.routeresult.view.panel.head;

import com.baidu.navisdk.module.routeresult.framework.apirequest.IApiExecutor;
import com.baidu.navisdk.module.routeresult.framework.msgdispatch.IMsgHandler;
import com.baidu.navisdk.module.routeresult.view.panel.PanelPresenter;
import com.baidu.navisdk.module.routeresult.view.panel.interfaces.PanelContract;
import com.baidu.navisdk.module.routeresult.view.support.config.BNRRModule;
import com.baidu.navisdk.module.routeresult.view.support.module.interfaces.IBNRRModuleController;
import com.baidu.navisdk.module.routeresult.view.support.state.PageState;
import com.baidu.navisdk.module.routeresult.view.support.state.PageType;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Description:HeadPanelView逻辑实现类。
 */

public class HeadPanelPresenter extends PanelPresenter {
    public HeadPanelPresenter(PanelContract.View view, ConcurrentHashMap<BNRRModule, IBNRRModuleController> childControlers) {
        super(view, childControlers);
    }

    /**
     * Adds nothing to the base handling of the page type and target state.
     */
    @Override
    public void enterState(final PageType type, final PageState newPageState) {
        super.enterState(type, newPageState);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected IMsgHandler getMessageHandler() {
        // Returns null instead of a handler object; getApiExecutor below does the same for the
        // executor.
        return null;
    }

    @Override
    protected IApiExecutor getApiExecutor() {
        return null;
    }

    @Override
    public void setSubModulesParamShowInLoading() {
        // 这里设置HeadPanel中内部模块的一些加载态参数;
        // 这里可以什么都不要做。
        return;
    }

    /**
     * Like the loading variant, the normal and delayed states set no sub-module parameters.
     */
    @Override
    public void setSubModulesParamShowInNormal() {

        return;
    }

    @Override
    public void setSubModulesParamShowInDelay() {
        return;
    }

    @Override
    protected void unInitModuleView() {

    }
}

/*
 * Contract for a route result page module controller. It takes params per SubModule and builds its
 * views in preload, loading, normal and delay stages. It also sets up data, exposes its model, and
 * handles activity results, back presses and release.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.interfaces;

import android.content.Intent;

import com.baidu.navisdk.module.routeresult.interfaces.IController;
import com.baidu.navisdk.module.routeresult.view.panel.interfaces.IBNRRStateChange;
import com.baidu.navisdk.module.routeresult.view.support.config.SubModule;
import com.baidu.navisdk.module.routeresult.view.support.module.moduleparams.BaseModuleParams;

/**
 * 模块接口
 */
public interface IBNRRModuleController extends IController, IBNRRStateChange {

    /**
     * 设置入参
     */
    <T extends BaseModuleParams> void setParams(SubModule subModule, T params);

    /**
     * 初始化预加载布局
     */
    void initPreLoadView();

    /**
     * 初始化loading界面相关View
     */
    void initLoadingView(SubModule subModule);

    /**
     * 初始化正常展示界面相关的View
     */
    void initNormalView(SubModule subModule);

    /**
     * 初始化延迟界面相关View
     */
    void initDelayView(SubModule subModule);

    /**
     * 初始化数据
     */
    void initData(SubModule subModule, Object params);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    IBNRRModuleModel getModel();

    void release();

    /**
     * Returns true when the module consumed the back press, as BNRRGuideController does while its
     * guide shows.
     */
    boolean onBackPressed();
}

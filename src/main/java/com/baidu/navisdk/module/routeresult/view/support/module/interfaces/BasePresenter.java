package com.baidu.navisdk.module.routeresult.view.support.module.interfaces;

/**
 * 基础的Presenter
 */
public interface BasePresenter {

    /**
     * 初始化等价于onCreate
     * 1. 在此初始化所有的view
     * 2. 初始化所有的数据
     */
    void start();
}

package com.baidu.navisdk.module.routeresult.view.panel.interfaces;

/**
 * <p> Package path : com.baidu.navisdk.module.routeresult.view.panel.interfaces</p>
 * <p> Description : 这是一个总基类接口，所有的Presenter接口都要继承此接口</>
 */
public interface BasePresenter {
    /**
     * 创建回调
     */
    void onCreate();
}

package com.baidu.navisdk.module.routeresult.view.panel.interfaces;

/**
 * <p> Package path : com.baidu.navisdk.module.routeresult.view.panel.interfaces</p>
 * <p> Description : 这是一个总基类接口，所有的子view都要继承此接口</>
 */
public interface BaseView<T extends BasePresenter> {
    /**
     * 设置Presenter层
     */
    void setPresenter(T presenter);

    /**
     * 初始化加载态view
     */
    void initLoadingView();

    /**
     * 初始化正常态view
     */
    void initNormalView();

    /**
     * 初始化延迟加载的view
     */
    void initDelayView();

    /**
     * 初始化ViewModule的ParentView
     */
    void initParentView();
}

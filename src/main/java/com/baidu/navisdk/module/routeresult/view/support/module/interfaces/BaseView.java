package com.baidu.navisdk.module.routeresult.view.support.module.interfaces;

/**
 * 基础的view
 */
public interface BaseView<T extends BasePresenter> {

    /**
     * 设置Presenter
     * 1. view与Presenter建立绑定关系
     */
    void setPresenter(T presenter);

    /** Fills the view from its presenter; views filled otherwise keep this. */
    default void initPresenterView() {
    }

}

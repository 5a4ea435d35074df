/*
 * Lets an object receive a Startable presenter through one method.
 */
package com.baidu.carlife.mvp;

/**
 * 通用的Presenter绑定器接口
 */
public interface PresenterBinder<T extends Startable> {

    void bindPresenter(T presenter);
}

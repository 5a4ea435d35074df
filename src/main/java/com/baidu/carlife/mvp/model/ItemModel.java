package com.baidu.carlife.mvp.model;

import com.baidu.carlife.mvp.observable.ObservableValue;

/**
 * A list row's data: its layout resource is the row's view type (PresenterAdapter inflates it).
 */
public interface ItemModel {

    ObservableValue<Integer> getLayoutRes();

    void setLayoutRes(ObservableValue<Integer> layoutRes);
}

/*
 * Shared view and presenter contracts, each exposing a root view and a release step, for the
 * light-navigation panels.
 */
package com.baidu.navisdk.module.lightnav.contract;

import android.view.View;

/**
 * 由于轻导航的各个模块都是view+presenter结构，因此添加一个基础的契约类来做统一。
 */
public interface LightNaviBasePanelContract {

    interface PanelView {

        View getView();

        void release();

    }

    interface PanelPresenter {

        View getView();

        void release();

    }

}

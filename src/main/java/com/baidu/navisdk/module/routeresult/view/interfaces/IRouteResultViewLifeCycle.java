/*
 * Declares the lifecycle callbacks that the route result view layer receives and passes down to
 * its panels and modules. onCreate takes the shared ViewContext and view model, with an overload
 * that also takes a Binder. The other methods mirror page events such as ready, show, hide, pause
 * and destroy. onBackPressed reports whether a panel or module consumed the back key.
 */
package com.baidu.navisdk.module.routeresult.view.interfaces;

import android.content.Intent;

import com.baidu.mapframework.scenefw.binding.Binder;
import com.baidu.navisdk.module.routeresult.view.RouteResultViewModel;
import com.baidu.navisdk.module.routeresult.view.ViewContext;

/**
 * RouteResultView层生命周期代理接口，当前的生命周期代理都统一从View层开始，向下分发。
 * 当前类为整个View层的生命周期接口，View层对于生命周期的处理都从此处开始向外分发。
 */
public interface IRouteResultViewLifeCycle {
    public abstract void onCreate(ViewContext viewContext, RouteResultViewModel viewModel);

    public abstract void onCreate(ViewContext viewContext, RouteResultViewModel viewModel, Binder binder);

    public abstract void onReady();

    public abstract void onResume();

    public abstract void onShow();

    public abstract void onShowComplete();

    public abstract void onPause();

    public abstract void onHide();

    public abstract void onHideComplete();

    public abstract void onDestroy();

    /**
     * @return 返回当前事件是否被具体的panel或module消耗
     */
    public abstract boolean onBackPressed();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
}

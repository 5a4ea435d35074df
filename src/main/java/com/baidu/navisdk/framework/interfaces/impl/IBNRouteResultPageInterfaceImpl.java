/*
 * Provides a do-nothing implementation of the route-result page interface. Every lifecycle
 * callback is empty, onBackPressed returns false so back presses are not consumed here, and
 * isShowing always reports false.
 */
package com.baidu.navisdk.framework.interfaces.impl;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.navisdk.framework.interfaces.IBNRouteResultPageInterface;

/**
 * 算路主页面接口
 * 主页面接口主要用来定义各个回调接口的对外方法
 *
 */
public class IBNRouteResultPageInterfaceImpl implements IBNRouteResultPageInterface {
    @Override
    public void onReady() {

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onLoadData(Bundle bundle) {

    }

    @Override
    public void onShow() {

    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves handling of the back press to the caller.
        return false;
    }

    @Override
    public void onReload(Bundle bundle) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public boolean isShowing() {
        // Stays false no matter which lifecycle calls were made.
        return false;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onShowComplete() {

    }

    @Override
    public void onHide() {

    }

    @Override
    public void onHideComplete() {

    }

    @Override
    public void onDestroy() {

    }
}

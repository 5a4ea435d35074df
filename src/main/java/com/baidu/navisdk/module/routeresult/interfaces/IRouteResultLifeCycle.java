/*
 * Declares the page lifecycle: creation with or without a scene Binder, preload, data load and
 * reload from a Bundle, show and hide with completion callbacks, resume, pause, ready, destroy,
 * activity results, and back presses, which return a boolean.
 */
package com.baidu.navisdk.module.routeresult.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.mapframework.scenefw.binding.Binder;

/**
 * 算路结果页生命周期
 */
public interface IRouteResultLifeCycle {
    void onCreate(Activity activity);

    void onCreate(Activity activity, Binder binder);

    void preload(Activity activity);

    void doOnLoadData(Bundle bundle);

    void onShow();

    void onHide();

    void onShowComplete();

    void onHideComplete();

    void onResume();

    void onPause();

    void onReady();

    void onDestroy();

    boolean onBackPressed();

    void onLoadData(Bundle bundle);

    void onReload(Bundle bundle);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}

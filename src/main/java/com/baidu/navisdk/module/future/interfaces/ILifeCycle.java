/*
 * Declares the lifecycle hooks a future-trip component receives from its host. They cover creation
 * with the Activity and a FutureTripCallback, show, hide, pause, resume and destroy, activity
 * results, data loading from a Bundle, and back presses.
 */
package com.baidu.navisdk.module.future.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.navisdk.framework.interfaces.FutureTripCallback;

public interface ILifeCycle {
    void onCreate(Activity activity, FutureTripCallback future);

    void onShow();

    void onHide();

    void onDestroy();

    void onPause();

    void onResume();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onLoadData(Bundle bundle);

    boolean onBackPressed();


}

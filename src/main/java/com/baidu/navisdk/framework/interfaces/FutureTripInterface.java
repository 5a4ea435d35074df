/*
 * Page contract that joins an Activity-bound creation step, fragment-style view creation callbacks
 * and show, ready, hide, resume, pause and destroy hooks. It also covers back handling,
 * activity-result forwarding, data loading and a touchability query. onCreate is the only method
 * that receives a FutureTripCallback.
 */
package com.baidu.navisdk.framework.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface FutureTripInterface extends IBNInterfaceBase {

    /**
     * String constant holding a fully qualified component name; like any interface field it is
     * implicitly public static final.
     */
    String COM_NAME_FUTURE_TRIP = "com.baidu.navisdk.FutureTripView";

    void onCreate(Activity activity, FutureTripCallback futureTripCallback);

    View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle);

    void onViewCreated(View view, Bundle bundle);

    void onDestroy();

    View getView();

    boolean isPageExist();

    void onShow();

    void onReady();

    void onHide();

    void onResume();

    void onPause();

    void onLoadData(Bundle loadBundle);

    boolean onBackPressed();

    /**
     * Setter paired with isPageBack below; the two form a boolean flag kept by the implementation.
     */
    void setPageBack(boolean isPageBack);

    boolean isPageBack();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    boolean isTouchable();
}

/*
 * Implements the future-trip page interface as a thin forwarder to the FutureTripController
 * singleton, holding no state of its own. Lifecycle calls from onCreate through onDestroy, back
 * and activity-result handling, and the page flags all pass straight through. onReady and
 * onViewCreated do nothing. The view is always taken from the controller rather than inflated
 * here.
 */
package com.baidu.navisdk.framework.interfaces.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.navisdk.framework.interfaces.FutureTripCallback;
import com.baidu.navisdk.framework.interfaces.FutureTripInterface;
import com.baidu.navisdk.module.future.FutureTripController;

/**
 *  @ClassName: FutureTripInterfaceImpl
 *  @Description: 未来行程页
 */
public class FutureTripInterfaceImpl implements FutureTripInterface {

    @Override
    public void onCreate(Activity activity, FutureTripCallback futureTripCallback) {
        FutureTripController.getInstance().onCreate(activity,futureTripCallback);
    }

    @Override
    public void onLoadData(Bundle bundle) {
        FutureTripController.getInstance().onLoadData(bundle);

    }


    /**
     * No work is done at this lifecycle step.
     */
    @Override
    public void onReady() {

    }

    @Override
    public void onShow() {
        FutureTripController.getInstance().onShow();
    }


    @Override
    public void onResume() {
        FutureTripController.getInstance().onResume();

    }

    @Override
    public void onPause() {
        FutureTripController.getInstance().onPause();

    }

    @Override
    public void onHide() {
        FutureTripController.getInstance().onHide();
    }


    @Override
    public void onDestroy() {
        FutureTripController.getInstance().onDestroy();
    }

    @Override
    public boolean onBackPressed() {
        // Returns the controller's result, so the controller decides whether the back press is
        // consumed.
        return FutureTripController.getInstance().onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        FutureTripController.getInstance().onActivityResult(requestCode,resultCode,data);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Ignores the inflater, container and bundle and returns the same controller view as
        // getView, so no new view is inflated.
        return FutureTripController.getInstance().getView();
    }

    /**
     * Nothing is done after creation, since the view came from the controller.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public View getView() {
        return FutureTripController.getInstance().getView();
    }

    @Override
    public boolean isPageExist() {
        return FutureTripController.getInstance().isPageExist();
    }


    @Override
    public boolean isTouchable() {
        return FutureTripController.getInstance().isTouchable();
    }

    @Override
    public boolean isPageBack() {
        return FutureTripController.getInstance().isPageBack();
    }

    /**
     * Writes the flag that isPageBack reads back; both go through the controller.
     */
    @Override
    public void setPageBack(boolean isPageBack) {
        FutureTripController.getInstance().setPageBack(isPageBack);
    }

}

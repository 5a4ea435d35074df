/*
 * A pure delegate for the light-navigation scene. Each LightNaviSceneInterface method passes its
 * call to LightNaviControlCenter.getInstance(), except three: shareSafetyEnd and isLightNaving use
 * BNLightNaviManager, and isDuringLightNav uses LightNaviManager. The class holds no fields and
 * looks up the target on every call, so its behaviour depends entirely on what those getInstance
 * calls return at that moment.
 */
package com.baidu.navisdk.framework.interfaces.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.navisdk.framework.interfaces.LightNaviSceneInterface;
import com.baidu.navisdk.module.lightnav.controller.BNLightNaviManager;
import com.baidu.navisdk.module.lightnav.controller.LightNaviControlCenter;
import com.baidu.navisdk.module.lightnav.controller.LightNaviManager;
import com.baidu.navisdk.module.lightnav.listener.SceneCallback;

public class LightNaviSceneInterfaceImpl implements LightNaviSceneInterface {
    @Override
    public void onLoadData(Bundle bundle) {
        // Each scene lifecycle hook below maps one to one onto the method of the same name in the
        // control center.
        LightNaviControlCenter.getInstance().onLoadData(bundle);
    }

    @Override
    public void onCreate(Bundle bundle, Activity activity) {
        LightNaviControlCenter.getInstance().onCreate(bundle, activity);
    }

    @Override
    public void onReload(Bundle bundle) {
        LightNaviControlCenter.getInstance().onReload(bundle);
    }

    @Override
    public void onReady() {
        LightNaviControlCenter.getInstance().onReady();
    }

    @Override
    public void onShow() {
        LightNaviControlCenter.getInstance().onShow();
    }

    @Override
    public void onShowComplete() {
        LightNaviControlCenter.getInstance().onShowComplete();
    }

    @Override
    public void onResume() {
        LightNaviControlCenter.getInstance().onResume();
    }

    @Override
    public void onPause() {
        LightNaviControlCenter.getInstance().onPause();
    }

    @Override
    public void onHide() {
        LightNaviControlCenter.getInstance().onHide();
    }

    @Override
    public void onHideComplete() {
        LightNaviControlCenter.getInstance().onHideComplete();
    }

    @Override
    public void onDestroy() {
        LightNaviControlCenter.getInstance().onDestroy();
    }

    @Override
    public boolean onBackPressed() {
        // The control center's answer is returned unchanged, so it alone decides whether the back
        // press is consumed.
        return LightNaviControlCenter.getInstance().onBackPressed();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // The final modifiers only stop reassignment inside this method; the values are passed
        // through as they are.
        LightNaviControlCenter.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View getLightNaviTopView() {
        // Each view getter returns whatever view the control center currently holds, with no
        // caching here.
        return LightNaviControlCenter.getInstance().getLightNaviTopView();
    }

    @Override
    public View getLightNaviMapView() {
        return LightNaviControlCenter.getInstance().getLightNaviMapView();
    }

    @Override
    public View getLightNaviScreenView() {
        return LightNaviControlCenter.getInstance().getLightNaviScreenView();
    }

    @Override
    public View getLightNaviTabsView() {
        return LightNaviControlCenter.getInstance().getLightNaviTabsView();
    }

    @Override
    public void setSceneCallback(SceneCallback sceneCallback) {
        // The callback is stored by the control center, not by this class.
        LightNaviControlCenter.getInstance().setSceneCallback(sceneCallback);
    }

    @Override
    public void shareSafetyEnd(int shareType) {
        // shareType is ignored; ending a share always turns off the safety guide through
        // BNLightNaviManager.
        BNLightNaviManager.getInstance().showSafetyGuide(false);
    }

    @Override
    public void showUserRightView() {
        LightNaviControlCenter.getInstance().showUserRightView();
    }

    @Override
    public void quitLightNavi(boolean goHome) {
        LightNaviControlCenter.getInstance().quitLightNavi(goHome);
    }

    @Override
    public int getBottomCardHeightPx() {
        // The height comes straight from the control center, in pixels as the method name states.
        return LightNaviControlCenter.getInstance().getBottomCardHeightPx();
    }

    @Override
    public void handleVoiceResult(String asrResult, String asrResultType) {
        LightNaviControlCenter.getInstance().handleVoiceResult(asrResult, asrResultType);
    }

    @Override
    public boolean isLightNaving() {
        // Reads the navigating state from BNLightNaviManager, unlike isDuringLightNav, which asks
        // LightNaviManager.
        return BNLightNaviManager.getInstance().isNaving();
    }

    @Override
    public Bundle getSimpleGuideInfo() {
        // Maps onto getLatestSimpleGuideInfo, so the caller gets the most recent guide bundle held
        // by the control center.
        return LightNaviControlCenter.getInstance().getLatestSimpleGuideInfo();
    }

    @Override
    public Bundle handle(Bundle bundle) {
        // A general bundle-in, bundle-out channel; the request and the reply are defined by the
        // control center.
        return LightNaviControlCenter.getInstance().handle(bundle);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The result tells the caller whether the control center consumed the key.
        return LightNaviControlCenter.getInstance().onKeyDown(keyCode, event);
    }

    @Override
    public void handleVoiceStart() {
        // The three voice hooks pass on the start, cancel and finish of a voice session, with no
        // state kept here.
        LightNaviControlCenter.getInstance().handleVoiceStart();
    }

    @Override
    public void handleVoiceCancel() {
        LightNaviControlCenter.getInstance().handleVoiceCancel();
    }

    @Override
    public void handleVoiceFinish() {
        LightNaviControlCenter.getInstance().handleVoiceFinish();
    }

    @Override
    public boolean isDuringLightNav() {
        // Answers from LightNaviManager rather than BNLightNaviManager, so it can differ from
        // isLightNaving.
        return LightNaviManager.getInstance().isLightNaving();
    }

}

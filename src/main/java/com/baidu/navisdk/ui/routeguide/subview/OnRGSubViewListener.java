package com.baidu.navisdk.ui.routeguide.subview;

import android.os.Bundle;
import android.view.View;

/**
 * What the guidance screen's sub-views report to the navigation logic (RGSubViewListenerImpl): button actions,
 * panel show/hide, and focus moving onto the controls. onOtherAction(type, optionType, pos, obj) carries the
 * panel actions that have no method of their own (type 9: a nearby-search filter map, 6: voice mode, ...).
 */
public interface OnRGSubViewListener {
    void onOtherAction(int type, int optionType, int pos, Object obj);

    void onFullViewAction(boolean isJumpFullView);

    void onAnologControlAction(boolean isStop);

    void onITSAction(boolean isITS);

    void onCarLogoAction();

    void onEmptyPoiAction();

    void onCancelLoading();

    void onOnlineMainAuxiliarySwitch(int fromType);

    void onMultiRouteSwitchAction();

    void onGuideVoiceShow(Bundle data);

    void onRouteDemoSpeedClick(View view, int speed);

    void onMainAuxiliaryShow();

    void onMainAuxiliaryHide();

    void onEnlargeRoadMapViewShow();

    void onEnlargeRoadMapViewHide();

    void onNaviLeftPanelTouch();

    void onFocusMoreMenu();

    void onZoomInGetFocus();

    void onZoomOutGetFocus();

    void onFocusMoreMenuGetFocus();

    void onFullOrResumeGetFocus();

    void onLocationGetFocus();

    void onQuitGetFocus();

    void onSetingGetFocus();

    void onViaPointGetFocus();

    void onResumeNavigatorGetFocus();

    void onRouteSwitchGetFocus();

    void onEmptyPoiGetFocus();

    void onMASwitchGetFocus();

    void onBridgeSwitchGetFocus();
}

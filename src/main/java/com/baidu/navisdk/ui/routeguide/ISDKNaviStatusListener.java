package com.baidu.navisdk.ui.routeguide;

/** Told by the guidance screen when the driver uses one of its buttons, a panel shows or hides, or focus moves on. */
public interface ISDKNaviStatusListener {
    void onZoomInBtnClick();

    void onZoomOutBtnClick();

    void onResumeBtnClick();

    void onEmptyPoiClick();

    void onMASwitchClick();

    void onRouteSwitchClick();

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

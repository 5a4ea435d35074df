/*
 * Declares what a route-guidance map view offers for its assist guidance area. Callers can show or
 * hide it and read its width and visibility. They push it car speed, assist info, interval-camera
 * and road-condition updates, adjust top-right and left-top layout margins, and forward full-view
 * and continue-navigation actions. The interface holds no state and fixes no call order.
 */
package com.baidu.navisdk.ui.routeguide.mapmode.iview;

import android.os.Bundle;
import android.view.View;

import com.baidu.navisdk.ui.routeguide.model.RGAssistGuideModel;

public interface IAssistGuideView {

    int getAssistPanelWidth();

    void showAssistGuideView();

    void hideAssistGuideView();

    void hideAssistGuideViewExclPanel();

    void showMapSwitchOrRoadBar(boolean isShowMapBtnLayout);

    boolean getVisibility();

    View getTopRightPanelView();

    void updateCurCarSpeed();

    void setCurCarSpeedVisibility(int visibility);

    void initRoadConditionBarMarginLocation();

    void resetRoadConditionData();

    void updateFullViewBtn(boolean isEnterHighway);

    /**
     * The int action is passed alongside the AssistInfo, so one method can serve several kinds of
     * assist update.
     */
    void updateAssistInfoView(int action, RGAssistGuideModel.AssistInfo assistInfo);

    void updateIntervalCameraData(Bundle bundle);

    void updateRoadConditionBar();

    boolean isRoadConditionBarShown();

    void updateCarProgressAndRoadBar();

    void refreshTopRightMarginRight(boolean isSmallGps);

    void refreshTopRightPanelMarginTop();

    boolean getMapSwitchVisibility();

    void updateLeftTopLayoutMarginTop();

    void updateRoadConditionBarMarginTop();

    /**
     * 全览
     */
    void onFullViewAction();

    /**
     * 继续导航
     */
    void onContinueNaviAction();

    void onTopRightViewsHide();

    void onTopRightViewsShow();

    void setIntervalCameraVisibility(int suc);

    void setTopRightLayoutVisibility(int visibility);


    /**
     * Weather button visibility has two setters, one named for data changes and one for state
     * changes, each taking a boolean legal flag.
     */
    void setWeatherBtnVisibility4DataChange(boolean legal);

    void setWeatherBtnVisibility4StateChange(boolean legal);
}

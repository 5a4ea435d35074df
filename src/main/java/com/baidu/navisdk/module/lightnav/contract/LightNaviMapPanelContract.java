/*
 * Pairs the light-navigation map view with its presenter. The view switches between browse,
 * operate and nearby-search states, and shows the main/auxiliary-road and on/under-bridge choices.
 * It also refreshes speed, scale, route-preference text and interval-camera overlays. The
 * presenter receives the toolbox, zoom-to-full, preference, report, refresh and
 * nearby-search-clear actions. setPresenter links the view to its presenter, and the
 * interval-camera callbacks carry their data in a Bundle.
 */
package com.baidu.navisdk.module.lightnav.contract;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

/**
 * 轻导航-地图界面
 */
public interface LightNaviMapPanelContract {


    interface MapPanelView extends LightNaviBasePanelContract.PanelView {

        /**
         * Switch views for the road and bridge choices; the show methods below pick which state
         * each one displays.
         */
        View getRLMASwitchView();
        View getRLBridgeSwitchView();

        /**
         * 主辅路右上角
         */
        void showMainRoad();
        void showAuxiliaryRoad();

        /**
         * 上下桥右上角
         */
        void showOnBridge();
        void showUnderBridge();

        /**
         * Enters the browse state; the anim flag chooses whether the change is animated, as in
         * enterOperateState.
         */
        void enterBrowserState(boolean anim);

        /**
         * 进行算路操作，左上角的浏览、打算和右上角的返回自车位按钮消失
         * @param isAnim 是否开启动画
         */
        void enterOperateState(boolean isAnim);

        void setPresenter(MapPresenter presenter);

        void foldToolBoxPanel();

        /**
         * 刷新车速显示
         *
         * @param speed 车速值
         * @param isOverSpeed 是否超速
         */
        void updateCurCarSpeed(int speed, boolean isOverSpeed);

        /**
         * 更新比例尺
         *
         * @param scaleText 比例尺值
         * @param realLength 比例尺实际长度
         */
        void updateScaleView(String scaleText, int realLength);

        /**
         * 根据选线变化结个布局
         */
        void updateLayoutOnRouteCountChange(int lineCount);

        /**
         * 更新路线偏好文案
         */
        void updateRouteSortView(String text);

        /**
         * 更新路线偏好图标显隐
         */
        void updateRouteSortAppearance(int visibility);


        /**
         * 进入周边搜界面
         */
        void enterNearbySearchState();

        /**
         * Outer and inner containers that hold the nearby-search content.
         */
        ViewGroup getNearbySearchOuterContainer();

        ViewGroup getNearbySearchInnerContainer();

        void resetVisibility();

        /**
         * Reports whether the interval-camera view is currently visible.
         */
        boolean isIntervalCameraVisible();

        /**
         * 电子眼可视化外V展示
         */
        void onIntervalCameraOutMapShow(Bundle bundle);

        /**
         * 隐藏可视化外V电子眼
         */
        void onIntervalCameraOutMapHide(Bundle bundle);

        /**
         * 更新可视化外V电子眼的子类型
         */
        void onIntervalCameraOutMapUpdate(Bundle bundle);

    }


    interface MapPresenter extends LightNaviBasePanelContract.PanelPresenter {
        /**
         * 浏览全程点击
         */
        void onZoomToFullClick();

        /**
         * The presenter unfolds the toolbox, while the view's foldToolBoxPanel closes it;
         * onFoldToolBoxPanel is the presenter's callback for that fold.
         */
        void unfoldToolBoxPanel();

        void onFoldToolBoxPanel();

        /**
         * 偏好点击事件
         */
        void onRoutePreferBtnClick();

        void updateRouteSortView();

        /**
         * 举报点击事件
         */
        void onReportBtnClick();

        /**
         * 刷新事件
         */
        void onRefreshBtnClick();

        /**
         * 清空周边搜结果
         */
        void onCleanNearbySearchBtnClick();

    }

}

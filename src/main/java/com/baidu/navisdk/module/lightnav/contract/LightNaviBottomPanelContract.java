/*
 * Pairs a bottom-panel view, which shows the route tab bar and the route-calculation and yaw
 * states, with a presenter that handles tab clicks and the retry after a failed yaw. The view
 * receives its presenter through setPresenter. Both sides inherit getView and release from the
 * base contract.
 */
package com.baidu.navisdk.module.lightnav.contract;

import com.baidu.navisdk.module.lightnav.model.RouteTabInfo;

/**
 * 轻导航-底部面板 契约类(底部面板包含tab栏)
 */
public interface LightNaviBottomPanelContract {

    interface BottomPanelView extends LightNaviBasePanelContract.PanelView{

        /**
         * 当有多条路线时展示Tab切换栏，单条路线时隐藏
         * @param visibility visibility
         */
        void updateRouteTabsVisibility(int visibility);

        /**
         * 更新Tab栏的数据
         * @param rsTabInfo rsTabInfo
         * @param tabIndex 要更新的第几个tab
         */
        void updateRouteTabsInfo(RouteTabInfo rsTabInfo, final int tabIndex);

        /**
         * Whether only one route tab is present, the single-route case in which the tab bar is
         * hidden.
         */
        boolean isSingleTab();

        void setPresenter(BottomPresenter presenter);

        /**
         * 选线正在计算中
         */
        boolean onCalculateIng();

        /**
         * 选线计算结束
         */
        boolean onCalculateSuccess();

        /**
         * 选线自车位失败
         */
        boolean onYawFail();

        /**
         * 选线自车位中
         */
        boolean onYawing();

        /**
         * 选线选择事件
         */
        void onRouteSelect(int index);


    }
    interface BottomPresenter extends LightNaviBasePanelContract.PanelPresenter {

        /**
         * 点击tabs
         * @param index index
         */
        void onTabsClick(int index);

        /**
         * 自车位失败，点击重试
         */
        void onYawFailRetryClick();
    }

}

/*
 * Declares callbacks a navigation control panel receives for going online, UGC menu picks, manual
 * road refresh, map flings and Bluetooth connect or disconnect, plus setters for the UGC buttons
 * and road-condition display.
 */
package com.baidu.navisdk.ui.routeguide.mapmode.iview;

public interface IControlPanelView {

    /**
     * 上线
     */
    void onOfflineToOnlineAction();

    /**
     * 事件上报
     */
    void onUGCMenuAction(int index);

    /**
     * 手动刷新路况
     */
    void onRefreshRoadAction();

    /**
     * 当地图被滑动时
     */
    void onFlingMap();

    /**
     * 显示或隐藏ugc布局
     */
    void showUGCBtnLayout(boolean isShow, boolean isOwn);

    /**
     * 打开或关闭路况条
     */
    void openRoadCondition(boolean isOpen);

    /**
     * 更新路况按钮
     */
    void updateRoadConditionBtn(boolean isEnable);

    /**
     * 当前连接蓝牙设备
     */
    void onBluetoothConnected();

    /**
     * 当前断开蓝牙设备
     */
    void onBluetoothDisconnected();
}

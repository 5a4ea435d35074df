/*
 * Callbacks for the route-adjustment view. They pick a condition, reset visibility, expose the
 * parent layouts of the main/auxiliary-road and on/under-bridge switch buttons, and choose which
 * of those roads is shown.
 */
package com.baidu.navisdk.module.lightnav.listener;

import android.view.View;

public interface LightNaviPuzzleControlCallback {

    void onPuzzleCondChose(int chose);

    /**
     * 重新进入调整路线页面
     */
    void resetPuzzleViewVisibility();

    /**
     * 得到主路/辅路切换按钮父布局
     *
     * @return
     */
    View getRLMASwitchView();

    /**
     * 得到上桥/下桥切换按钮父布局
     *
     * @return
     */
    View getRLBridgeSwitchView();

    /**
     * 显示主路
     */
    void showMainRoad();

    /**
     * 显示辅路
     */
    void showAuxiliaryRoad();

    /**
     * 显示桥下
     */
    void showUnderBridge();

    /**
     * 显示桥上
     */
    void showOnBridge();
}

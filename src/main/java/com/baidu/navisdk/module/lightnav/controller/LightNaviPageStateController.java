package com.baidu.navisdk.module.lightnav.controller;

/**
 * The light-navigation page's state: 0 the driver moves the map, 1 the map follows the car, 2 nearby-search
 * results are shown. A change reaches every panel (changePageState) with the state's data: the given object,
 * else the int (state 1: how far the screen panel folds).
 */
public class LightNaviPageStateController {
    private static int sCurPageStateType = 1;

    public static int getCurPageStateType() {
        return sCurPageStateType;
    }

    /** force: the panels hear it even when the state stays the same. */
    public static void changeState(int state, boolean force, int arg, Object data) {
        if (state == sCurPageStateType && !force) {
            return;
        }
        sCurPageStateType = state;
        LightNaviControlCenter.getInstance().onPageStateChanged(state, data != null ? data : arg);
    }
}

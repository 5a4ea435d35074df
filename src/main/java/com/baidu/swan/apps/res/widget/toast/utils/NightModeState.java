/*
 * Reports the night mode switch state, which is always off.
 */
package com.baidu.swan.apps.res.widget.toast.utils;

/**
 * 获取系统night mode状态
 */
public class NightModeState {
    /**
     * 直接返回false
     */
    public static boolean getNightModeSwitcherState() {
        return false;
    }
}

package com.baidu.navisdk.module.lightnav.utils;

/** Values shared by the light-navigation panels. */
public class LightNaviParams {

    /** The panels that share the top panel's area (see LightNaviTopPanelContract.TopPanelView). */
    public enum TopPanelInfoType {
        WELCOME, DEFAULT_TITLE, YLW, JAM, FASTER_ROUTE, COMMON, OVER_SPEED, LIMIT
    }
}

package com.baidu.navisdk.ui.routeguide.model;

import android.content.res.Configuration;

/**
 * What the guidance screen remembers between its views: the screen orientation it is laid out for (a
 * {@link Configuration} orientation, kept by {@code BNavigator.onConfigurationChanged}), and whether the guidance
 * runs on a mock GPS (the trajectory's end tells the engine so).
 */
public class RGCacheStatus {
    public static int sOrientation = Configuration.ORIENTATION_PORTRAIT;
    public static boolean sMockGpsGuide;
}

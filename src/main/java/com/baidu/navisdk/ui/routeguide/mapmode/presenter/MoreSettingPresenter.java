package com.baidu.navisdk.ui.routeguide.mapmode.presenter;

/**
 * Stand-in for the map engine's guidance settings: it keeps whether the engine draws the car as a 3D model.
 */
public class MoreSettingPresenter {
    private static boolean s3DCarLogo;

    public static void open3DCarLogo() {
        s3DCarLogo = true;
    }

    public static void close3DCarLogo() {
        s3DCarLogo = false;
    }
}

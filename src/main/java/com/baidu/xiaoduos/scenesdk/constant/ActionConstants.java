/*
 * Action and component names; ORDER_SUCCESS_ACTIVITY is built by appending a class path to
 * MAINTENANCE_PACKAGE, so changing the package also changes the activity name.
 */
package com.baidu.xiaoduos.scenesdk.constant;

public class ActionConstants {
    public static final String GET_SCENE_DATA_ACTION = "com.baidu.xiaoduos.launcher.GET_SCENE_DATA";
    public static final String MAINTENANCE_PACKAGE = "com.baidu.che.maintenance";
    public static final String ORDER_SUCCESS_ACTIVITY = MAINTENANCE_PACKAGE + ".modules.order.platform.OrderSuccessActivity";
    public static final String MUSIC_ALBUM_PLAY_ACTION = "com.baidu.car.clouddisk.MUSIC_ALBUM_PLAY";
}

/*
 * Keeps one shared SystemControlTool for car and system controls and offers sendSystemCmd. That
 * method forwards a command through GalderaCustomManager under the fixed "system.tool" name rather
 * than through the stored tool. The stored tool is set and read by other code and stays null until
 * setSystemTool runs.
 */
package com.baidu.che.codriver.sdk.manager;

import com.baidu.che.codriver.util.GalderaLogUtil;

/**
 * Carlife车控管理工具类
 */
public class GalderaCdSystemManager {
    private SystemControlTool mSystemTool;

    /**
     * Holder class delays creating the singleton until the first getInstance call and lets the JVM
     * ensure it happens once.
     */
    private static class SystemManagerHolder {
        private static GalderaCdSystemManager instance = new GalderaCdSystemManager();
    }

    public static GalderaCdSystemManager getInstance() {
        return SystemManagerHolder.instance;
    }


    public SystemControlTool getSystemTool() {
        return mSystemTool;
    }

    public void setSystemTool(SystemControlTool systemTool) {
        this.mSystemTool = systemTool;
    }

    /**
     * 通过自定义通道发送系统命令
     */
    public void sendSystemCmd(String param, String data) {
        // Every command is logged at error level with param and data concatenated; null arguments
        // print as "null" rather than failing here.
        GalderaLogUtil.e("GalderaCdSystemManager", "param:" + param + ";data:" + data);
        // Does not touch mSystemTool, so this path works even when no tool is set; param and data
        // are passed on unchanged, keyed by "system.tool".
        GalderaCustomManager.getInstance().handleSendCmd("system.tool", param, data);
    }


    /**
     * The FEATURE_ and ACTION_ strings are the keys expected by the feature parameters below;
     * FEATURE_LIGHT is declared after the action heading but is a feature key like the others.
     */
    public interface SystemControlTool {

        /**
         * 系统服务功能
         */
        String FEATURE_WIFI = "wifi";
        String FEATURE_HOME = "home";
        String FEATURE_SETTING = "system_setting";
        String FEATURE_NETWORK = "network";
        String FEATURE_BLUETOOTH = "bluetooth";
        String FEATURE_VOLUME = "volume";
        String FEATURE_PHONE = "telephone";
        String FEATURE_RADIO = "radio";
        String FEATURE_MAP = "map";
        String FEATURE_MUSIC = "media_player";
        String FEATURE_PICTURE = "picture";


        /**
         * 系统服务行为
         */
        String ACTION_TAKE_PICTURE = "take_picture";
        String FEATURE_LIGHT = "light";


        /**
         * 打开或关闭功能
         *
         * @param feature 系统服务功能feature，参照SystemControlTool.FEATURE_xx
         * @param isOpen  true   打开
         *                false  关闭
         */
        void openFeature(String feature, boolean isOpen);

        /**
         * 关闭功能
         *
         * @param feature 系统服务功能feature，参照SystemControlTool.FEATURE_xx
         */
        void closeFeature(String feature);

        /**
         * 操作功能
         *
         * @param feature 系统服务功能feature，参照SystemControlTool.FEATURE_xx
         */
        void operateFeature(String feature);

        /**
         * 调至最大
         *
         * @param feature 参照SystemControlTool.FEATURE_xx
         */

        void maxFeature(String feature);

        /**
         * 调至最小
         *
         * @param feature 参照SystemControlTool.FEATURE_xx
         */
        void minFeature(String feature);

        /**
         * 增大
         *
         * @param feature 参照SystemControlTool.FEATURE_xx
         */
        void increaseFeature(String feature);

        /**
         * 降低
         *
         * @param feature 参照SystemControlTool.FEATURE_xx
         */
        void reduceFeature(String feature);

        /**
         * 设置音量到固定数值
         *
         * @param value 系统服务配置值
         */
        void volumnSetFeature(int value);
    }
}

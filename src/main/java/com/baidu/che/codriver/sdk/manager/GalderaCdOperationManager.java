/*
 * Holds one process-wide slot for a UIOperationTool that other code installs with
 * setUIOperationTool and reads back with getUIOperationTool; the manager itself never calls the
 * tool's methods.
 */
package com.baidu.che.codriver.sdk.manager;

/**
 * Carlife操作控制单例类
 */
public class GalderaCdOperationManager {
    /**
     * Stays null until setUIOperationTool is called, so callers of the getter must handle null.
     */
    private UIOperationTool mUIOperationTool;

    /**
     * The holder class loads only on the first getInstance call, so the single instance is created
     * lazily, once, under JVM class-initialization rules.
     */
    private static class OperationManagerHolder {
        private static GalderaCdOperationManager instance = new GalderaCdOperationManager();
    }

    public static GalderaCdOperationManager getInstance() {
        return OperationManagerHolder.instance;
    }

    public void setUIOperationTool(UIOperationTool uiOperationTool) {
        this.mUIOperationTool = uiOperationTool;
    }

    public UIOperationTool getUIOperationTool() {
        return mUIOperationTool;
    }

    public interface UIOperationTool {
        /**
         * 是否在主界面
         *
         * @return true(是在主界面)；false(不在主界面)
         */
        boolean isAtHomeFragment();

        /**
         * 设置选择项
         *
         * @param seq 界面上坐标位置
         */
        boolean doSelectCommand(int seq);

        /**
         * 执行操作
         *
         * @param param 功能key
         * @param data  数据
         * @return 是否操作成功
         */
        boolean doCommand(String param, String data);
    }
}

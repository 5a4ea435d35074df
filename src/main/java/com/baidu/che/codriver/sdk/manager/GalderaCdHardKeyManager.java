/*
 * Keeps one shared holder for a HardKeyTool callback, and sends hard-key commands to
 * GalderaCustomManager on the "hardkey.tool" channel after logging them. The tool slot and the
 * send path do not touch each other.
 */
package com.baidu.che.codriver.sdk.manager;

import android.view.KeyEvent;

import com.baidu.che.codriver.util.GalderaLogUtil;

public class GalderaCdHardKeyManager {
    /**
     * Null until setHardKeyTool runs; each later call replaces the earlier tool, and null can be
     * set.
     */
    private HardKeyTool mHardKeyTool;

    public static GalderaCdHardKeyManager getInstance() {
        return InstanceHolder.instance;
    }

    public HardKeyTool getHardKeyTool() {
        return mHardKeyTool;
    }

    public void setHardKeyTool(HardKeyTool hardKeyTool) {
        mHardKeyTool = hardKeyTool;
    }

    private static class InstanceHolder {
        private static GalderaCdHardKeyManager instance = new GalderaCdHardKeyManager();
    }

    /**
     * Logs at error level, then passes event and action unchanged to handleSendCmd.
     */
    public void sendHardKeyCmd(String event,String action) {
        GalderaLogUtil.e("GalderaCdHardKeyManager", "param:" + event + ";data:" + action);
        GalderaCustomManager.getInstance().handleSendCmd("hardkey.tool", event, action);
    }

    public interface HardKeyTool {
        void onKeyDown(int keyCode,KeyEvent event);
        void onKeyUp(int keyCode,KeyEvent event);
        void onSingleClick(int keyCode);
        void onLongClick(int keyCode);
    }
}

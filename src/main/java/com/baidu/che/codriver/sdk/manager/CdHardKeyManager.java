/*
 * Holds a singleton slot for a HardKeyTool callback that outside code sets and reads. It also logs
 * hard-key commands and forwards them to CustomManager on the "hardkey.tool" channel.
 */
package com.baidu.che.codriver.sdk.manager;

import android.view.KeyEvent;

import com.baidu.carlife.core.LogUtil2;

public class CdHardKeyManager {
    /**
     * Null until setHardKeyTool is called; getHardKeyTool returns whatever was set last.
     */
    private HardKeyTool mHardKeyTool;

    public static CdHardKeyManager getInstance() {
        return HardKeyManagerHolder.instance;
    }

    private static class HardKeyManagerHolder {
        private static CdHardKeyManager instance = new CdHardKeyManager();
    }

    public interface HardKeyTool {
        public void onKeyDown(int keyCode, KeyEvent keyEvent);

        public void onKeyUp(int keyCode, KeyEvent keyEvent);

        public void onSingleClick(int keyCode);

        public void onLongClick(int keyCode);
    }

    public HardKeyTool getHardKeyTool() {
        return mHardKeyTool;
    }

    public void setHardKeyTool(HardKeyTool hardKeyTool) {
        this.mHardKeyTool = hardKeyTool;
    }

    public void sendHardKeyCmd(final String param, final String data) {
        LogUtil2.d("CdHardKeyManager", "param:" + param + ";data:" + data);
        CustomManager.getInstance().handleSendCmd("hardkey.tool", param, data);
    }
}

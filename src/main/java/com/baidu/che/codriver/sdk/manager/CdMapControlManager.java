/*
 * Logs map commands with their parameter and data, then forwards them to CustomManager on the
 * "map.tool" channel through a lazily created singleton.
 */
package com.baidu.che.codriver.sdk.manager;

import com.baidu.carlife.core.LogUtil2;

public class CdMapControlManager {

    public static CdMapControlManager getInstance() {
        return MapControlManagerHolder.instance;
    }

    private static class MapControlManagerHolder {
        private static CdMapControlManager instance = new CdMapControlManager();
    }

    public void sendMapCmd(String param, String data) {
        LogUtil2.d("CdMapControlManager", "param:" + param + ";data:" + data);
        CustomManager.getInstance().handleSendCmd("map.tool", param, data);
    }
}

/*
 * Single-method contract for running one Wi-Fi P2P operation whose outcome is reported to the
 * WifiP2pManager.ActionListener passed in.
 */
package com.baidu.galdera.core.connect.wireless.wifip2p;

import android.net.wifi.p2p.WifiP2pManager;

public interface WifiP2pActionCaller {
    /**
     * 子类实现执行的接口
     *
     * @param listener 操作结果的回调
     */
    void execute(WifiP2pManager.ActionListener listener);
}

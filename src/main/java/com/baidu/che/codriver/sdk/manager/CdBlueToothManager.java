/*
 * Holds process-wide Bluetooth state for voice features and forwards Bluetooth commands. The
 * connection state and the driver flag are plain fields with getters and setters, with defaults
 * DISCONNECTED and 0. Commands go to CustomManager.handleSendCmd under the "bt.tool" name, and the
 * view shortcuts send no data.
 */
package com.baidu.che.codriver.sdk.manager;

import com.baidu.carlife.core.LogUtil2;

/**
 * 蓝牙模块消息管理类
 */

public class CdBlueToothManager {
    private static final String TAG = CdBlueToothManager.class.getSimpleName();
    /**
     * The first eight string codes follow the declaration order of BTState, from "0" for
     * DISCONNECTED to "7" for NOPAIR; DISABLED has no code.
     */
    public static final String BT_DISCONNECTED = "0";
    public static final String BT_CONNECTING = "1";
    public static final String BT_CONNECTED = "2";
    public static final String BT_DISCONNECTING = "3";
    public static final String BT_CANCELLING = "4";
    public static final String BT_CANCELLED = "5";
    public static final String BT_PAIRED = "6";
    public static final String BT_NOPAIR = "7";

    /**
     * Phone authorization codes reuse the same "0" to "6" strings, so a code is read only together
     * with the kind of status it came from.
     */
    public static final String BT_PHONE_NO_AUTHORIZED = "0"; //未授权
    public static final String BT_PHONE_AUTHORIZING = "1"; //授权中
    public static final String BT_PHONE_AUTHORIZED = "2"; //已授权 (可使用)
    public static final String BT_PHONE_REQUESTING = "3"; //申请中
    public static final String BT_PHONE_RESERVED_1 = "4"; // "其他状态 1"
    public static final String BT_PHONE_RESERVED_2 = "5"; // "其他状态 2"
    public static final String BT_PHONE_CANNOT_AUTHORIZED = "6"; //不可使用

    public enum BTState {
        DISCONNECTED,
        CONNECTING,
        CONNECTED,
        DISCONNECTING,
        CANCELLING,
        CANCELLED,
        PAIRED,
        NOPAIR,
        DISABLED
    }

    // 当前是否为车机发起驾驶语音
    private int isDriver = 0;

    private static class BlueToothManagerHolder {
        private static CdBlueToothManager instance = new CdBlueToothManager();
    }

    private BTState mBTState = BTState.DISCONNECTED;

    public static CdBlueToothManager getInstance() {
        return BlueToothManagerHolder.instance;
    }

    public void setIsDriver(int state) {
        isDriver = state;
    }

    public int getIsDriver() {
        return isDriver;
    }

    public BTState getBTState() {
        // Every read is logged, so frequent polling fills the debug log.
        LogUtil2.debug(TAG, "mBTState = " + mBTState);
        return mBTState;
    }

    public void setBTState(BTState mBTState) {
        this.mBTState = mBTState;
    }

    public void sendBlueToolCmd(String param, String jsonString) {
        LogUtil2.debug("CdBlueToothManager", "param:" + param + ";data:" + jsonString);
        // A null jsonString is passed through unchanged, as the two view shortcuts do.
        CustomManager.getInstance().handleSendCmd("bt.tool", param, jsonString);
    }


    public void goToBTView() {
        sendBlueToolCmd("bt_view", null);
    }

    public void goToContractView() {
        sendBlueToolCmd("bt_contract_down_view", null);
    }
}

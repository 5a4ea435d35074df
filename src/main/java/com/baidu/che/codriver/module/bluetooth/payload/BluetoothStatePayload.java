/*
 * Defines the bluetooth-state context payload as plain public fields in nested types. It holds the
 * active phone with its call permission, phonebook flags and call state, a list of paired devices,
 * and the local device's name and bluetooth switch.
 */
package com.baidu.che.codriver.module.bluetooth.payload;

import com.baidu.duer.dcs.util.message.Payload;

import java.util.List;

public class BluetoothStatePayload extends Payload {
    public static final String NAME = "BluetoothState";

    /**
     * This is a non-static inner class, so an instance needs an enclosing payload; here it is only
     * used as a list element type.
     */
    class SupportedProfile {
        public String name;       // e.g. A2DP
        public String version;
    }

    public static class PBAPState {
        public boolean enable;              // 是否可以获得PBAP状态权限
        /**
         * Both flags default to true on every new PBAPState, and BluetoothDeviceModule overwrites
         * phoneBookEnabled each time it builds context.
         */
        public boolean callHistoryEnabled = true;           // CallHistory调用状态
        public boolean phoneBookEnabled = true;             // Phonebook调用状态
    }

    // ActiveDevice 是指当前连接的设备，即手机
    public static class ActiveDevice {
        public String uniqueDeviceId;   // 手机蓝牙UniqueDeviceId

        public String friendlyName;     // 手机名称
        public boolean phoneAuthState;      // 是否拨打电话权限
        public PBAPState PBAPState = new PBAPState();                          // PBAP状态（电话本联系人、电话记录功能）

        public String streaming;

        public List<SupportedProfile> supportedProfiles;      // 连接 profile 的名称，及版本号

        public String phoneCallState;
    }

    public class PairDevice {
        public String uniqueDeviceId;
        public String friendlyName;
        public List<SupportedProfile> supportedProfiles;
    }

    public static class DuerosDevice {
        public String friendlyName;
        public boolean isBluetoothEnabled;

        public DuerosDevice(String friendlyName, boolean isBluetoothEnabled) {
            this.friendlyName = friendlyName;
            this.isBluetoothEnabled = isBluetoothEnabled;
        }
    }

    public List<PairDevice> pairedDevices;

    public ActiveDevice activeDevice;

    public DuerosDevice duerosDevice;
}

/*
 * Plain Gson model for the payload sent with the group owner address: a nested DeviceInfo holding
 * the Bluetooth and P2P device names, plus a fixed host field.
 */
package com.baidu.galdera.core.connect.wireless.wifip2p;

public class WifiP2pUdpHelpModel {
    private DeviceInfo deviceInfo;
    /**
     * There is no setter, so every payload carries carlifehost "galdera".
     */
    private String carlifehost = "galdera";

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }


    /**
     * Gson maps the private fields by name, so renaming them changes the JSON keys bluetoothName
     * and wifiP2pName.
     */
    public static class DeviceInfo {
        /**
         * 蓝牙名称
         */

        private String bluetoothName;
        /**
         * wifiP2p设备名称
         */

        private String wifiP2pName;

        public String getBluetoothName() {
            return bluetoothName;
        }

        public void setBluetoothName(String bluetoothName) {
            this.bluetoothName = bluetoothName;
        }

        public String getWifiP2pName() {
            return wifiP2pName;
        }

        public void setWifiP2pName(String wifiP2pName) {
            this.wifiP2pName = wifiP2pName;
        }
    }
}

/*
 * Answers GATT writes on the shared characteristic. When the first four bytes of a write decode to
 * wifiNameCommand, the notified response is this device's Wi-Fi Direct name; any other write gets
 * the base class's empty response.
 */
package com.baidu.galdera.core.connect.bluetooth;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.provider.Settings;

import com.baidu.carlife.core.LogUtil2;

import java.util.UUID;

/**
 * WIFI命名服务器
 */
public class BleDeviceNameServer extends BleGattServerBase {
	private UUID sppUuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	private UUID serviceUuid = UUID.fromString("00005001-0000-1000-8000-00805f9b34fb");
	private UUID characteristicUuid = UUID.fromString("00006001-0000-1000-8000-00805f9b34fb");
	private String TAG = "BleAdvertiseHelper";

	public BleDeviceNameServer(Context context, BluetoothManager bluetoothManager) {
		super(context, bluetoothManager);
	}

	@Override
	protected String buildCharacteristicResponse(final BluetoothGattCharacteristic characteristic) {
		byte[] value = characteristic.getValue();
		LogUtil2.debug(TAG, "receiveCharacteristic:" + bytesToHexString(value));
		if (value == null || value.length < 4) {
			return super.buildCharacteristicResponse(characteristic);
		}
		// Big-endian decode of the first four bytes: a write of 00 00 10 01 gives 4097 and selects
		// the name. Shorter writes never reach this line.
		int command = bytesToInt(value);
		if (BleConstants.wifiNameCommand == command) {
			return getWifiDeviceName();
		} else {
			return super.buildCharacteristicResponse(characteristic);
		}
	}

	/**
	 * Reads the global wifi_p2p_device_name setting. When it is unset, builds Android_ followed by
	 * the first four characters of the android_id secure setting.
	 */
	private String getWifiDeviceName() {
		String deviceName = Settings.Global.getString(this.mContext.getContentResolver(), "wifi_p2p_device_name");
		if (deviceName == null) {
			deviceName = "Android_" + Settings.Secure.getString(this.mContext.getContentResolver(),
					"android_id").substring(0, 4);
		}
		return deviceName;
	}

}

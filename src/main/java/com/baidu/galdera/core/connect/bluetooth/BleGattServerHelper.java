/*
 * Describes a GATT server with one primary service, one characteristic that can be read, written
 * and notified, and one write-only descriptor. The objects are created during field initialization
 * and wired together by the constructor. openServerAndAddService fetches the BluetoothManager from
 * the application context, opens a server with the logging callback and registers the service. The
 * callback only forwards to super and logs, so no request is answered with data or a response
 * here.
 */
package com.baidu.galdera.core.connect.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.core.LogUtil2;

import java.util.UUID;

public class BleGattServerHelper {
	private UUID serviceUuid;
	private UUID characteristicUuid;
	private UUID descriptorUuid;
	private String TAG = "BleScanHelper";

	/**
	 * Every override calls super and logs the event name; none calls sendResponse or changes a
	 * stored value. onConnectionStateChange logs only the new state.
	 */
	private BluetoothGattServerCallback serverCallback = new BluetoothGattServerCallback() {
		@Override
		public void onConnectionStateChange(BluetoothDevice device,
				int status, int newState) {
			super.onConnectionStateChange(device, status, newState);
			LogUtil2.debug(TAG, "onConnectionStateChange:" + newState);
		}

		// 3.服务添加成功回调onServiceAdded()
		@Override
		public void onServiceAdded(int status, BluetoothGattService service) {
			super.onServiceAdded(status, service);
			LogUtil2.debug(TAG, "onServiceAdded");
		}

		@Override
		public void onCharacteristicReadRequest(BluetoothDevice device, int requestId,
				int offset, BluetoothGattCharacteristic characteristic) {
			super.onCharacteristicReadRequest(device, requestId, offset,
					characteristic);
			LogUtil2.debug(TAG, "onCharacteristicReadRequest");
		}

		@Override
		public void onCharacteristicWriteRequest(BluetoothDevice device,
				int requestId, BluetoothGattCharacteristic characteristic,
				boolean preparedWrite, boolean responseNeeded, int offset,
				byte[] value) {
			super.onCharacteristicWriteRequest(device, requestId, characteristic,
					preparedWrite, responseNeeded, offset, value);
			LogUtil2.debug(TAG, "onCharacteristicWriteRequest");
		}

		@Override
		public void onDescriptorReadRequest(BluetoothDevice device,
				int requestId, int offset, BluetoothGattDescriptor descriptor) {
			super.onDescriptorReadRequest(device, requestId, offset, descriptor);
			LogUtil2.debug(TAG, "onDescriptorReadRequest");
		}

		@Override
		public void onDescriptorWriteRequest(BluetoothDevice device,
				int requestId, BluetoothGattDescriptor descriptor,
				boolean preparedWrite, boolean responseNeeded, int offset,
				byte[] value) {
			super.onDescriptorWriteRequest(device, requestId, descriptor,
					preparedWrite, responseNeeded, offset, value);
			LogUtil2.debug(TAG, "onDescriptorWriteRequest");
		}

		@Override
		public void onExecuteWrite(BluetoothDevice device, int requestId,
				boolean execute) {
			super.onExecuteWrite(device, requestId, execute);
			LogUtil2.debug(TAG, "onExecuteWrite");
		}

		@Override
		public void onNotificationSent(BluetoothDevice device, int status) {
			super.onNotificationSent(device, status);
			LogUtil2.debug(TAG, "onNotificationSent");
		}

		@Override
		public void onMtuChanged(BluetoothDevice device, int mtu) {
			super.onMtuChanged(device, mtu);
			LogUtil2.debug(TAG, "onMtuChanged");
		}

		@Override
		public void onPhyUpdate(BluetoothDevice device, int txPhy, int rxPhy,
				int status) {
			super.onPhyUpdate(device, txPhy, rxPhy, status);
			LogUtil2.debug(TAG, "onPhyUpdate");
		}

		@Override
		public void onPhyRead(BluetoothDevice device, int txPhy, int rxPhy,
				int status) {
			super.onPhyRead(device, txPhy, rxPhy, status);
			LogUtil2.debug(TAG, "onPhyRead");
		}
	};

	/**
	 * Instance fields initialize in declaration order before the constructor body. So these three
	 * objects are built from the UUID fields as they stand at that moment, and they exist by the
	 * time the constructor links them.
	 */
	private BluetoothGattService service = new BluetoothGattService(serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
	private BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(
			characteristicUuid,
			BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE
					| BluetoothGattCharacteristic.PROPERTY_NOTIFY,
			BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
	/**
	 * Granted write permission only, so the descriptor cannot be read over the air.
	 */
	private BluetoothGattDescriptor descriptor = new BluetoothGattDescriptor(
			descriptorUuid,
			BluetoothGattDescriptor.PERMISSION_WRITE);

	/**
	 * Nests the descriptor in the characteristic and the characteristic in the service. Both calls
	 * only link objects, and nothing is registered with the platform until openServerAndAddService
	 * runs.
	 */
	public BleGattServerHelper() {
		//第二步：把descriptor添加到characteristic：
		characteristic.addDescriptor(descriptor);
		//第三步：把characteristic添加到service：
		service.addCharacteristic(characteristic);
	}

	/**
	 * Opens a new GattServer on each call and keeps it only in a local variable. The service is
	 * added once per server and the boolean from addService is logged. When the system returns no
	 * BluetoothManager, nothing happens.
	 */
	private void openServerAndAddService() {
		Context context = GaldeRaContext.getInstance().getApplicationContext();
		BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);

		//第四步：获取BluetoothGattServer对象：
		if (bluetoothManager != null) {
			BluetoothGattServer gattServer = bluetoothManager.openGattServer(context, serverCallback);
			boolean result = gattServer.addService(service);
			LogUtil2.debug(TAG, "添加服务:" + result);
		}
	}
}

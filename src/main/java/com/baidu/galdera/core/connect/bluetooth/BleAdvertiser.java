/*
 * Advertises this device over Bluetooth LE as a connectable peripheral and starts the GATT server
 * that answers on the advertised service. getInstance hands out one shared instance. Its
 * constructor either opens the GATT server at once or hands off to a background thread that turns
 * the adapter on, waits, opens the server and calls startAdvertising. stopAdvertising relies on
 * the advertiser that startAdvertising assigns. The constructor and both advertising methods
 * return at once while isOpen is false.
 */
package com.baidu.galdera.core.connect.bluetooth;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;
import android.os.ParcelUuid;

import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.core.LogUtil2;

import java.util.UUID;

public class BleAdvertiser {
	/**
	 * These are public so BleGattServerBase builds its GATT tree from the same UUIDs this class
	 * advertises; descriptorUuid is the standard Client Characteristic Configuration descriptor.
	 */
	public static final UUID serviceUuid = UUID.fromString("00005001-0000-1000-8000-00805f9b34fb");
	public static final UUID characteristicUuid = UUID.fromString("00006001-0000-1000-8000-00805f9b34fb");
	public static final UUID secondaryCharacteristicUuid = UUID.fromString("00006002-0000-1000-8000-00805f9b34fb");
	public static final UUID descriptorUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
	private String descriptorUuidText = "00002902-0000-1000-8000-00805f9b34fb";
	/**
	 * Appears only in the scan response, as the key of the service data, not in the main
	 * advertising packet.
	 */
	private UUID serviceDataUuid = UUID.fromString("00005002-0000-1000-8000-00805f9b34fb");

	private BleDeviceNameServer wifiNameServer;
	private AdvertiseSettings advertiseSettings;
	private BluetoothAdapter bluetoothAdapter;
	private BluetoothLeAdvertiser advertiser;
	/**
	 * Defaults to false; while it is false the constructor returns before bluetoothAdapter and
	 * wifiNameServer are set.
	 */
	boolean isOpen = false;

	private static BleAdvertiser sInstance;
	private static BleAdvertiser sPrimaryInstance;

	/**
	 * Passed to setTimeout, where Android treats 0 as no time limit, so advertising runs until it
	 * is stopped.
	 */
	private int mTime = 0;

	public static BleAdvertiser getInstance() {
		if (sInstance == null) {
			sInstance = new BleAdvertiser();
		}
		return sInstance;
	}

	private String TAG = "BleAdvertiseHelper";

	// 广播结果回调
	private AdvertiseCallback advertiseCallback = new AdvertiseCallback() {
		@Override
		public void onStartSuccess(AdvertiseSettings settingsInEffect) {
			super.onStartSuccess(settingsInEffect);
			LogUtil2.debug(TAG, "发送广播成功");
		}

		@Override
		public void onStartFailure(int errorCode) {
			super.onStartFailure(errorCode);
			LogUtil2.debug(TAG, "发送广播失败:" + errorCode);
		}
	};

	public BleAdvertiser() {
		if (!isOpen) {
			return;
		}
		Context context = GaldeRaContext.getInstance().getApplicationContext();
		BluetoothManager bluetoothManager = (BluetoothManager) context
				.getSystemService(Context.BLUETOOTH_SERVICE);
		bluetoothAdapter = bluetoothManager.getAdapter();
		wifiNameServer = new BleDeviceNameServer(context, bluetoothManager);

		// 判断是否有蓝牙权限
		if (PermissionChecker.getInstance().hasPermission(Manifest.permission.BLUETOOTH)
				&& PermissionChecker.getInstance().hasPermission(Manifest.permission.BLUETOOTH_ADMIN)) {
			LogUtil2.debug(TAG, "startAdvertising return Permission");
			wifiNameServer.startGattServer();
		} else {
			enableBluetoothAndAdvertise();
		}
	}

	/**
	 * Runs on its own thread because it sleeps. The loop continues, one second per pass, until the
	 * adapter is enabled and at least ten passes have run, so it waits ten seconds or more and
	 * keeps waiting while the adapter stays off. It then starts the GATT server if both
	 * permissions are held and calls startAdvertising.
	 */
	private void enableBluetoothAndAdvertise() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (!bluetoothAdapter.isEnabled()) {
					bluetoothAdapter.enable();
					LogUtil2.debug(TAG, "startAdvertising return enable");
				}

				int i = 0;
				while (!bluetoothAdapter.isEnabled() || i < 10) {
					try {
						Thread.sleep(1000);
						i++;
					} catch (Exception ex) {

					}
				}

				if (PermissionChecker.getInstance().hasPermission(Manifest.permission.BLUETOOTH)
						&& PermissionChecker.getInstance().hasPermission(Manifest.permission.BLUETOOTH_ADMIN)) {
					LogUtil2.debug(TAG, "startAdvertising return Permission");
					wifiNameServer.startGattServer();
				}

				//等10s后再发广播
				startAdvertising();
			}
		}).start();
	}

	public void startAdvertising() {
		if (!isOpen) {
			return;
		}
		// 判断是否有蓝牙权限
		if (!PermissionChecker.getInstance().hasPermission(Manifest.permission.BLUETOOTH)
				|| !PermissionChecker.getInstance().hasPermission(Manifest.permission.BLUETOOTH_ADMIN)) {
			LogUtil2.debug(TAG, "startAdvertising return Permission");
			return;
		}
		// With the adapter off this only requests enabling and returns without advertising, so
		// advertising needs a later call.
		if (!bluetoothAdapter.isEnabled()) {
			bluetoothAdapter.enable();
			LogUtil2.debug(TAG, "startAdvertising return enable");
			return;
		}

		//设置广播设置
		advertiseSettings = new AdvertiseSettings.Builder()
				.setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY) // 设置广播模式
				.setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH) // 设置广播发射功率级别
				.setTimeout(mTime) // 设置广播时长
				.setConnectable(true).build();

		//设置广播数据
		AdvertiseData data = new AdvertiseData.Builder()
				//设置广播名称
				.setIncludeDeviceName(true)
				// 设置发射功率级别附带广播包中
				.setIncludeTxPowerLevel(true).addServiceUuid(new ParcelUuid(serviceUuid)).build();

		//设置扫描响应
		AdvertiseData scanResponseData = new AdvertiseData.Builder()
				//设置自定义数据
				.addServiceData(new ParcelUuid(serviceDataUuid), new byte[]{0x1, 0x1})
				.addManufacturerData(0x10, new byte[]{0x2,0x2}).build();

		// The main packet carries the device name, TX power and serviceUuid, while the scan
		// response carries the service data and manufacturer data. A null advertiser means the
		// chip cannot advertise.
		advertiser = bluetoothAdapter.getBluetoothLeAdvertiser();
		// 发送广播
		// 判断蓝牙是否打开，手机芯片是否支持BLE广播功能
		if (advertiser == null || !bluetoothAdapter.isEnabled()) {
			LogUtil2.debug(TAG, "该手机芯片不支持BLE广播");
		} else {
			advertiser.startAdvertising(advertiseSettings, data, scanResponseData, advertiseCallback);
			LogUtil2.debug(TAG, "startAdvertising");
		}
	}

	/**
	 * 停止广播数据
	 */
	public void stopAdvertising() {
		if (!isOpen) {
			return;
		}
		LogUtil2.debug(TAG, "stopAdvertising");
		// Must follow startAdvertising, which assigns advertiser; the platform matches the
		// advertisement to stop by this callback object.
		advertiser.stopAdvertising(advertiseCallback);
	}
}

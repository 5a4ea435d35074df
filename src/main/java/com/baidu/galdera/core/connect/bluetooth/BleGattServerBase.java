/*
 * Runs a GATT server with one primary service holding one readable, writable and notifiable
 * characteristic and one descriptor, built from the UUIDs in BleAdvertiser. Reads return the
 * stored value. Writes store the value and are acknowledged with success; 200 ms later a
 * background handler thread asks buildCharacteristicResponse for a reply and sends it to the
 * writer as a notification. Subclasses override buildCharacteristicResponse to choose the reply,
 * and the base returns an empty string. The constructor starts the handler thread, and
 * startGattServer must run before any request arrives, since the callbacks send through the server
 * it opens.
 */
package com.baidu.galdera.core.connect.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.baidu.carlife.core.LogUtil2;

/**
 * Gatt服务端基类
 */
public class BleGattServerBase {
	private BluetoothManager bluetoothManager;
	private BluetoothGattServer gattServer;
	protected Context mContext;
	private BluetoothGattService service;
	private BluetoothGattCharacteristic characteristic;
	private BluetoothGattDescriptor descriptor;
	private HandlerThread mHandlerThread;
	protected Handler mHandler;
	private final int mtu = 20;
	private String TAG = "BleAdvertiseHelper";

	// 可获取远程设备发来的信息，也可对特征值进行读写操作
	private BluetoothGattServerCallback serverCallback = new BluetoothGattServerCallback() {

		@Override
		public void onConnectionStateChange(BluetoothDevice device, int status, int newState) {
			super.onConnectionStateChange(device, status, newState);
			LogUtil2.debug(TAG, "Server status = " + status + "  newState = " + newState);
			if (status == BluetoothGatt.GATT_SUCCESS) {
				if (newState == BluetoothGatt.STATE_CONNECTED) {
					LogUtil2.debug(TAG, "连接成功");
				} else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
					LogUtil2.debug(TAG, "断开连接");
				}
			} else {
				LogUtil2.debug(TAG, "else onConnectionStateChange");
			}
		}

		// 3.服务添加成功回调onServiceAdded()
		@Override
		public void onServiceAdded(int status, BluetoothGattService service) {
			super.onServiceAdded(status, service);
			if (status == 0) {
				LogUtil2.debug(TAG, "添加Gatt服务成功:" + service.getUuid());
			} else {
				LogUtil2.debug(TAG, "添加Gatt服务失败");
			}
		}

		@Override
		public void onCharacteristicReadRequest(BluetoothDevice device, int requestId,
				int offset, BluetoothGattCharacteristic characteristic) {
			super.onCharacteristicReadRequest(device, requestId, offset,
					characteristic);
			gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset,
					characteristic.getValue());
			LogUtil2.debug(TAG, "请求读取特征值 UUID:" + characteristic.getUuid()
					+ " 读取值:" + bytesToHexString(characteristic.getValue()));
		}

		// 1.收到客户端发过来的特征值
		@Override
		public void onCharacteristicWriteRequest(BluetoothDevice device,
				int requestId, BluetoothGattCharacteristic characteristic,
				boolean preparedWrite, boolean responseNeeded, int offset,
				byte[] value) {
			super.onCharacteristicWriteRequest(device, requestId, characteristic,
					preparedWrite, responseNeeded, offset, value);
			// Locking the characteristic keeps this store from interleaving with the delayed task,
			// which temporarily swaps the value to the response bytes.
			synchronized (characteristic) {
				characteristic.setValue(value);
			}
			// Acknowledges with success and echoes the written bytes whether or not responseNeeded
			// was set.
			gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, value);
			LogUtil2.debug(TAG, "请求写入特征值(接收) UUID:" + characteristic.getUuid()
					+ " 写入值:" + bytesToHexString(value));
			notifyCharacteristicResponse(device, characteristic);
		}

		// 2.处理返回：写入反馈的值，开启新的线程发送通知
		private void notifyCharacteristicResponse(final BluetoothDevice device, final BluetoothGattCharacteristic characteristic) {
			// Copies the request now because the shared characteristic value may change before the
			// task runs. The task restores this copy so buildCharacteristicResponse sees this
			// write's bytes, then replaces it with the response encoded in the platform default
			// charset and notifies only the writing device, without confirmation.
			final byte[] request = characteristic.getValue();
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					synchronized (characteristic) {
						characteristic.setValue(request);
						String response = buildCharacteristicResponse(characteristic);
						LogUtil2.debug(TAG, "返回给车机端 response:" + response);
						byte[] responseBytes = response.getBytes();
						characteristic.setValue(responseBytes);
						gattServer.notifyCharacteristicChanged(device, characteristic, false);
					}
				};
			}, 200);
		}


		@Override
		public void onDescriptorReadRequest(BluetoothDevice device, int requestId,
				int offset, BluetoothGattDescriptor descriptor) {
			super.onDescriptorReadRequest(device, requestId, offset, descriptor);
			gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset,
					descriptor.getValue());
			LogUtil2.debug(TAG, "请求读取描述值 UUID:" + descriptor.getUuid()
					+ " 读取值:" + bytesToHexString(descriptor.getValue()));
		}

		@Override
		public void onDescriptorWriteRequest(BluetoothDevice device, int requestId,
				BluetoothGattDescriptor descriptor, boolean preparedWrite,
				boolean responseNeeded, int offset, byte[] value) {
			super.onDescriptorWriteRequest(device, requestId, descriptor, preparedWrite,
					responseNeeded, offset, value);
			// Stores the value so later descriptor reads return it, then acknowledges with
			// success.
			descriptor.setValue(value);
			gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset,
					value);
			LogUtil2.debug(TAG, "请求写入描述值 UUID:" + descriptor.getUuid()
					+ " 写入值:" + bytesToHexString(value));
		}

		@Override
		public void onExecuteWrite(BluetoothDevice device, int requestId,
				boolean execute) {
			super.onExecuteWrite(device, requestId, execute);
		}

		@Override
		public void onNotificationSent(BluetoothDevice device, int status) {
			super.onNotificationSent(device, status);
		}

		@Override
		public void onMtuChanged(BluetoothDevice device, int mtu) {
			super.onMtuChanged(device, mtu);
		}

		@Override
		public void onPhyUpdate(BluetoothDevice device, int txPhy, int rxPhy,
				int status) {
			super.onPhyUpdate(device, txPhy, rxPhy, status);
		}

		@Override
		public void onPhyRead(BluetoothDevice device, int txPhy, int rxPhy,
				int status) {
			super.onPhyRead(device, txPhy, rxPhy, status);
		}
	};

	/**
	 * Starts the ble_connection handler thread so the delayed notification work runs off the
	 * callback thread; mHandler is ready before startGattServer opens the server.
	 */
	public BleGattServerBase(Context context, BluetoothManager bluetoothManager) {
		mContext = context;
		this.bluetoothManager = bluetoothManager;


		mHandlerThread = new HandlerThread("ble_connection");
		mHandlerThread.start();
		mHandler = new Handler(mHandlerThread.getLooper());
	}

	/**
	 * Each call builds a fresh service tree and opens a new server. The initial characteristic and
	 * descriptor values are what reads return until a client writes. If openGattServer returns
	 * null, no service is added.
	 */
	public void startGattServer() {
		service = new BluetoothGattService(BleAdvertiser.serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
		characteristic = new BluetoothGattCharacteristic(
				BleAdvertiser.characteristicUuid,
				BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE
						| BluetoothGattCharacteristic.PROPERTY_NOTIFY,
				BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
		characteristic.setValue(new byte[]{0x1, 0x2});
		descriptor = new BluetoothGattDescriptor(
				BleAdvertiser.descriptorUuid,
				BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE);
		descriptor.setValue(new byte[]{0x3, 0x4});
		//把characteristic添加到service，把descriptor添加到characteristic：
		service.addCharacteristic(characteristic);
		characteristic.addDescriptor(descriptor);
		//获取BluetoothGattServer对象：
		gattServer = bluetoothManager.openGattServer(mContext, serverCallback);
		if (gattServer != null) {
			//添加服务：
			gattServer.addService(service);
		}

	}

	/**
	 * Formats each byte as two lowercase hex digits, padding single digits with a leading zero.
	 * For example, {0x0A, 0xFF} gives 0aff, and null or empty input gives an empty string.
	 */
	public static String bytesToHexString(byte[] src) {
		if (src == null || src.length == 0) {
			return "";
		}

		StringBuilder stringBuilder = new StringBuilder("");
		if (src == null || src.length <= 0) {
			return null;
		}
		for (int i = 0; i < src.length; i++) {
			int v = src[i] & 0xFF;
			String hv = Integer.toHexString(v);
			if (hv.length() < 2) {
				stringBuilder.append(0);
			}
			stringBuilder.append(hv);
		}
		return stringBuilder.toString();
	}

	/**
	 * Decodes pairs of hex characters, high nibble first: a5 gives 10 << 4 = 160, then 160 ^ 5 =
	 * 165, stored as 0xA5 (-91 as a byte). Because the low nibble is below 16, the XOR acts like
	 * OR. An odd trailing character is ignored, and a non-hex character makes Byte.decode throw
	 * NumberFormatException.
	 */
	public static byte[] hexStringToBytes(String hexString) {
		byte[] result = new byte[hexString.length() / 2];
		byte[] hexChars = hexString.getBytes();
		for (int i = 0; i < hexChars.length / 2; i++) {
			byte low = hexChars[i * 2 + 1];
			byte high = hexChars[i * 2];
			byte b = (byte) ((Byte.decode("0x" + new String(new byte[]{high})).byteValue() << 4) ^ Byte
					.decode("0x" + new String(new byte[]{
							low})).byteValue());
			result[i] = b;
		}
		return result;
	}

	/**
	 * byte[]转int
	 */
	public int bytesToInt(byte[] src) {
		int value;
		// Reads only the first four bytes as a big-endian int and needs at least four; {0x00,
		// 0x00, 0x10, 0x01} gives 4097.
		value = (src[0] & 0xFF) << 24 | (src[1] & 0xFF) << 16
				| (src[2] & 0xFF) << 8 | (src[3] & 0xFF);
		return value;
	}

	/**
	 * int到byte[] 由高位到低位
	 */
	public byte[] intToBytes(int i) {
		// Inverse of bytesToInt: 4097 becomes {0x00, 0x00, 0x10, 0x01}.
		byte[] result = new byte[4];
		result[0] = (byte) ((i >> 24) & 0xFF);
		result[1] = (byte) ((i >> 16) & 0xFF);
		result[2] = (byte) ((i >> 8) & 0xFF);
		result[3] = (byte) (i & 0xFF);
		return result;
	}


	/**
	 * Hook called under the characteristic lock with the request bytes as its value. The returned
	 * string is encoded and notified, so it must not be null. The base reply is empty, which
	 * notifies an empty value.
	 */
	protected String buildCharacteristicResponse(final BluetoothGattCharacteristic characteristic) {
		return "";
	}
}

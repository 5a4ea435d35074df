/*
 * Scans for Bluetooth LE advertisers of one fixed service UUID. On the first result stronger than
 * -65 dBm, it notifies the listener and starts a wireless connection to that device. startScan
 * first checks for an existing connection, the Bluetooth state and location permission. It then
 * starts the scan and a repeating timer that asks BluetoothDiscoverManager to refresh the scan.
 * The same instance is a BroadcastReceiver and also requests a refresh when Wi-Fi or Bluetooth
 * turns on. The scanning flag is shared by the callback, the timer and stopScan; clearing it makes
 * later results ignored and lets the timer cancel itself.
 */
package com.baidu.carlife.core.connect.wireless.bluetooth;

import com.baidu.galdera.core.connect.wireless.bluetooth.BleDiscover;
import com.baidu.galdera.core.connect.wireless.bluetooth.BluetoothDiscoverManager;
import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.ParcelUuid;

import androidx.core.content.ContextCompat;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.connect.wireless.wifip2p.WifiDirectDiscoverManager;
import com.baidu.galdera.core.mix.MixActionDispatcher;
import com.baidu.galdera.core.mix.MixConnectManager;
import com.baidu.galdera.core.mix.MixModeChecker;
import com.baidu.carlife.core.vivo.VivoCarLinkManager;
import com.baidu.galdera.sdk.GaldeRaSdk;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class BleBluetoothDiscover extends BroadcastReceiver implements BleDiscover {

    /**
     * Called once for each accepted scan result; when it is null, the connect path still runs.
     */
    public DiscoverListener listener;
    private BluetoothManager bluetoothManager = null;
    private BluetoothAdapter bluetoothAdapter = null;
    private BluetoothLeScanner leScanner = null;
    private ScanCallback scanCallback = null;
    /**
     * Set before the scan starts. It is cleared by the first accepted result, a scan failure,
     * stopScan or an exception in startScan.
     */
    private Boolean scanning = false;
    /**
     * False on devices whose brand contains HUAWEI_BRAND; the UUID is then checked in onScanResult
     * instead of in the scan filter.
     */
    private Boolean uuidFilterEnabled = true;
    private IntentFilter intentFilter = null;
    /**
     * mBleStartTime and mBleEndTime only feed the elapsed-time log line.
     */
    private long mBleStartTime = 0;
    private long mBleEndTime = 0;
    private Timer mBleScanTimer = null;
    private TimerTask mBleScanTimerTask = null;
    /**
     * Counts timer ticks so far; only cancelBleScan resets it.
     */
    private int mBleScanCount = 0;


    private static final String TAG = "BleBluetoothDiscover";

    private static final String HARMONY_BRAND = "harmony";
    public static final String HUAWEI_BRAND = "huawei";

    public static final int SCAN_PERIOD_MS = 3000;
    public static final int MAX_SCAN_COUNT = 20;

    private Context mContext = null;

    private static volatile BleBluetoothDiscover instance;

    public void setCallListener(DiscoverListener listener) {
        this.listener = listener;
    }

    /**
     * The context is used only by the first call, which registers the receiver on it and keeps it
     * for permission checks and for unregistering.
     */
    public static BleBluetoothDiscover getInstance(Context context) {
        if (instance == null) {
            synchronized (BleBluetoothDiscover.class) {
                if (instance == null) {
                    instance = new BleBluetoothDiscover(context);
                }
            }
        }

        return instance;
    }

    private BleBluetoothDiscover(Context context) {
        bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // getAdapter returns null on a device without Bluetooth, and isBluetoothEnabled checks for
        // that.
        bluetoothAdapter = bluetoothManager.getAdapter();

        intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        context.registerReceiver(this, intentFilter);

        mContext = context;
    }

    /**
     * Requires both isEnabled and STATE_ON, so the adapter counts as off while it is turning on or
     * off.
     */
    private boolean isBluetoothEnabled() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled()
                && bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON;
    }

    @Override
    public void startScan() {
        try {
            // Each early return below leaves the scanning flag and the timer as they were.
            if (MixConnectManager.getInstance().isConnectAttached()) {
                LogUtil2.logAlways(TAG, "enableBluetooth, already connected, so return");
                return;
            }

            if (VivoCarLinkManager.getInstance().isWifiStarted()) {
                LogUtil2.logAlways(TAG, "enableBluetooth, vivo wireless Connecting, so return");
                return;
            }

            if (MixModeChecker.getInstance().isManufacturerMixConnected()) {
                LogUtil2.logAlways(TAG, "enableBluetooth, use vivo recorder, so return");
                return;
            }

            if (GaldeRaSdk.getInstance().isConnected()) {
                LogUtil2.logAlways(TAG, "enableBluetooth, isGalderaConnected(), so return");
                return;
            }

            if (!bluetoothAdapter.isEnabled()) {
                LogUtil2.logAlways(TAG, "enableBluetooth, bt is closed, so return");
                return;
            }

            // Without coarse location permission, the scan is not started.
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                LogUtil2.logAlways(TAG, "enableBluetooth, no permission, so return");
                return;
            }

            leScanner = bluetoothAdapter.getBluetoothLeScanner();
            // The earlier scan is stopped with its own callback before scanCallback is replaced,
            // because stopScan only stops the scan started with that callback object.
            if (isScanning()) {
                LogUtil2.logAlways(TAG, "mScanning is true, so reset scan");
                leScanner.stopScan(scanCallback);
                setScanning(false);
            }
            scanCallback = new ScanCallback() {
                @Override
                public void onScanResult(int callbackType, ScanResult result) {
                    super.onScanResult(callbackType, result);
                    // For example, -60 dBm passes and -70 dBm is ignored. Results that arrive
                    // after the first accepted one are dropped, because that first result clears
                    // the scanning flag.
                    if (result.getRssi() > -65 && isScanning()) {
                        // When the filter carries no UUID, each result's advertised service UUIDs
                        // are searched for the fixed one. A result without a scan record skips
                        // this check.
                        if (!uuidFilterEnabled && result.getScanRecord() != null) {
                            boolean isContained = false;
                            List<ParcelUuid> listParcelUuid = result.getScanRecord().getServiceUuids();
                            if (listParcelUuid != null && listParcelUuid.size() > 0) {
                                for (int i = 0; i < listParcelUuid.size(); i++) {
                                    if (listParcelUuid.get(i).equals(ParcelUuid.fromString("c62857aa-6ca1-4ac4-8842-3ca71aef6765"))) {
                                        isContained = true;
                                        break;
                                    }
                                }
                            }
                            if (!isContained) {
                                return;
                            }
                        }
                        LogUtil2.logAlways(TAG, "onScanResult: ", result.toString());
                        LogUtil2.logAlways(TAG, "hasUuidFilter = ", uuidFilterEnabled);
                        // Cleared before the connect calls, so that results still queued on the
                        // callback are ignored.
                        setScanning(false);
                        if (listener != null) {
                            listener.onCall();
                        }
                        mBleEndTime = System.currentTimeMillis();
                        LogUtil2.logAlways("ble_time", "mBleEndTime - mBleStartTime = ", mBleEndTime - mBleStartTime);
                        // In this mode the device name and address are handed to
                        // MixActionDispatcher as two actions. Otherwise the Wi-Fi Direct manager
                        // connects using the advertised device name.
                        if (MixModeChecker.getInstance().isMix4Samsung()) {
                            LogUtil2.logAlways("ble_time", "ble_name: " + result.getDevice().getName() + ", ble_mac: " + result.getDevice().getAddress());
                            Map<String, Object> params = new HashMap<>();
                            // 连接设备类型
                            params.put("type", 1);
                            // 是否是车机互联盒子
                            params.put("is_box", true);
                            // 名称
                            params.put("ble_name", result.getDevice().getName());
                            // 蓝牙mac
                            params.put("ble_mac", result.getDevice().getAddress());

                            MixActionDispatcher.getInstance().dispatchActionWithKeyValue(
                                    "samsung_connect_wireless_auto_connect_setting_status",
                                    "wireless_auto_connect_setting_status", true);
                            MixActionDispatcher.getInstance().dispatchActionWithParams(
                                    "galdera_other_notify_connect_wireless_type", params);
                        } else {
                            WifiDirectDiscoverManager.getInstance().connect(result.getDevice().getName());
                        }
                        // Stops only this callback's scan; stopScan may already have cleared
                        // leScanner by this point.
                        if (isBluetoothEnabled() && leScanner != null) {
                            leScanner.stopScan(this);
                        }
                    }
                }

                @Override
                public void onBatchScanResults(List<ScanResult> results) {
                    super.onBatchScanResults(results);
                    LogUtil2.logAlways(TAG, "onBatchScanResults");
                }

                @Override
                public void onScanFailed(int errorCode) {
                    super.onScanFailed(errorCode);
                    LogUtil2.logAlways(TAG, "onScanFailed. errorCode: " + errorCode);
                    // Clearing the flag lets the timer cancel itself on its next tick.
                    setScanning(false);
                }
            };
            ScanFilter.Builder builder = new ScanFilter.Builder();
            ParcelUuid parcelUuid = ParcelUuid.fromString("c62857aa-6ca1-4ac4-8842-3ca71aef6765");
            LogUtil2.debug(TAG, "parcelUuid = " + parcelUuid);
            LogUtil2.debug(TAG, "phoneBrand origin= " + Build.BRAND);
            // Locale.ROOT keeps the lower-casing independent of the user's language.
            String phoneBrand = Build.BRAND.toLowerCase(Locale.ROOT);
            LogUtil2.debug(TAG, "phoneBrand lowerCase= " + phoneBrand);
            if (phoneBrand.contains(HUAWEI_BRAND)) {
                uuidFilterEnabled = false;
            } else {
                uuidFilterEnabled = true;
                builder.setServiceUuid(parcelUuid);
            }
            List<ScanFilter> scanFilters = new ArrayList<>();
            // On the manual-check path the filter has no criteria, so every advertiser reaches
            // onScanResult.
            scanFilters.add(builder.build());
            ScanSettings.Builder builder1 = new ScanSettings.Builder();
            builder1.setScanMode(ScanSettings.SCAN_MODE_BALANCED);
            LogUtil2.logAlways(TAG, "bluetoothAdapter.startLeScan(leScanCallback)");
            mBleStartTime = System.currentTimeMillis();
            // The flag and the timer are set before startScan, so an immediate result finds
            // scanning already true.
            setScanning(true);
            startScanTimer();
            leScanner.startScan(scanFilters, builder1.build(), scanCallback);
        }catch (Throwable throwable){
            throwable.printStackTrace();
            setScanning(false);
            cancelBleScan();
        }
    }

    @Override
    public void stopScan() {
        // leScanner is set to null, so a second call does nothing. The timer is left alone here
        // and ends on its next tick once scanning is false.
        if (leScanner != null) {
            setScanning(false);
            if (isBluetoothEnabled()) {
                leScanner.stopScan(scanCallback);
            }
            leScanner = null;
        }
    }

    public Boolean isScanning() {
        return scanning;
    }

    public void setScanning(Boolean scanning) {
        LogUtil2.logAlways(TAG, "setScanning, scanning: " + scanning);
        this.scanning = scanning;
    }

    @Override
    public void onDestroy() {
        // The receiver was registered on this same context in the constructor.
        mContext.unregisterReceiver(this);
        cancelBleScan();
        if (isBluetoothEnabled()) {
            if (leScanner != null) {
                leScanner.stopScan(scanCallback);
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            case WifiManager.WIFI_STATE_CHANGED_ACTION:
                // A missing extra reads as -1 here and as STATE_OFF below, so neither case
                // triggers a refresh.
                int wifiEnabledState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1);
                if (wifiEnabledState == WifiManager.WIFI_STATE_ENABLED) {
                    BluetoothDiscoverManager.getInstance().refreshScan();
                }
                LogUtil2.logAlways(TAG, "WifiDirectManager WIFI_STATE_CHANGED_ACTION: ", wifiEnabledState);
                break;
            case BluetoothAdapter.ACTION_STATE_CHANGED:
                int bluetoothState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
                if (bluetoothState == BluetoothAdapter.STATE_ON) {
                    BluetoothDiscoverManager.getInstance().refreshScan();
                }
                LogUtil2.logAlways(TAG, "bluetoothReceiver ACTION_STATE_CHANGED: ", bluetoothState);
                break;
            default:
                break;
        }
    }


    public static boolean isHarmonyOs(){
        try {
            // Any failure, such as the class or the method being absent, yields false. The result
            // is true only when the returned brand equals HARMONY_BRAND, ignoring case.
            Class buHelClass = Class.forName("com.huawei.system.BuildEx");
            Method method = buHelClass.getMethod("getOsBrand");
            Object object = method.invoke(buHelClass);
            return HARMONY_BRAND.equalsIgnoreCase(object.toString());
        } catch (Throwable e) {

        }
        return false;
    }

    public interface DiscoverListener {
        void onCall();
    }

    private void startScanTimer() {
        LogUtil2.logAlways(TAG, "startScanBle");
        // Any earlier timer and task are cancelled first, so only one refresh timer runs per
        // instance.
        if (mBleScanTimer != null) {
            mBleScanTimer.cancel();
            mBleScanTimer = null;
        }
        if (mBleScanTimerTask != null) {
            mBleScanTimerTask.cancel();
            mBleScanTimerTask = null;
        }
        mBleScanTimer = new Timer();
        mBleScanTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Stops once the count passes MAX_SCAN_COUNT, a connection exists or scanning has
                // ended. Because the test is >, ticks with counts 0 to 20 all refresh, giving at
                // most 21 refreshes before the count is reset. The count is not reset when the
                // timer restarts.
                if (mBleScanCount > MAX_SCAN_COUNT
                        || GaldeRaSdk.getInstance().isConnected()
                        || !isScanning()) {
                    cancelBleScan();
                    return;
                }
                LogUtil2.logAlways(TAG, "mBleScanCount: " + mBleScanCount);
                mBleScanCount++;
                BluetoothDiscoverManager.getInstance().refreshScan();
            }
        };
        // Runs first after SCAN_PERIOD_MS (3000 ms) and then every SCAN_PERIOD_MS, on the timer's
        // own thread.
        mBleScanTimer.schedule(mBleScanTimerTask, SCAN_PERIOD_MS, SCAN_PERIOD_MS);
    }

    /**
     * Also called from the timer task itself; Timer.cancel from inside a task lets that run finish
     * and schedules no further runs.
     */
    public void cancelBleScan() {
        // Resetting the count here gives the next timer its full set of refreshes.
        mBleScanCount = 0;
        LogUtil2.logAlways(TAG, "cancelBleScan");
        if (mBleScanTimer != null) {
            mBleScanTimer.cancel();
            mBleScanTimer = null;
        }
        if (mBleScanTimerTask != null) {
            mBleScanTimerTask.cancel();
            mBleScanTimerTask = null;
        }
    }
}

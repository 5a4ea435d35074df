/*
 * Runs a low-latency Bluetooth LE scan while the device is inside one of the configured
 * rectangular areas, keeps the latest result per device address, and turns the results into
 * pipe-separated text summaries for callers. tryStartScan checks speed, a 30-second delay after
 * the start time, a days-based interval since the last stop, and the area test. Then init obtains
 * the adapter, and startScanIfEnabled and startScan2 register the callback. The callback prunes
 * results older than 2.5 seconds and rebuilds lastSummary and matchedSummary. The getters return
 * these only while both the scan and summary times are recent, and stopScan2 ends the scan, saves
 * the stop time in preferences and empties the map.
 */
package com.baidu.location.offline;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.Jni;
import com.baidu.location.handler.HandlerProvider;
import com.baidu.location.sensor.GpsStateManager;
import com.baidu.location.util.BlobCodec;
import com.baidu.location.util.LocationConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 *
 * 简单封装蓝牙扫描
 *
 */
public class BluetoothScanner {

    private static BluetoothScanner instance = null;
    /**
     * Keyed by the device address with its colons, so a new sighting of the same device replaces
     * the older result. The scan callback writes it while updateSummary reads it.
     */
    private ConcurrentMap<String, ScanResult> scanResults = new ConcurrentHashMap<String, ScanResult>();
    private volatile int scanCount = 0;
    /**
     * Set after startScan2 registers the callback and cleared by stopScan2. Both
     * startScanIfEnabled and stopScan2 check it, so a second start or stop does nothing, and
     * isDataFresh only asks for a rescan while it is set.
     */
    public volatile boolean scanning = false;
    private volatile boolean initialized = false;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Wall-clock milliseconds of the last updateSummary rebuild. It stays -1 until the first
     * rebuild, which makes isDataFresh report stale.
     */
    private long summaryTime = -1;
    /**
     * Only the first setStartTime call sets this. While it is still -1, the 30-second check in
     * tryStartScan always passes.
     */
    private long startTime = -1;
    private Context context;

    /**
     * Every parsed device, strongest first, each in ScanDevice.toString form, joined by "|".
     */
    private String lastSummary;
    /**
     * Keys of those devices among the strongest config.getMaxCount() whose UUID equals the config
     * UUID, or null when none match.
     */
    private String matchedSummary;

    /**
     * Declared as Object and cast to ScanCallback only inside the API 21 code paths.
     */
    private Object scanCallback = null;//21

    /**
     * Wall-clock time of the latest accepted callback. isDataFresh uses it both for freshness and
     * to detect a scan that has gone silent.
     */
    public long lastScanResultTime = -1;
    // 扫描结果回调时间
    private long lastCallbackTime = 0;

    /**
     * Lets scheduleScan post at most one stop/start pair every 10 seconds.
     */
    private long lastRequestTime = 0;

    private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

    private BluetoothScanner() {
    }

    /**
     * Returns null for an empty address or a positive RSSI. Otherwise it builds a device with the
     * colon-free MAC and a negated RSSI. It looks for the 0x02,0x15 marker at record offsets 4 to
     * 8 (start i from 2 to 5). When found and the record is long enough, it reads big-endian major
     * at start+20 and start+21 and minor at start+22 and start+23. For example, with start 5 and
     * bytes 0x01,0x02 at offsets 25 and 26, major is 258.
     */
    @TargetApi(21)
    private ScanDevice parseDevice(ScanResult result) {
        if (TextUtils.isEmpty(result.getDevice().getAddress())) {
            return null;
        }

        if (result.getRssi() > 0) {
            return null;
        }

        ScanDevice device = new ScanDevice(result.getDevice().getAddress().replaceAll(":", ""),
                result.getDevice().getName(), result.getRssi(), result.getTimestampNanos());
        if (result.getScanRecord() == null) {
            return device;
        }
        byte[] bytes = result.getScanRecord().getBytes();
        if (bytes == null) {
            return device;
        }
        boolean isIBeacon = false;
        int bytesBeaconStart = 0;
        // Stops early when fewer than four bytes remain from i. The first offset where the marker
        // is found fixes bytesBeaconStart.
        for (int i = 2; i <= 5; i++) {
            if (i + 3 >= bytes.length) {
                break;
            }
            if ((bytes[i + 2] & 0xFF) == 0x02 && (bytes[i + 3] & 0xFF) == 0x15) {
                isIBeacon = true;
                bytesBeaconStart = i;
                break;
            }

            if (((bytes[i] & 0xFF) == 0x2d && (bytes[i + 1] & 0xFF) == 0x24
                    && (bytes[i + 2] & 0xFF) == 0xbf && (bytes[i + 3] & 0xFF) == 0x16)) {
            } else {
                if ((bytes[i] & 0xFF) == 0xad && (bytes[i + 1] & 0xFF) == 0x77
                        && (bytes[i + 2] & 0xFF) == 0x00) {
                    if ((bytes[i + 3] & 0xFF) == 0xff) {
                    } else {
                    }
                }
            }
        }
        // The minor read reaches index start+23, so the record must be longer than that. With
        // start 5, this means at least 29 bytes.
        if (!isIBeacon || bytesBeaconStart + 9 + 11 + 3 >= bytes.length) {
            // do nothing
        } else {
            int major = (bytes[bytesBeaconStart + 9 + 11] & 0xff) * 0x100 + (bytes[bytesBeaconStart + 9 + 11 + 1] & 0xff);
            int minor = (bytes[bytesBeaconStart + 9 + 11 + 2] & 0xff) * 0x100 + (bytes[bytesBeaconStart + 9 + 11 + 3] & 0xff);
            if (bytes.length > 26) {
                // The UUID always comes from the fixed bytes 9 to 24 (16 bytes, 32 hex
                // characters), regardless of where the marker was found.
                device.setUuid(bytesToHex(Arrays.copyOfRange(bytes, 9, 9 + 16)));
            }
            device.setMajor(major);
            device.setMinor(minor);
        }
        return device;
    }

    /**
     * Lazily creates the one shared instance. The method is synchronized so that concurrent first
     * calls cannot create two.
     */
    public static synchronized BluetoothScanner getInstance() {
        if (instance == null) {
            instance = new BluetoothScanner();
        }
        return instance;
    }

    /**
     * Writes two uppercase hex characters per byte, high nibble first. For example, byte 0x3A
     * becomes "3A".
     */
    private static String bytesToHex(byte[] bytes) {
        char[] chars = new char[2 * bytes.length];
        for (int i = 0; i < bytes.length; ++i) {
            int newVar = bytes[i] & 0xFF;
            chars[2 * i] = HEX_DIGITS[newVar >>> 4];
            chars[2 * i + 1] = HEX_DIGITS[newVar & 0x0F];
        }
        return new String(chars);
    }

    /**
     * Converts wgs84, bd09 and bd09ll positions to gcj02 with Jni.coorEncrypt. A null location or
     * any other coordinate type leaves lat and lon at MIN_VALUE, so the result is false. It then
     * walks bluetoothScanAreas in groups of four (lon min, lat min, lon max, lat max) with strict
     * bounds and returns true at the first box that contains the point. For example, box
     * [100,20,110,30] contains lon 105, lat 25 but not lon 100.
     */
    private boolean isInRestrictedArea(BDLocation bdLocation) {
        double lat = Double.MIN_VALUE;
        double lon = Double.MIN_VALUE;
        if (bdLocation != null) {
            if (TextUtils.equals("gcj02", bdLocation.getCoorType())) {
                lat = bdLocation.getLatitude();
                lon = bdLocation.getLongitude();
            } else {
                double location[] = null;
                if (TextUtils.equals("wgs84", bdLocation.getCoorType())) {
                    location = Jni.coorEncrypt(bdLocation.getLongitude(), bdLocation.getLatitude(),
                            "gps2gcj");
                } else if (TextUtils.equals("bd09", bdLocation.getCoorType())) {
                    location = Jni.coorEncrypt(bdLocation.getLongitude(), bdLocation.getLatitude(),
                            "bd092gcj");
                } else if (TextUtils.equals("bd09ll", bdLocation.getCoorType())) {
                    location = Jni.coorEncrypt(bdLocation.getLongitude(), bdLocation.getLatitude(),
                            "bd09ll2gcj");
                }
                // coorEncrypt returns longitude first, then latitude.
                if (location != null && location.length == 2) {
                    lat = location[1];
                    lon = location[0];
                }
            }
        }
        if (lat != Double.MIN_VALUE && lon != Double.MIN_VALUE && BlobCodec.bluetoothScanAreas != null
                && BlobCodec.bluetoothScanAreas.length > 0) {
            int i = 0;
            while (i < BlobCodec.bluetoothScanAreas.length) {
                int j = i + 4;
                // If fewer than four values remain in the trailing group, the search ends with
                // false.
                if (j > BlobCodec.bluetoothScanAreas.length) {
                    return false;
                }
                if (lon > BlobCodec.bluetoothScanAreas[i] && lat > BlobCodec.bluetoothScanAreas[i + 1]
                        && lon < BlobCodec.bluetoothScanAreas[i + 2] && lat < BlobCodec.bluetoothScanAreas[i + 3]) {
                    return true;
                }
                i = j;
            }
        }
        return false;
    }

    /**
     * Reads the time that stopScan2 stores, or -1 if no stop has ever been recorded.
     */
    private long getLastStopTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences("BluetoothManager", Context.MODE_PRIVATE);
        return sp.getLong("lastStopScanBluetoothTime", -1);
    }

    private long getStartTime() {
        return startTime;
    }

    /**
     * True only when init has set an adapter, the device reports either the BLE or the classic
     * Bluetooth feature, and the adapter is on. Any exception gives false.
     */
    private boolean isBluetoothEnabled() {
        try {
            boolean hasBluetooth = false;
            try {
                hasBluetooth = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
                        || context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (bluetoothAdapter == null || !hasBluetooth) {
                return false;
            }
            return bluetoothAdapter.isEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Scans with no filters. When there is no offline config, the scan is time-boxed by a posted
     * stopScan2 after bluetoothScanSeconds. If startScan throws, the exception is swallowed before
     * scanning is set, so the scanner stays idle.
     */
    @TargetApi(21)
    private void startScan2() {
        if (bluetoothAdapter == null) {
            return;
        }

        try {
            if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP) {
                scanCallback = new ScanCallback() {
                    @Override
                    public void onScanResult(int callbackType, ScanResult result) {
                        if (scanResults != null && result.getDevice() != null
                                && !TextUtils.isEmpty(result.getDevice().getAddress())) {
                            // Each valid callback refreshes lastScanResultTime and the map entry,
                            // even when the rebuild below is skipped.
                            lastScanResultTime = System.currentTimeMillis();
                            scanResults.put(result.getDevice().getAddress(), result);
                            long deltaCallbackTime = System.currentTimeMillis() - lastCallbackTime;
                            // The prune and summary rebuild run only when more than 800 ms have
                            // passed since the last rebuild, or when the wall clock has moved back
                            // by more than 100 ms.
                            if (deltaCallbackTime > 800 || deltaCallbackTime < -100) {
                                int size = scanResults.values().size();
                                lastCallbackTime = System.currentTimeMillis();

                                // 遍历scanResults 去掉 time 大于 2.5 秒之前的
                                long t1 = result.getTimestampNanos() / 1000000;
                                // Stays 0 on older platforms or when the call throws an Error,
                                // which leaves only the first age check.
                                long t2 = 0;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                    try {
                                        t2 = SystemClock.elapsedRealtimeNanos() / 1000000;
                                    } catch (Error e) {

                                    }
                                }
                                // Removes entries more than 2500 ms older than the triggering
                                // result, then checks the survivors against elapsed-realtime now.
                                // For example, if the trigger is at 10,000 ms, an entry at 7,000
                                // ms is 3,000 ms old and is removed.
                                Iterator iter = scanResults.entrySet().iterator();
                                while (iter.hasNext()) {
                                    Map.Entry entry = (Map.Entry) iter.next();
                                    ScanResult value = (ScanResult) entry.getValue();
                                    long time0 = value.getTimestampNanos() / 1000000;

                                    boolean retain = t1 - time0 <= 2500;
                                    if (!retain) {
                                        iter.remove();
                                    }
                                    // Guarded by retain so that an entry already removed is not
                                    // removed again.
                                    if (t2 != 0 && retain) {
                                        retain = t2 - value.getTimestampNanos() / 1000000 <= 2500;
                                        if (!retain) {
                                            iter.remove();
                                        }
                                    }
                                }
                                size = scanResults.values().size();
                                // 更新bluetooth summary
                                updateSummary();
                            }
                        }
                    }
                };
                ScanSettings.Builder settings = new ScanSettings.Builder();
                settings.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
                bluetoothAdapter.getBluetoothLeScanner().startScan(null, settings.build(),
                        (ScanCallback) scanCallback);

                scanning = true;

                // With an offline config, no timed stop is posted here. The scan keeps running
                // until stopScan2 is called, for example by scheduleScan.
                if (OfflineCellConfig.getInstance().getConfig() == null && HandlerProvider.getHandler() != null) {
                    HandlerProvider.getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stopScan2();
                        }
                    }, BlobCodec.bluetoothScanSeconds * 1000);
                }
            }
        } catch (Exception e) {
        }
    }

    private void clearResults() {
        scanResults.clear();
    }

    /**
     * Restarts a running scan when an offline config exists and no restart was requested in the
     * last 10 seconds. It posts stopScan2 at 1 second and startScanIfEnabled at 2 seconds.
     */
    private void scheduleScan() {
        if (System.currentTimeMillis() - lastRequestTime > 10000 && OfflineCellConfig.getInstance().getConfig() != null) {
            lastRequestTime = System.currentTimeMillis();
            Handler handler = HandlerProvider.getHandler();
            if (handler != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stopScan2();
                    }
                }, 1000);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startScanIfEnabled();
                    }
                }, 2000);
            }
        }
    }


    /**
     * 创建summary信息
     */
    private void updateSummary() {
        // 获取此蓝牙扫描信息
        if (this.scanResults != null && this.scanResults.values().size() > 0) {
            // A snapshot of the values, so that later callback writes do not change this rebuild.
            List<ScanResult> scanResultList = new ArrayList<ScanResult>(this.scanResults.values());
            StringBuilder builder = new StringBuilder();
            StringBuilder matchedBuilder = new StringBuilder();
            CellConfig config = OfflineCellConfig.getInstance().getConfig();
            List<ScanDevice> list = new ArrayList<ScanDevice>();
            for (ScanResult scanResult : scanResultList) {
                ScanDevice device = parseDevice(scanResult);
                if (device != null) {
                    list.add(device);
                }
            }
            if (list.size() > 0) {
                // Sorts ascending on the stored RSSI, which is negated, so the strongest signal
                // comes first. For example, -40 dBm is stored as 40 and sorts ahead of -70 dBm,
                // stored as 70.
                Collections.sort(list, new RssiComparator());
                builder.append(list.get(0).toString());
                for (int i = 1; i < list.size(); i++) {
                    builder.append("|").append(list.get(i).toString());
                }

                if (config != null) {
                    // Only the strongest config.getMaxCount() devices are tested for a UUID match.
                    int maxCount = list.size();
                    if (maxCount > config.getMaxCount()) {
                        maxCount = config.getMaxCount();
                    }
                    for (int i = 0; i < maxCount; i++) {
                        if (!TextUtils.isEmpty(list.get(i).uuid) && TextUtils.equals(list.get(i).uuid, config.uuid)) {
                            matchedBuilder.append(list.get(i).toKey()).append("|");
                        }
                    }
                }
            }
            // An empty match clears matchedSummary. Each key ends with "|".
            if (!TextUtils.isEmpty(matchedBuilder) && !TextUtils.isEmpty(matchedBuilder.toString())) {
                matchedSummary = matchedBuilder.toString();
            } else {
                matchedSummary = null;
            }
            // Rebuilt even when no device parses, in which case it becomes an empty string.
            lastSummary = builder.toString();
            summaryTime = System.currentTimeMillis();
        }
    }

    /**
     * True only when both the last callback and the last summary are within 5 seconds in either
     * direction. It also requests a restart when a scan is running but silent for more than 10
     * seconds; the 100000 check excludes the initial -1. For example, a last result 12 seconds ago
     * triggers scheduleScan and returns false.
     */
    private boolean isDataFresh() {
        long now = System.currentTimeMillis();
        long deltaScanTime = now - lastScanResultTime;
        // 若超过 10 秒未收到扫描回调，补一次扫描
        if (deltaScanTime > 10000 && lastScanResultTime > 100000 && scanning) {
            scheduleScan();
        }
        long deltaSummaryTime = now - summaryTime;
        return Math.abs(deltaScanTime) > 5000 || Math.abs(deltaSummaryTime) > 5000 ? false : true;
    }

    /**
     * Later calls are ignored once a non-negative value has been stored.
     */
    public void setStartTime(long startTime) {
        if (this.startTime < 0) {
            this.startTime = startTime;
        }
    }

    /**
     * Does nothing once an adapter has been obtained or when the context is null. Above API 18 it
     * gets the adapter through BluetoothManager, otherwise from getDefaultAdapter. Because
     * initialized is set only when an adapter exists, a failed call can be retried.
     */
    public void init(Context context) {
        if (initialized) {
            return;
        }

        if (context == null) {
            return;
        }

        this.context = context;

        if (bluetoothAdapter == null) {
            try {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    BluetoothManager bluetoothManager = null;
                    if (this.context != null) {
                        bluetoothManager = (BluetoothManager) this.context.getSystemService(
                                Context.BLUETOOTH_SERVICE);
                    }
                    if (bluetoothManager != null) {
                        bluetoothAdapter = bluetoothManager.getAdapter();
                    }
                } else {
                    bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                }

            } catch (Exception e) {
                this.initialized = false;
            }
        }

        if (bluetoothAdapter != null) {
            this.initialized = true;
        }
    }

    /**
     * Returns true once an area match has led to init and startScanIfEnabled, even if the latter
     * then declines to scan. When speedCheckMode is 1, a speed above 5 blocks the scan. After a
     * recorded stop, the interval test requires more than bluetoothScanIntervalDays days to have
     * passed; for 7 days that is 604,800,000 ms.
     */
    public synchronized boolean tryStartScan(BDLocation bdLocation, Context context) {
        if ((LocationConfig.speedCheckMode == 1 && bdLocation.getSpeed() > 5)) {
            return false;
        }

        if ((System.currentTimeMillis() - getStartTime()) / 1000 < 30) {
            return false;
        }

        if (context == null) {
            return false;
        }

        // A value of zero or below means no stop was ever saved, so only the area test applies.
        long lastStopTime = getInstance().getLastStopTime(context);
        if (lastStopTime > 0) {
            if (System.currentTimeMillis() - lastStopTime > BlobCodec.bluetoothScanIntervalDays * 24 * 60 * 60 * 1000) {
                if (isInRestrictedArea(bdLocation)) {
                    init(context);
                    startScanIfEnabled();
                    return true;
                }
            }
        } else {
            if (isInRestrictedArea(bdLocation)) {
                init(context);
                startScanIfEnabled();
                return true;
            }
        }
        return false;
    }

    /**
     * Starts a scan only when Bluetooth is on, GPS is enabled, no scan is running, and
     * bluetoothScanOff is not "1".
     */
    public synchronized void startScanIfEnabled() {
        if (!isBluetoothEnabled()) {
            return;
        }

        if (!GpsStateManager.getInstance().isGpsEnabled()) {
            return;
        }

        if (!scanning) {
            if (LocalMapFormatInfo.bluetoothScanOff.equals("1")) {
                return;
            }
            startScan2();
        }
    }

    @TargetApi(21)
    public synchronized void stopScan2() {
        // 已经关闭了蓝牙扫描
        if (!scanning) {
            return;
        }

        try {
            bluetoothAdapter.getBluetoothLeScanner().stopScan((ScanCallback) scanCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }

        scanCount = 0;
        scanning = false;

        SharedPreferences sp = context.getSharedPreferences("BluetoothManager", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong("lastStopScanBluetoothTime", System.currentTimeMillis());
        editor.apply();

        // Emptying the map makes the next scan start from no devices.
        clearResults();
    }

    /**
     * Returns lastSummary, or null when it is stale. The freshness check may also schedule a
     * rescan.
     */
    public String getScanSummary() {
        if (isDataFresh()) {
            return lastSummary;
        }
        return null;
    }

    /**
     * Returns null when the data is stale or no device matched.
     */
    public synchronized String getMatchedSummary() {
        if (!isDataFresh()) {
            return null;
        }
        if (TextUtils.isEmpty(matchedSummary)) {
            return null;
        }
        return matchedSummary;
    }

    /**
     * Orders devices by the stored, negated RSSI, smallest first.
     */
    class RssiComparator implements Comparator<ScanDevice> {
        public int compareRssi(ScanDevice s1, ScanDevice s2) {
            return s1.rssi - s2.rssi;
        }

        @Override
        public int compare(ScanDevice s1, ScanDevice s2) {
            return compareRssi(s1, s2);
        }
    }

    /**
     * 封装蓝牙对象
     */
    public class ScanDevice {
        private String mac;
        private String uuid;
        private String name;
        private int major;
        private int minor;
        private int rssi;
        private long timestamp;

        /**
         * Stores RSSI negated, so -65 dBm becomes 65, and converts the timestamp from nanoseconds
         * to milliseconds.
         */
        public ScanDevice(String mac, String name, int rssi, long timestampNanos) {
            this.mac = mac;
            this.name = name;
            this.rssi = -rssi;
            this.timestamp = timestampNanos / 1000000;
        }

        /**
         * Uppercase MAC, RSSI and timestamp joined by semicolons, for example
         * "A1B2C3D4E5F6;65;123456".
         */
        public String toKey() {
            return mac.toUpperCase() + ";" + rssi + ";" + timestamp;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public void setMajor(int major) {
            this.major = major;
        }

        public void setMinor(int minor) {
            this.minor = minor;
        }

        @Override
        public String toString() {
            // A null name or UUID is written as the text "null".
            return name + ";" + mac + ";" + uuid + ";" + major + ";" + minor + ";" +rssi + ";" +timestamp;
        }
    }
}

/*
 * Fills static identity fields for the running app: an APK file name, the Wi-Fi MAC address and a
 * device id. init must be called before DEVICE_ID or macAddress are read; until then DEVICE_ID is
 * null. The device id falls back from the telephony id to the MAC address to a random number.
 */
package cn.zenrevik.autosdk.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Random;

public final class DeviceInfo {
    public static String appName = "";
    public static String channel = "";
    public static String VERSION = "1.8.7";
    /**
     * VERSION_NAME and userAgent are built once when the class loads, so later assignments to
     * appName or channel do not change them.
     */
    public static String VERSION_NAME = appName +"_" +channel + "_" + VERSION;
    public static String DEVICE_ID;
    public static String macAddress;
    public static String userAgent = "kwplayer_" + channel + "_" + VERSION;

    public static String apkFileName = "";

    public static void init(Context context, String packageAlias) {
        apkFileName = VERSION_NAME + "_" + packageAlias + ".apk";

        try {
            // Any failure, or an empty result, leaves macAddress as "" rather than null.
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            macAddress = wifiInfo.getMacAddress();
            if (TextUtils.isEmpty(macAddress)) {
                macAddress = "";
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            macAddress = "";
        }

        String deviceId = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = tm.getDeviceId();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        // Fallback order: telephony id, then the MAC address with its colons removed and "000"
        // appended, then a random numeric string.
        if (TextUtils.isEmpty(deviceId)) {
            if (!TextUtils.isEmpty(macAddress)) {
                deviceId = macAddress.replace(":", "") + "000";
            } else {
                StringBuilder sb = new StringBuilder();
                Random r = new Random(System.currentTimeMillis());
                // base becomes 1 to 4, times 10000, and the appended value lies in [base, 2*base),
                // always five digits; the second part uses 500000 to 900000 and gives six or seven
                // digits, so the random id is 11 or 12 digits long.
                int base = r.nextInt(5);
                if (base == 0) {
                    base = 1;
                }
                base = base * 10000;
                sb.append(base + r.nextInt(base));

                base = (r.nextInt(5) + 5) * 100000;
                sb.append(base + r.nextInt(base));
                deviceId = sb.toString();
            }
        }
        DEVICE_ID = deviceId;
    }

}

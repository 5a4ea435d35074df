package com.baidu.location.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.Base64;

/**
 * Small checks the location service shares.
 */
public class BlobCodec {

    private static final double EPSILON = 1.0E-7;

    /** Bluetooth scan settings: areas as lon/lat boxes (minLon, minLat, maxLon, maxLat, ...), none until configured. */
    public static double[] bluetoothScanAreas = null;
    public static int bluetoothScanSeconds = 20;
    public static int bluetoothScanIntervalDays = 1;

    /** The system location mode (0 = off); -1 when it can't be read. */
    public static int getStatus(Context context) {
        try {
            return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Exception e) {
            return -1;
        }
    }

    /** 1 when the app holds the permission, else 0. */
    public static int checkPermission(Context context, String permission) {
        try {
            return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED ? 1 : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean nearlyEqual(double a, double b) {
        return Math.abs(a - b) < EPSILON;
    }

    /** Base64 of the bytes, the form blobs are stored in. */
    public static byte[] encode(byte[] data) {
        return data == null ? null : Base64.encode(data, Base64.NO_WRAP);
    }

    /** Base64 text of the bytes, URL-safe when asked. */
    public static String encodeToString(byte[] data, boolean urlSafe) {
        return Base64.encodeToString(data, Base64.NO_WRAP | (urlSafe ? Base64.URL_SAFE : 0));
    }

    /** Where the location logs are uploaded (the location server's address). */
    public static String getUploadUrl() {
        return LocationUtils.getServerUrl();
    }

    /** The bytes back from {@link #encode}; null when the blob is not that form. */
    public static byte[] decode(byte[] blob) {
        try {
            return blob == null ? null : Base64.decode(blob, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The app's access key for the location service (manifest meta-data); null when it has none. */
    public static String getAccessKey(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString("com.baidu.lbsapi.API_KEY");
        } catch (Exception e) {
            return null;
        }
    }
}

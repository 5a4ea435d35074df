package gamebox;

import android.os.Build;

/**
 * The build fields of this device that signed requests carry (never null).
 */
public final class DeviceInfoHelper {

    private DeviceInfoHelper() {
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    public static String model() {
        return Build.MODEL;
    }

    public static String hardware() {
        return orEmpty(Build.HARDWARE);
    }

    public static String id() {
        return orEmpty(Build.ID);
    }

    public static String product() {
        return orEmpty(Build.PRODUCT);
    }

    public static String display() {
        return orEmpty(Build.DISPLAY);
    }

    public static String board() {
        return orEmpty(Build.BOARD);
    }

    public static String device() {
        return orEmpty(Build.DEVICE);
    }

    @SuppressWarnings("deprecation")
    public static String serial() {
        return orEmpty(Build.SERIAL);
    }

    public static String brand() {
        return orEmpty(Build.BRAND);
    }

    public static String bootloader() {
        return orEmpty(Build.BOOTLOADER);
    }

    public static String versionRelease() {
        return orEmpty(Build.VERSION.RELEASE);
    }

    public static String versionSdk() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }
}

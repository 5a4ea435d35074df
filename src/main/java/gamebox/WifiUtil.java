package gamebox;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * The Wi-Fi access point the device is on, for the game box's reports.
 */
public final class WifiUtil {

    private WifiUtil() {
    }

    /** The BSSID of the current access point, or "" when there is none or it can't be read. */
    @SuppressWarnings("deprecation")
    public static String getBssid(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            String bssid = info == null ? null : info.getBSSID();
            return bssid == null ? "" : bssid;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * The round trip to a host of the play-start ping list, in ms, or "" when it can't be
     * reached within 3 s (or the name doesn't resolve).
     */
    public static String getValue(String host) {
        try {
            java.net.InetAddress address = java.net.InetAddress.getByName(host);
            long start = android.os.SystemClock.elapsedRealtime();
            if (address.isReachable(3000)) {
                return String.valueOf(android.os.SystemClock.elapsedRealtime() - start);
            }
        } catch (java.io.IOException e) {
            // unreachable
        }
        return "";
    }
}

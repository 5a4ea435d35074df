/*
 * Reads device identifiers. getUniqueId returns DeviceInfo3.getId for the app context, or an empty
 * string if that throws. getImei asks the TelephonyManager for its device ID.
 */
package gamebox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public final class DeviceUtil2 {
    public static String getUniqueId() {
        String id = "";
        try {
            return DeviceInfo3.getId(AppEnvironment.appContext);
        } catch (Exception e) {
            e.printStackTrace();
            return id;
        }
    }

    @SuppressLint({"MissingPermission"})
    public static String getImei(Context context) {
        String deviceId;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
            if (telephonyManager != null) {
                deviceId = telephonyManager.getDeviceId();
            } else {
                deviceId = null;
            }
        } catch (Throwable th) {
            deviceId = null;
        }
        // Null is returned when no TelephonyManager exists, when the lookup throws (for example
        // without permission), or when the ID is empty or contains a colon.
        if (TextUtils.isEmpty(deviceId)) {
            return null;
        }
        if (deviceId.contains(":")) {
            return null;
        }
        return deviceId;
    }
}

package gamebox;

import android.content.Context;
import android.provider.Settings;

/**
 * The device id the game box reports as "cuid": the device's Android id.
 */
public final class DeviceInfo3 {
    private DeviceInfo3() {
    }

    public static String getId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}

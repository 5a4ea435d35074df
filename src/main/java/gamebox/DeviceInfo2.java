package gamebox;

import android.content.Context;

/**
 * The app key the host gave the game box (GameBoxManager.init).
 */
public final class DeviceInfo2 {

    private DeviceInfo2() {
    }

    public static String getAppKey(Context context) {
        return GameBoxConfig.appKey;
    }
}

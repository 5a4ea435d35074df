package com.baidu.navisdk.util.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** The screen brightness the navigation may set, and the system's "modify system settings" permission it needs. */
public class BrightnessUtils {
    /** Whether the app may change system settings (brightness). */
    public static boolean hasSettingsWriteAuth(Context context) {
        return context != null && Settings.System.canWrite(context);
    }

    /** Opens the system page where the user grants the app "modify system settings"; the answer comes with requestCode. */
    public static void requestSettingsWriteAuth(Activity activity, int requestCode) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, requestCode);
    }

    /** Sets the system screen brightness (0..255) when allowed; false when it could not. */
    public static boolean setBrightness(Context context, int brightness) {
        if (!hasSettingsWriteAuth(context)) {
            return false;
        }
        int value = Math.max(0, Math.min(255, brightness));
        return Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, value);
    }
}

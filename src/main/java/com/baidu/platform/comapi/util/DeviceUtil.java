package com.baidu.platform.comapi.util;

import android.app.ActivityManager;
import android.content.Context;

import com.baidu.platform.comapi.JNIInitializer;

/** What the device can do for the map. */
public class DeviceUtil {

    /** Whether the device's graphics (OpenGL ES 2 or later) can run the map's animated camera. */
    public static boolean isSupported() {
        Context context = JNIInitializer.getCachedContext();
        ActivityManager am = context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am != null && am.getDeviceConfigurationInfo().reqGlEsVersion >= 0x20000;
    }
}

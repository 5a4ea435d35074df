/*
 * Stand-in for the device-id SDK's CommonParam (outside code that can't be had): the device's id is the
 * system's Android id of this app, as the SDK's callers need one stable id per device.
 */
package com.baidu.android.common.util;

import android.content.Context;
import android.provider.Settings;

public final class CommonParam {

    private CommonParam() {
    }

    public static String getCUID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}

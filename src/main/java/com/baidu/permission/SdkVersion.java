/*
 * True from API 23 (M) on, where runtime permission requests apply.
 */
package com.baidu.permission;

import android.os.Build;

public class SdkVersion {

    public static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}

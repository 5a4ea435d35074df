package com.baidu.mapframework.common.util;

import android.text.TextUtils;

import com.baidu.platform.comapi.util.SystemProperties;

/**
 * Facts about the phone's system build.
 */
public class DeviceHelper {

    /** MIUI sets its UI version name property; other systems leave it empty. */
    public static boolean isMIUI() {
        return !TextUtils.isEmpty(SystemProperties.get("ro.miui.ui.version.name", ""));
    }
}

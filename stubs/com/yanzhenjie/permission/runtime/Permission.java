// Stands in for the open-source runtime-permission library AndPermission (com.yanzhenjie.permission), which is not
// served here: its permission groups (only the group the app names).
package com.yanzhenjie.permission.runtime;

import android.Manifest;

public final class Permission {
    public static final class Group {
        public static final String[] STORAGE = {
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        public static final String[] LOCATION = {
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    }
}

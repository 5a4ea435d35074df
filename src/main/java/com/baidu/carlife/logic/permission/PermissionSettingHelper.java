package com.baidu.carlife.logic.permission;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.baidu.carlife.core.LogUtil2;

/** Opens the system page of this app's permissions, for permissions the user denied for good. */
public class PermissionSettingHelper {

    private static final String TAG = "PermissionSettingHelper";
    private static final PermissionSettingHelper INSTANCE = new PermissionSettingHelper();

    public static PermissionSettingHelper getInstance() {
        return INSTANCE;
    }

    /** Starts the app's settings page; the result comes back to the activity under requestCode. */
    public void openSettings(Activity activity, int requestCode) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            LogUtil2.debug(TAG, "no settings page: " + e);
        }
    }
}

package com.baidu.galdera.logic.permission;

import android.app.Activity;

import com.baidu.galdera.util.PermissionHelper;

/**
 * Asks for runtime permissions under one of the codes of {@link PermissionRequestCodes}; the
 * activity gets the answer in onRequestPermissionsResult with that code.
 */
public class PermissionRequestManager {

    private static final PermissionRequestManager INSTANCE = new PermissionRequestManager();

    public static PermissionRequestManager getInstance() {
        return INSTANCE;
    }

    /** Only the permissions not yet granted are asked for; none missing, no dialog. */
    public void requestPermissions(Activity activity, int requestCode, String... permissions) {
        PermissionHelper.getInstance().requestPermissions(activity, permissions, requestCode);
    }
}

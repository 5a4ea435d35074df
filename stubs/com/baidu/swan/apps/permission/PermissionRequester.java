// Stand-in for the mini-app runtime's permission requester (the runtime, which routes the system's answer back from
// its activity, is not here): permissions already held succeed at once; otherwise the system is asked and, as no
// answer can come back here, the request counts as failed.
package com.baidu.swan.apps.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public final class PermissionRequester {
    private PermissionRequester() {
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode,
                                          PermissionCallback callback) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                callback.onAuthorizedFailed(requestCode, permission);
                return;
            }
        }
        callback.onAuthorizedSuccess("granted");
    }
}

package com.baidu.permission.res;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

public class ResourceCompat {

    public static boolean checkPermissionGranted(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }
}

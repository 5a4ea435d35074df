/*
 * Checks a single permission and requests several, either with a descriptive tip or with a
 * listener that receives the names and grant results, paired by index; registered through
 * GameBoxManager.setPermissionService.
 */
package com.baidu.gamebox.manager.service;

import android.app.Activity;
import android.content.Context;

public interface PermissionService {

    boolean hasPermission(Context context, String permission);

    void requestPermissionsWithTip(Activity activity,
                                   String[] permissions,
                                   String desc);

    void requestPermissionsWithCallback(Activity activity,
                                        String[] permissions,
                                        PermissionResultListener listener);

    interface PermissionResultListener {
        void onPermissionsResult(String[] permissions, int[] grantResults);
    }
}

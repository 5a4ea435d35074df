/*
 * Calls the API 23 Activity permission methods directly; the annotations silence the lint check,
 * and PermissionCompat reaches this class only after its version check.
 */
package com.baidu.permission.compat;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;

@SuppressLint("NewApi")
@TargetApi(23)
public class PermissionRequester {
    
    public static void requestPermissions(final Activity activity, final String[] permissions, final int requestCode) {
        // An activity implementing RationaleValidator sees the request code before the system
        // request is issued.
        if (activity instanceof RationaleValidator) {
            RationaleValidator rationaleRequester = (RationaleValidator) activity;
            rationaleRequester.validateRequestPermissionsRequestCode(requestCode);
            
        }
        activity.requestPermissions(permissions, requestCode);
    }
    
    public static boolean shouldShowRequestPermissionRationale(final Activity activity, final String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
    
    /**
     * 用于在请求权限前校验请求码
     */
    public interface RationaleValidator {
        void validateRequestPermissionsRequestCode(int requestCode);
    }
}

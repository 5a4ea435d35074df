/*
 * Routes permission requests by API level: on 23 and later they go to PermissionRequester and the
 * system request, while below 23 the current grant state is read from PackageManager and posted on
 * the main thread to a PermissionResultCallback. Rationale checks answer false below 23.
 */
package com.baidu.permission.compat;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.permission.SdkVersion;

public class PermissionCompat extends com.baidu.permission.res.ResourceCompat {
    
    /**
     * Below 23 only an activity implementing PermissionResultCallback gets a result; any other
     * activity gets no callback.
     */
    public static void requestPermissions(Activity activity, final String[] permissions, final int requestCode) {
        if (SdkVersion.isMarshmallowOrLater()) {
            PermissionRequester.requestPermissions(activity, permissions, requestCode);
            return;
        }
        if (activity instanceof PermissionResultCallback){
            postPermissionResults(activity, permissions, requestCode, (PermissionResultCallback) activity);
        }
    }
    
    /**
     * 低版本系统下，在主线程回调当前的权限检查结果
     */
    public static void postPermissionResults(Activity activity,
                                             final String[] permissions,
                                             final int requestCode,
                                             final PermissionResultCallback callback) {
        // Callable directly, so it repeats the version check and forwards to a real request on 23
        // and later.
        if (SdkVersion.isMarshmallowOrLater()) {
            PermissionRequester.requestPermissions(activity, permissions, requestCode);
        } else if (!activity.isFinishing() && callback != null) {
            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    int[] grantResults = new int[permissions.length];

                    PackageManager packageManager = activity.getPackageManager();
                    String packageName = activity.getPackageName();

                    final int permissionCount = permissions.length;
                    for (int i = 0; i < permissionCount; i++) {
                        // Each entry is PERMISSION_GRANTED or PERMISSION_DENIED for this package,
                        // aligned by index with permissions.
                        grantResults[i] = packageManager.checkPermission(permissions[i], packageName);
                    }
                    callback.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            });
        }
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        if (SdkVersion.isMarshmallowOrLater()) {
            return PermissionRequester.shouldShowRequestPermissionRationale(activity, permission);
        }
        return false;
    }
    
    /**
     * Null, empty, or below 23 yields false. The loop runs last to first and stops at the first
     * permission needing no rationale: with A and B where only B needs one, B passes, A fails, and
     * the result is false.
     */
    public static boolean shouldShowRationaleForAll(Activity activity, String... permissions) {
        if (!SdkVersion.isMarshmallowOrLater() || permissions == null || permissions.length == 0)
            return false;
        
        for (int i = permissions.length - 1; i >= 0; i--) {
            if (!shouldShowRequestPermissionRationale(activity, permissions[i])) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * 如果目标 Activity 实现了此回调输出结果
     */
    public interface PermissionResultCallback {
        
        /**
         * 参见：{@link android.app.Activity#onRequestPermissionsResult(int, String[], int[])}
         */
        void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults);
    }
}

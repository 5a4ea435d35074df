/*
 * Base for capture modules bound to an activity, defining their lifecycle and how they react to
 * permission results.
 */
package gamebox;

import android.app.Activity;

import com.baidu.gamebox.manager.service.PermissionService;

public abstract class BaseFeature implements PermissionService.PermissionResultListener {
    public Activity activity;
    public int permissionState = -1; // 1: start capturing once permissions are granted

    public BaseFeature(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsResult(String[] permissions, int[] results) {
        // All granted with state 1 starts capture; all granted with -1 or another nonzero state
        // does nothing; a denial or state 0 calls stop().
        if (PermissionHelper.isAllGranted(permissions, results) && permissionState != 0) {
            // startCapture
            if (permissionState == 1) {
                startCapture();
            }
            return;
        }
        stop();
    }

    public abstract void start();

    public abstract void startCapture();

    public abstract void stop();

    public abstract void requestStop();

    public abstract String[] requiredPermissions();
}

/*
 * Checks and requests Android runtime permissions for an Activity through a singleton created on
 * first use. requestPermission asks for one permission and reports whether it is granted now.
 * requestPermissions asks only for the entries in a list that are not yet granted. hasPermission
 * and hasAllPermissions check against the application context from GaldeRaContext.
 * inPermissionPage is a flag that callers set and read; nothing in this class consults it.
 */
package com.baidu.galdera.core.connect.bluetooth;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.baidu.carlife.core.AppInfo;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.core.GaldeRaSettings;

import java.util.ArrayList;
import java.util.List;

public class PermissionChecker {
    private static final String TAG = "i";
    /**
     * Default request code that callers can pass to the request methods.
     */
    public static final int PERMISSION_REQUEST_CODE = 1;
    private static PermissionChecker instance;
    private boolean inPermissionPage = false;
    public static final String[] AUDIO_PERMISSIONS = new String[]{"android.permission.RECORD_AUDIO"};

    public static PermissionChecker getInstance() {
        if (instance == null) {
            instance = new PermissionChecker();
        }
        return instance;
    }

    /**
     * 申请一个权限，如果权限申请结果未返回, 则一直请返回false。
     */
    public boolean requestPermission(Activity activity, String permission, int requestCode) {
        // Either branch checks the permission and, if it is missing, starts a request and returns
        // false. The request result arrives later through the Activity, so a true return means it
        // was already granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || !GaldeRaSettings.getInstance().getHadGuide()) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                AppInfo.requestPermissions(activity, new String[]{permission}, requestCode);
                return false;
            }
            return true;
        }
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            AppInfo.requestPermissions(activity, new String[]{permission}, requestCode);
            return false;
        }
        return true;
    }

    /**
     * 申请一组权限, 该方法会自动去除已经有的权限组，然后一起发起未申请的权限申请
     */
    public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // A null or empty array starts no request.
        if (permissions == null || permissions.length < 1) {
            return;
        }
        List<String> lacks = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(activity, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                lacks.add(permissions[i]);
            }
        }

        // With [A, B] where A is already granted, only [B] is requested; if all are granted,
        // nothing is requested.
        if (lacks.size() < 1) {
            return;
        }

        AppInfo.requestPermissions(activity, lacks.toArray(new String[lacks.size()]), requestCode);
    }
    /**
     * A null or empty name returns false without asking the system.
     */
    public boolean hasPermission(String permission) {
        return !TextUtils.isEmpty(permission)
                && ContextCompat.checkSelfPermission(GaldeRaContext.getInstance().getApplicationContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * With no arguments the loop is skipped and the result is true. The first entry that is
     * missing or empty returns false.
     */
    public boolean hasAllPermissions(String... permissions) {
        for (int i = 0; i < permissions.length; i++) {
            if (!hasPermission(permissions[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Set and read by callers; no method here consults it.
     */
    public void setInPermissionPage(boolean inPermissionPage) {
        this.inPermissionPage = inPermissionPage;
    }

    public boolean isInPermissionPage() {
        return inPermissionPage;
    }
}

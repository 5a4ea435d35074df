package com.baidu.galdera.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.content.pm.PackageManager;
import android.os.Build;
import androidx.core.app.AppOpsManagerCompat;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.baidu.galdera.core.AppContext;
import com.baidu.galdera.core.ConfigSwitch;
import com.baidu.galdera.R;
import com.baidu.galdera.view.dialog.CommonDialog;
import com.baidu.carlife.core.Logger;
import com.baidu.galdera.logic.GalderaStateManager;
import com.baidu.galdera.service.PhoneStateManager;
import com.baidu.mapframework.common.util.DeviceHelper;

import java.util.ArrayList;

public class PermissionHelper {
    private static final String TAG = "u";

    private static PermissionHelper instance;

    /** True while the permission screen (PermissionActivity) is shown. */
    private boolean inPermissionPage;

    /**
     * Passing this code to requestPermission for READ_CALL_LOG routes the result into
     * onCallLogPermissionResult. Other codes are ignored there.
     */
    public static final int callLogRequestCode = 1;

    /** Location: the map, the car's position and the location card need it. */
    public static final String[] BASE_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /** The microphone, for the voice assistant. */
    public static final String[] AUDIO_PERMISSIONS = {Manifest.permission.RECORD_AUDIO};

    /** Storage: local music and the keyboard's files (StoragePermissionHelper's "storage" request). */
    public static final String[] EXTRA_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** Contacts and calling, for calls by voice and from the phone screen. */
    public static final String[] CONTACT_CALL_PERMISSIONS = {
            Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE};

    /** Coarse location: the home screen's Bluetooth scan needs it. */
    public static final String[] COARSE_LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION};

    /** The call log: the phone screen's recent calls and the home screen's phone start. */
    public static final String[] CALL_LOG_PERMISSIONS = {Manifest.permission.READ_CALL_LOG};

    /** Calling from the phone screen (its list rows and keypad). */
    public static final String[] HF_P_CALL_PHONE = {Manifest.permission.CALL_PHONE};

    /** Storage and location together, asked once from the home screen. */
    public static final String[] STORAGE_AND_LOCATION_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /** Request code of requestPermissions(Activity, String[], PermissionCallback). */
    private static final int callbackRequestCode = 100;

    /** The answer to requestPermissions(Activity, String[], PermissionCallback). */
    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    /** The callback of the request still waiting for its result; a newer request replaces it. */
    private PermissionCallback pendingCallback;

    public static PermissionHelper getInstance() {
        if (instance == null) {
            instance = new PermissionHelper();
        }
        return instance;
    }

    /**
     * Returns true when no request was launched and false when one is pending under requestCode.
     * The answer arrives through the activity's permission callback.
     */
    public boolean requestPermission(Activity activity, String permission, int requestCode) {
        // MIUI 且 Android 8.0 及以上并且开关开启时，已授权也重新申请
        if (DeviceHelper.isMIUI() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && ConfigSwitch.getInstance().isEnabled())
        {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED)
            {
                ActivityCompat.requestPermissions(activity, new String[]{permission},
                        requestCode);
                return false;
            }
            else
            {
                ActivityCompat.requestPermissions(activity, new String[]{permission},
                        requestCode);
                return false;
            }
        }
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{permission},
                    requestCode);
            return false;
        }
        return true;
    }

    /**
     * Only entries that d.b does not report as PERMISSION_GRANTED are requested. A null or empty
     * array, or nothing missing, shows no dialog.
     */
    public void requestPermissions(Activity activity, String[] permission, int requestCode) {
        if (permission == null || permission.length < 1) {
            return;
        }

        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < permission.length; i++) {
            if (ContextCompat.checkSelfPermission(activity, permission[i]) != PackageManager.PERMISSION_GRANTED) {
                list.add(permission[i]);
            }
        }

        if (list == null || list.size() < 1) {
            return;
        }
        ActivityCompat.requestPermissions(activity,
                list.toArray(new String[list.size()]), requestCode);
    }

    /**
     * Asks for the permissions not yet granted; the activity passes the result to
     * onRequestPermissionsResult. Nothing missing: onGranted at once, with no request.
     */
    public void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        if (checkPermissions(activity, permissions)) {
            if (callback != null) {
                callback.onGranted();
            }
            return;
        }
        pendingCallback = callback;
        requestPermissions(activity, permissions, callbackRequestCode);
    }

    /**
     * Results the activities pass on: the pending callback hears onGranted only when every asked
     * permission was granted (an empty result, i.e. a cancelled request, is a denial).
     */
    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        onCallLogPermissionResult(requestCode, grantResults);
        if (requestCode != callbackRequestCode || pendingCallback == null) {
            return;
        }
        PermissionCallback callback = pendingCallback;
        pendingCallback = null;
        boolean granted = grantResults != null && grantResults.length > 0;
        for (int i = 0; granted && i < grantResults.length; i++) {
            granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }

    /**
     * Permissions without an app op count as allowed. Only MODE_IGNORED counts as denied, and any
     * other mode returns true. The log lines record elapsed milliseconds.
     */
    public boolean isPermissionAllowedByOp(String permission) {
        Context context = AppContext.getInstance();

        long startTime = System.currentTimeMillis();
        Logger.log(TAG, "starttime: " + startTime + " " + permission);

        String op = AppOpsManagerCompat.permissionToOp(permission);
        if (TextUtils.isEmpty(op)) {
            Logger.log(TAG, "costtime1: " + (System.currentTimeMillis() - startTime));
            return true;
        }
        int checkPermission = AppOpsManagerCompat.noteProxyOp(context, op, context.getPackageName());
        if (checkPermission == AppOpsManagerCompat.MODE_IGNORED) {
            Logger.log(TAG, "costtime2: " + (System.currentTimeMillis() - startTime));
            return false;
        }
        return true;
    }

    public void setInPermissionPage(boolean inPermissionPage) {
        this.inPermissionPage = inPermissionPage;
    }

    /**
     * Null or empty names return false. The check uses the application context, not an activity.
     */
    public boolean hasPermission(String permission) {
        if (permission != null && !permission.equals("")) {
            Context context = AppContext.getInstance().getApplicationContext();
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /** Whether the app holds the permission (same check as hasPermission). */
    public boolean isPermissionGranted(String permission) {
        return hasPermission(permission);
    }

    /** True when every one of the permissions is granted under the given context. */
    public boolean hasPermissions(Context context, String[] permissions) {
        return checkPermissionsVarargs(context, permissions);
    }

    /** True when every one of the permissions is granted to the app. */
    public boolean checkAllGranted(String... permissions) {
        return checkPermissionsVarargs(AppContext.getInstance(), permissions);
    }

    /** True when every one of the permissions is granted under the given context. */
    public boolean checkPermissions(Context context, String[] permissions) {
        return checkPermissionsVarargs(context, permissions);
    }

    /** True when every one of the permissions is granted under the given context (none given: true). */
    public boolean checkPermissionsVarargs(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * grantResults is not read, and the permission is checked afresh. PhoneStateService starts
     * only on API 24 and above while GalderaStateManager reports active.
     */
    public void onCallLogPermissionResult(int requestCode, int[] grantResults) {
        switch (requestCode) {
            case callLogRequestCode:
                if (hasPermission(Manifest.permission.READ_CALL_LOG) && GalderaStateManager.getInstance().isActive()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // SDK version >= 24 开启service通信
                        PhoneStateManager.start(AppContext.getInstance().getApplicationContext());
                    }
                }
                break;
        }
    }

    /**
     * The dialog that sends the user to the app's settings page for a permission that was denied for good (as
     * PermissionManager's rationale dialog): the message names the permission; the settings page is opened with the
     * request code (PermissionRequestCodes), so its result comes back under that code.
     */
    public CommonDialog createGotoSettingsDialog(final Activity activity, String permissionName, final int requestCode) {
        final CommonDialog dialog = new CommonDialog(activity);
        dialog.setTitleText(R.string.tips).setContentMessage(activity.getString(R.string.permission_tips_prefix)
                + permissionName + activity.getString(R.string.permission_tips_suffix))
                .setFirstBtnText(R.string.cancel_action).setSecondBtnText(R.string.go_system_settings)
                .setSecondBtnTextColorHighLight();
        dialog.setOnSecondBtnClickListener(() -> activity.startActivityForResult(new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null)),
                requestCode));
        return dialog;
    }

    /** Asks before a permission request, the message saying what it is for; the second button goes on to it. */
    public CommonDialog createPermissionDialogForRes(Context context, int messageResId) {
        return new CommonDialog(context).setTitleText(R.string.tips).setContentMessage(messageResId)
                .setFirstBtnText(R.string.cancel_action).setSecondBtnText(R.string.alert_confirm)
                .setSecondBtnTextColorHighLight();
    }
}

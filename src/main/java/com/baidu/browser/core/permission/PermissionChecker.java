/*
 * Reports whether the app holds runtime permission groups by asking PermissionCompat about one or
 * more manifest permissions per group, and treats any single grant as the whole group being
 * available. Every has* method returns false for a null context; when a check throws, it logs the
 * error and reports granted only below Android 6.0. The combined checks chain the group checks
 * with &&. The getMissing methods turn each failed group into one representative permission in a
 * string array. A private SharedPreferences file named by TAG remembers, per request code, whether
 * that code has been asked about before.
 */
package com.baidu.browser.core.permission;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.baidu.browser.core.util.BdLog;
import com.baidu.permission.SdkVersion;
import com.baidu.permission.compat.PermissionCompat;

import java.util.ArrayList;

public class PermissionChecker {

    /**
     * Serves both as the log tag and as the name of the SharedPreferences file used by
     * isFirstRequest and markRequested, so changing it makes every request code count as a first
     * request again.
     */
    public static final String TAG = "b";

    /**
     * The request codes run consecutively from 4097 to 4108; isFirstRequest keys its stored flag
     * by the code, so each code keeps its own first-request state.
     */
    public static final int REQUEST_CODE_LOCATION = 4097;
    public static final int REQUEST_CODE_CAMERA = 4098;
    public static final int REQUEST_CODE_PHONE = 4099;
    public static final int REQUEST_CODE_STORAGE = 4100;
    public static final int REQUEST_CODE_RECORD_AUDIO = 4101;
    public static final int REQUEST_CODE_SMS = 4102;
    public static final int REQUEST_CODE_CONTACTS = 4103;
    public static final int REQUEST_CODE_4104 = 4104;
    public static final int REQUEST_CODE_4105 = 4105;
    public static final int REQUEST_CODE_4106 = 4106;
    public static final int REQUEST_CODE_4107 = 4107;
    public static final int REQUEST_CODE_4108 = 4108;

    public static final String REQUEST_CODE_KEY = "request_code";
    public static final String PERMISSIONS_KEY = "permissions";

    /**
     * Joined with a request code to form the preference key, for example 4099 becomes
     * "permission_request_code=4099".
     */
    public static final String REQUEST_FLAG_PREFIX = "permission_request_code=";

    /**
     * 定位权限是否已经打开
     *
     * @param context 上下文
     * @return 是否已打开
     */
    public static boolean hasLocationPermission(Context context) {
        // A null context cannot be queried, so the group is reported as missing without logging
        // anything.
        if (context == null) {
            return false;
        }

        boolean locationAvailable = false;
        try {
            // Either fine or coarse location is enough, so an app granted only coarse location
            // still gets true.
            if (PermissionCompat.checkPermissionGranted(context,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    || PermissionCompat.checkPermissionGranted(context,
                    Manifest.permission.ACCESS_COARSE_LOCATION)) {
                locationAvailable = true;
            }
        } catch (Throwable e) {
            // On 6.0 and later the value stays false, so a check that throws is treated as denied
            // there.
            BdLog.e(TAG, e);
            // 异常时，6.0以下默认为有权限
            if (!SdkVersion.isMarshmallowOrLater()) {
                locationAvailable = true;
            }
        }
        return locationAvailable;
    }

    /**
     * 相机权限是否已经打开
     *
     * @param context 上下文
     * @return 是否已打开
     */
    public static boolean hasCameraPermission(Context context) {
        if (context == null) {
            return false;
        }

        boolean cameraAvailable = false;
        try {
            // Camera is a single-permission group, so the result mirrors CAMERA alone.
            if (PermissionCompat.checkPermissionGranted(context,
                    Manifest.permission.CAMERA)) {
                cameraAvailable = true;
            }
        } catch (Throwable e) {
            BdLog.e(TAG, e);
            // 异常时，6.0以下默认为有权限
            if (!SdkVersion.isMarshmallowOrLater()) {
                cameraAvailable = true;
            }
        }
        return cameraAvailable;
    }

    /**
     * 电话权限是否已经打开
     *
     * @param context 上下文
     * @return 是否已打开
     */
    public static boolean hasPhonePermission(Context context) {
        if (context == null) {
            return false;
        }

        boolean phoneAvailable = false;
        try {
            // 其中一个检查通过就认为是有权限
            if (PermissionCompat.checkPermissionGranted(context,
                    Manifest.permission.CALL_PHONE)
                    || PermissionCompat.checkPermissionGranted(context,
                    Manifest.permission.MODIFY_PHONE_STATE)
                    || PermissionCompat.checkPermissionGranted(context,
                    Manifest.permission.READ_PHONE_STATE)
                    || PermissionCompat.checkPermissionGranted(context,
                    Manifest.permission.PROCESS_OUTGOING_CALLS)) {
                phoneAvailable = true;
            }

            // Android 4.1+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                    && !phoneAvailable
                    && PermissionCompat.checkPermissionGranted(context,
                    Manifest.permission.READ_CALL_LOG)) {
                phoneAvailable = true;
            }
        } catch (Throwable e) {
            BdLog.e(TAG, e);
            // 异常时，6.0以下默认为有权限
            if (!SdkVersion.isMarshmallowOrLater()) {
                phoneAvailable = true;
            }
        }
        return phoneAvailable;
    }

    /**
     * 读写权限是否已经打开
     *
     * @param context 上下文
     * @return 是否已打开
     */
    public static boolean hasStoragePermission(Context context) {
        if (context == null) {
            return false;
        }

        boolean storageAvailable = false;
        try {
            // WRITE_EXTERNAL_STORAGE decides first, and READ_EXTERNAL_STORAGE is a fallback from
            // API 16, so a read-only grant on API 16 or later still yields true.
            storageAvailable = PermissionCompat.checkPermissionGranted(context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);

            // Android 4.1+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                    && !storageAvailable
                    && PermissionCompat.checkPermissionGranted(context,
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                storageAvailable = true;
            }
        } catch (Throwable e) {
            BdLog.e(TAG, e);
            // 异常时，6.0以下默认为有权限
            if (!SdkVersion.isMarshmallowOrLater()) {
                storageAvailable = true;
            }
        }
        return storageAvailable;
    }

    /**
     * 录音权限是否已经打开
     *
     * @param context 上下文
     * @return 是否已打开
     */
    public static boolean hasRecordAudioPermission(Context context) {
        if (context == null) {
            return false;
        }

        boolean recordAudioAvailable = false;
        try {
            // Only RECORD_AUDIO is checked, with no API-level fallback permission.
            if (PermissionCompat.checkPermissionGranted(context,
                    Manifest.permission.RECORD_AUDIO)) {
                recordAudioAvailable = true;
            }
        } catch (Throwable e) {
            BdLog.e(TAG, e);
            // 异常时，6.0以下默认为有权限
            if (!SdkVersion.isMarshmallowOrLater()) {
                recordAudioAvailable = true;
            }
        }
        return recordAudioAvailable;
    }

    /**
     * 短信权限是否已经打开
     *
     * @param context 上下文
     * @return 是否已打开
     */
    public static boolean hasSmsPermission(Context context) {
        if (context == null) {
            return false;
        }

        boolean smsAvailable = false;
        try {
            // Any one of the five SMS, MMS or WAP push permissions counts as the whole SMS group.
            if (PermissionCompat.checkPermissionGranted(context,
                    Manifest.permission.RECEIVE_SMS)
                    || PermissionCompat.checkPermissionGranted(context,
                    Manifest.permission.SEND_SMS)
                    || PermissionCompat.checkPermissionGranted(context,
                    Manifest.permission.READ_SMS)
                    || PermissionCompat.checkPermissionGranted(context,
                    Manifest.permission.RECEIVE_MMS)
                    || PermissionCompat.checkPermissionGranted(context,
                    Manifest.permission.RECEIVE_WAP_PUSH)) {
                smsAvailable = true;
            }
        } catch (Throwable e) {
            BdLog.e(TAG, e);
            // 异常时，6.0以下默认为有权限
            if (!SdkVersion.isMarshmallowOrLater()) {
                smsAvailable = true;
            }
        }
        return smsAvailable;
    }

    /**
     * 通讯录权限是否已经打开
     *
     * @param context 上下文
     * @return 是否已打开
     */
    public static boolean hasContactsPermission(Context context) {
        if (context == null) {
            return false;
        }

        boolean contactsAvailable = false;
        try {
            // Read contacts, write contacts or account access each satisfy the group on its own.
            if (PermissionCompat.checkPermissionGranted(context,
                    Manifest.permission.READ_CONTACTS)
                    || PermissionCompat.checkPermissionGranted(context,
                    Manifest.permission.WRITE_CONTACTS)
                    || PermissionCompat.checkPermissionGranted(context,
                    Manifest.permission.GET_ACCOUNTS)) {
                contactsAvailable = true;
            }
        } catch (Throwable e) {
            BdLog.e(TAG, e);
            // 异常时，6.0以下默认为有权限
            if (!SdkVersion.isMarshmallowOrLater()) {
                contactsAvailable = true;
            }
        }
        return contactsAvailable;
    }

    /**
     * Requires location, storage and phone together. The && stops at the first missing group, so
     * with location missing neither storage nor phone is queried. Each inner check already catches
     * its own errors and applies the same pre-6.0 fallback.
     */
    public static boolean hasBasicPermissions(Context context) {
        if (context == null) {
            return false;
        }
        boolean availible = false;
        try {
            availible = hasLocationPermission(context)
                    && hasStoragePermission(context)
                    && hasPhonePermission(context);
        } catch (Throwable e) {
            BdLog.e(TAG, e);
            // 异常时，6.0以下默认为有权限
            if (!SdkVersion.isMarshmallowOrLater()) {
                availible = true;
            }
        }
        return availible;
    }

    /**
     * True only when both the SMS group and the camera are granted, checked in that order with
     * short-circuit.
     */
    public static boolean hasSmsAndCameraPermissions(Context context) {
        if (context == null) {
            return false;
        }
        boolean availible = false;
        try {
            availible = hasSmsPermission(context)
                    && hasCameraPermission(context);
        } catch (Throwable e) {
            BdLog.e(TAG, e);
            // 异常时，6.0以下默认为有权限
            if (!SdkVersion.isMarshmallowOrLater()) {
                availible = true;
            }
        }
        return availible;
    }

    /**
     * @return 缺失的本browser 基线权限
     */
    public static String[] getMissingBasicPermissions(Context context) {
        // There is no null check here, but each has* method returns false for a null context, so a
        // null context yields all three entries.
        ArrayList<String> missingPermissions = new ArrayList<String>();
        // 定位权限
        if (!hasLocationPermission(context)) {
            // One representative permission stands for each missing group, for example coarse
            // location even though fine location would also satisfy hasLocationPermission. Entries
            // are added in the order location, phone, storage.
            missingPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        // 电话权限
        if (!hasPhonePermission(context)) {
            missingPermissions.add(Manifest.permission.READ_PHONE_STATE);
        }
        // 存储权限
        if (!hasStoragePermission(context)) {
            missingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // The array is sized to the list so toArray fills it in place; an empty list gives a
        // zero-length array, not null.
        String[] missingArr = new String[missingPermissions.size()];
        return missingPermissions.toArray(missingArr);
    }

    public static String[] getMissingSmsAndCameraPermissions(Context context) {
        // Follows the same pattern with RECEIVE_SMS and CAMERA as the representatives; a null
        // context returns both.
        ArrayList<String> missingPermissions = new ArrayList<String>();
        // 短信权限
        if (!hasSmsPermission(context)) {
            missingPermissions.add(Manifest.permission.RECEIVE_SMS);
        }
        // 相机权限
        if (!hasCameraPermission(context)) {
            missingPermissions.add(Manifest.permission.CAMERA);
        }

        String[] missingArr = new String[missingPermissions.size()];
        return missingPermissions.toArray(missingArr);
    }

    /**
     * 检查是否是第一次请求该权限
     *
     * @param requestCode 请求码
     * @return 是否是第一次请求该权限
     */
    public static boolean isFirstRequest(Context context, int requestCode) {
        // A null context reports false, meaning not a first request, and records nothing.
        if (context == null) {
            return false;
        }

        SharedPreferences prefs = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        if (prefs == null) {
            // 没有偏好设置，认定为第一次请求
            return true;
        }

        // The flag defaults to true when the key was never written. For example, the first call
        // with 4097 reads true and stores false, so every later call with 4097 returns false.
        String requestFlag = REQUEST_FLAG_PREFIX + String.valueOf(requestCode);
        boolean isFirstRequest = prefs.getBoolean(requestFlag, true);
        // 打上已被请求过的标记
        markRequested(context, requestFlag);
        return isFirstRequest;
    }

    /**
     * 标记权限已经被请求过
     *
     * @param context     上下文
     * @param requestFlag 请求标记
     */
    private static void markRequested(Context context, String requestFlag) {
        if (context == null) {
            return;
        }

        SharedPreferences prefs = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a later isFirstRequest in the same process already sees false.
            editor.putBoolean(requestFlag, false); // 非第一次
            editor.apply();
        }
    }

    /**
     * 判断全部权限是否都申请成功了
     *
     * @param context     上下文
     * @param permissions 所有需要请求的权限集合
     * @return 全部权限都申请完
     */
    public static boolean hasAllPermissions(Context context, ArrayList<String> permissions) {
        // A null list reports false, while an empty list reports true because the loop body never
        // runs.
        if (context == null || permissions == null) {
            return false;
        }
        try {
            boolean allPermissionsHasGranted = true;
            for (String permission : permissions) {
                // After the first denial, the leading !allPermissionsHasGranted short-circuits, so
                // later permissions are not queried and the flag cannot turn back to true.
                if (!allPermissionsHasGranted || !PermissionCompat.checkPermissionGranted(
                        context, permission)) {
                    allPermissionsHasGranted = false;
                }
            }
            return allPermissionsHasGranted;
        } catch (Throwable e) {
            BdLog.e(TAG, e);
            // 异常时，6.0以下默认为有权限
            if (!SdkVersion.isMarshmallowOrLater()) {
                // A throw below 6.0 reports all permissions as granted; otherwise control falls
                // through to the final false.
                return true;
            }
        }
        return false;
    }
}

/*
 * Runs a three-step permission chain for the rtc room and reports exactly one RtcStatus to the
 * caller's callback. authorize asks the app settings for the "mapp_record" scope, and only when
 * that is authorized does authorizeCamera ask for "mapp_camera". Only after that does
 * authorizeSystem check or request the Android CAMERA and RECORD_AUDIO permissions. Each step
 * starts from the previous step's callback, so the order is fixed and any failing step ends the
 * chain with its own status. The caller is told nothing between steps.
 */
package com.baidu.swan.apps.inlinewidget.rtcroom.helper;

import android.app.Activity;

import com.baidu.swan.apps.camera.SwanCameraManager;
import com.baidu.swan.apps.console.SwanConsole;
import com.baidu.swan.apps.inlinewidget.rtcroom.model.RtcStatus;
import com.baidu.swan.apps.permission.PermissionCallback;
import com.baidu.swan.apps.permission.PermissionRequester;
import com.baidu.swan.apps.runtime.SwanAppImpl;
import com.baidu.swan.apps.runtime.SwanApp;
import com.baidu.swan.apps.setting.oauth.AuthResult;
import com.baidu.swan.apps.setting.oauth.OAuthUtils;
import com.baidu.swan.apps.setting.oauth.request.AuthorizeRequest;
import com.baidu.swan.apps.util.callback.TypedCallback;

/**
 * Requests the record, camera and system permissions needed by the rtc room,
 * one after another.
 *
 */
public class RtcPermissionHelper {
    private static final String TAG = "RtcRoomPermissionHelper";

    /**
     * authorize rtc room
     * @param callback callback
     */
    public static void authorize(final TypedCallback<RtcStatus> callback) {
        SwanConsole.i(TAG, " start authorize");
        // A null callback ends the chain silently, since no result could be delivered.
        if (callback == null) {
            return;
        }
        Activity activity = SwanAppImpl.getInstance().getActivityHolder().getActivity();
        SwanApp foramtInfo = SwanApp.current();
        // Without a foreground activity or a current app no dialog can be shown, so the request is
        // reported as ignored rather than as an error.
        if (activity == null || foramtInfo == null) {
            callback.onCallback(RtcStatus.AUTHORIZE_TYPE_IGNORE);
            return;
        }
        SwanConsole.i(TAG, " start authorize record");
        foramtInfo.getSetting().authorize(activity, "mapp_record", new TypedCallback<AuthResult<AuthorizeRequest.Result>>() {
            @Override
            public void onCallback(AuthResult<AuthorizeRequest.Result> response) {
                // On success the same callback is handed to the camera step; otherwise a response
                // error is mapped by its code, and a refusal with no error is reported as ignored.
                if (OAuthUtils.isAuthorized(response)) {
                    authorizeCamera(callback);
                } else if (response != null && response.getError() != null) {
                    int errorCode = response.getErrorCode();
                    // For example, error code 10003 becomes AUTHORIZE_ERR_USER_DENY.
                    callback.onCallback(toAuthorizeStatus(errorCode));
                } else {
                    callback.onCallback(RtcStatus.AUTHORIZE_TYPE_IGNORE);
                }
            }
        });
    }

    private static void authorizeCamera(final TypedCallback<RtcStatus> callback) {
        SwanConsole.i(TAG, " start authorize camera");
        if (callback == null) {
            return;
        }
        // The activity and app are looked up again rather than passed in, so this step sees any
        // change since the record step.
        Activity activity = SwanAppImpl.getInstance().getActivityHolder().getActivity();
        SwanApp foramtInfo = SwanApp.current();
        if (activity == null || foramtInfo == null) {
            callback.onCallback(RtcStatus.AUTHORIZE_TYPE_IGNORE);
            return;
        }
        foramtInfo.getSetting().authorize(activity, "mapp_camera", new TypedCallback<AuthResult<AuthorizeRequest.Result>>() {
            @Override
            public void onCallback(AuthResult<AuthorizeRequest.Result> response) {
                if (OAuthUtils.isAuthorized(response)) {
                    authorizeSystem(callback);
                } else if (response != null && response.getError() != null) {
                    int errorCode = response.getErrorCode();
                    callback.onCallback(toAuthorizeStatus(errorCode));
                } else {
                    callback.onCallback(RtcStatus.AUTHORIZE_TYPE_IGNORE);
                }
            }
        });
    }

    private static void authorizeSystem(final TypedCallback<RtcStatus> callback) {
        SwanConsole.i(TAG, " start authorizeSystemPermission");
        if (callback == null) {
            return;
        }
        Activity activity = SwanAppImpl.getInstance().getActivityHolder().getActivity();
        if (activity == null) {
            callback.onCallback(RtcStatus.AUTHORIZE_TYPE_IGNORE);
            return;
        }
        // When both system permissions are already held, grant is reported without showing a
        // system dialog.
        if (SwanCameraManager.getInstance().hasCameraPermission(activity)
                && SwanCameraManager.getInstance().hasRecordPermission(activity)) {
            SwanConsole.i(TAG, " authorize: has already authorize");
            callback.onCallback(RtcStatus.AUTHORIZE_TYPE_GRANT);
            return;
        }
        PermissionCallback listener = new PermissionCallback() {
            @Override
            public void onAuthorizedSuccess(String s) {
                SwanConsole.i(TAG, " authorize: success");
                callback.onCallback(RtcStatus.AUTHORIZE_TYPE_GRANT);
            }

            @Override
            public void onAuthorizedFailed(int resultCode, String s) {
                // The activity is read again on failure to learn which permission is still
                // missing; without an activity the result is a system deny.
                Activity activity = SwanAppImpl.getInstance().getActivityHolder().getActivity();
                if (activity == null) {
                    callback.onCallback(RtcStatus.AUTHORIZE_ERR_SYSTEM_DENY);
                    return;
                }
                boolean hasCameraPermission = SwanCameraManager.getInstance().hasCameraPermission(activity);
                boolean hasRecordPermission = SwanCameraManager.getInstance().hasRecordPermission(activity);
                SwanConsole.i(TAG, " authorize: fail hasCameraPermission = "
                        + hasCameraPermission + ";hasRecordPermission = " + hasRecordPermission);
                RtcStatus status;
                // Both missing gives CAMERA_RECORD_DENY and only camera missing gives CAMERA_DENY.
                // Every other case gives RECORD_DENY, including the case where both checks now
                // pass.
                if (!hasCameraPermission && !hasRecordPermission) {
                    status = RtcStatus.AUTHORIZE_TYPE_CAMERA_RECORD_DENY;
                } else if (!hasCameraPermission) {
                    status = RtcStatus.AUTHORIZE_TYPE_CAMERA_DENY;
                } else {
                    status = RtcStatus.AUTHORIZE_TYPE_RECORD_DENY;
                }
                callback.onCallback(status);
            }
        };
        // Both permissions are requested together with request code 1, and the outcome arrives
        // through the listener above.
        PermissionRequester.requestPermissions(activity, new String[] { "android.permission.CAMERA", "android.permission.RECORD_AUDIO" }, 1, listener);
    }

    /**
     * Scope error codes 10002 to 10006 each map to a specific status; every other code, including
     * 0, becomes AUTHORIZE_ERR_INTERNAL_ERROR.
     */
    private static RtcStatus toAuthorizeStatus(int errorCode) {
        switch (errorCode) {
            case 10002:
                return RtcStatus.AUTHORIZE_ERR_NETWORK_ERROR;
            case 10003:
                return RtcStatus.AUTHORIZE_ERR_USER_DENY;
            case 10004:
                return RtcStatus.AUTHORIZE_ERR_USER_NOT_LOGIN;
            case 10005:
                return RtcStatus.AUTHORIZE_ERR_SYSTEM_DENY;
            case 10006:
                return RtcStatus.AUTHORIZE_ERR_NO_DATA;
            default:
                return RtcStatus.AUTHORIZE_ERR_INTERNAL_ERROR;
        }
    }
}

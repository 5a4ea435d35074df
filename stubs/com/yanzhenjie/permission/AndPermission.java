// Stands in for the open-source runtime-permission library AndPermission (com.yanzhenjie.permission), which is not
// served here. Only the members the app calls: whether a permission was denied for good ("don't ask again"), and
// the request chain with(activity).runtime().permission(...).onGranted(..).onDenied(..).start() /
// runtime().setting().start(code). A request goes through the app's own result path (galdera PermissionHelper,
// to which the launcher passes onRequestPermissionsResult); asked from a context that is no activity (no prompt can
// be shown there) it answers from what is held now. The settings request opens the app's system settings page.
// hasPermissions tells whether every permission is held.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import com.baidu.galdera.util.PermissionHelper;

import java.util.Arrays;
import java.util.List;

public class AndPermission {
    /** True when one of the permissions is not granted and the system would no longer show its request. */
    public static boolean hasAlwaysDeniedPermission(Context context, String... permissions) {
        if (!(context instanceof Activity)) {
            return false;
        }
        Activity activity = (Activity) context;
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED
                    && !activity.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasAlwaysDeniedPermission(Context context, List<String> permissions) {
        return hasAlwaysDeniedPermission(context, permissions.toArray(new String[0]));
    }

    public static Options with(Context activity) {
        return new Options(activity);
    }

    public static class Options {
        private final Context activity;

        Options(Context activity) {
            this.activity = activity;
        }

        public Options runtime() {
            return this;
        }

        public PermissionRequest permission(String... permissions) {
            return new PermissionRequest(activity, permissions);
        }

        public SettingRequest setting() {
            return new SettingRequest((Activity) activity);
        }
    }

    public static class PermissionRequest {
        private final Context activity;
        private final String[] permissions;
        private Action<List<String>> granted;
        private Action<List<String>> denied;

        PermissionRequest(Context activity, String[] permissions) {
            this.activity = activity;
            this.permissions = permissions;
        }

        public PermissionRequest onGranted(Action<List<String>> action) {
            granted = action;
            return this;
        }

        public PermissionRequest onDenied(Action<List<String>> action) {
            denied = action;
            return this;
        }

        public void start() {
            final List<String> list = Arrays.asList(permissions);
            if (!(activity instanceof Activity)) {
                if (hasPermissions(activity, permissions)) {
                    if (granted != null) {
                        granted.onAction(list);
                    }
                } else if (denied != null) {
                    denied.onAction(list);
                }
                return;
            }
            PermissionHelper.getInstance().requestPermissions((Activity) activity, permissions, new PermissionHelper.PermissionCallback() {
                @Override
                public void onGranted() {
                    if (granted != null) {
                        granted.onAction(list);
                    }
                }

                @Override
                public void onDenied() {
                    if (denied != null) {
                        denied.onAction(list);
                    }
                }
            });
        }
    }

    public static class SettingRequest {
        private final Activity activity;

        SettingRequest(Activity activity) {
            this.activity = activity;
        }

        public void start(int requestCode) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivityForResult(intent, requestCode);
        }
    }
}

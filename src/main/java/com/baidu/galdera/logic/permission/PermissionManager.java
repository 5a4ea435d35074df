/*
 * Runs runtime permission requests and handles their outcome. requestPermissions shows a tip and
 * asks the helper to request the permissions. When they are granted, it posts messages or copies
 * keyboard files according to the request code. When they are denied, it asks AndPermission
 * whether any permission was permanently denied, and only then shows a dialog that names the
 * permission and can open the app's system settings page. The request code passed in is carried
 * through both callbacks and into the settings screen, so it should be one of the
 * PermissionRequestCodes values for the follow-up work and the dialog text to match.
 */
package com.baidu.galdera.logic.permission;

import android.app.Activity;

import com.baidu.apps.KeyboardService;
import com.baidu.galdera.R;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.mix.MixModeChecker;
import com.baidu.galdera.core.screen.ClickCallback;
import com.baidu.carlife.core.screen.presentation.mvp.DialogManager;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.galdera.view.dialog.CommonDialog;
import com.yanzhenjie.permission.AndPermission;

public class PermissionManager {

    /**
     * Lazy holder idiom: the single instance is created when InstanceHolder is first loaded, on
     * the first getInstance call, and the JVM makes class initialization thread-safe.
     */
    public static PermissionManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static PermissionManager INSTANCE = new PermissionManager();
    }

    private PermissionManager() {
    }

    /**
     * The anonymous callback captures requestCode and the varargs permissions, so the same values
     * decide the follow-up work when the result arrives later.
     */
    public void requestPermissions(final Activity context, final int requestCode, final String... permissions) {
        ToastUtil2.showPermissionTip();
        com.baidu.galdera.util.PermissionHelper.getInstance().requestPermissions(context, permissions, new com.baidu.galdera.util.PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                //同意后的操作
                if (requestCode == PermissionRequestCodes.LOCATION) {
                    TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_PERMISSION_LOCATION_HOME);
                }

                // STORAGE_KEYBOARD triggers both this message and the keyboard file copy below,
                // plain STORAGE only copies, and LOCATION only posts its message; any other code
                // does nothing on grant.
                if (requestCode == PermissionRequestCodes.STORAGE_KEYBOARD) {
                    TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_PERMISSION_VERSION_UPDATE);
                }
                if (requestCode == PermissionRequestCodes.STORAGE_KEYBOARD || requestCode == PermissionRequestCodes.STORAGE) {
                    KeyboardService.getInstance().deleteFileAndCopyKeyboardFile(true);
                }
            }

            @Override
            public void onDenied() {
                // A plain denial returns silently so the user can be asked again; the dialog
                // appears only once the system will no longer prompt for a permission.
                if (AndPermission.hasAlwaysDeniedPermission(context, permissions)) {
                    showRationaleDialog(context, requestCode);
                }
            }
        });
    }

    /**
     * The dialog is fully built before DialogManager shows it. The message starts as the fixed
     * default text and is replaced by prefix + permission name + suffix for the four known codes;
     * for example, LOCATION puts the location title between the two fixed parts. DEFAULT and MISC
     * keep the default text.
     */
    public void showRationaleDialog(final Activity context, final int requestCode) {
        String title = "请到手机权限设置页授予相应的权限";
        final CommonDialog dialog;
        // In mixed mode the two-argument constructor variant is used.
        if (MixModeChecker.getInstance().isMixSupported()) {
            dialog = new CommonDialog(context, 1);
        } else {
            dialog = new CommonDialog(context);
        }

        dialog.setTitleText(R.string.tips);
        dialog.setFirstBtnText(R.string.cancel_action);
        dialog.setSecondBtnText(R.string.go_system_settings);
        dialog.setSecondBtnTextColorHighLight();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnFirstBtnClickListener(new ClickCallback() {
            @Override
            public void onClick() {
                dialog.dismiss();
            }
        });
        dialog.setOnSecondBtnClickListener(new ClickCallback() {
            @Override
            public void onClick() {
                // Passing requestCode makes the settings screen start with the same request code
                // as the original request.
                openAppSettings(context, requestCode);
                ToastUtil2.showPermissionHint();
            }
        });

        if (requestCode == PermissionRequestCodes.LOCATION) {
            title = context.getString(R.string.permission_tips_prefix)
                    + context.getString(R.string.location_title)
                    + context.getString(R.string.permission_tips_suffix);
        } else if (requestCode == PermissionRequestCodes.STORAGE || requestCode == PermissionRequestCodes.STORAGE_KEYBOARD) {
            title = context.getString(R.string.permission_tips_prefix)
                    + context.getString(R.string.storage_title)
                    + context.getString(R.string.permission_tips_suffix);
        } else if (requestCode == PermissionRequestCodes.RECORD_AUDIO) {
            title = context.getString(R.string.permission_tips_prefix)
                    + context.getString(R.string.record_title)
                    + context.getString(R.string.permission_tips_suffix);
        } else if (requestCode == PermissionRequestCodes.CALL_PHONE) {
            title = context.getString(R.string.permission_tips_prefix)
                    + context.getString(R.string.call_phone_title)
                    + context.getString(R.string.permission_tips_suffix);
        }
        dialog.setContentMessage(title);
        DialogManager.getInstance().showDialog(dialog);
    }

    private void openAppSettings(final Activity activity, final int requestCode) {
        AndPermission.with(activity).runtime().setting().start(requestCode);
    }

}

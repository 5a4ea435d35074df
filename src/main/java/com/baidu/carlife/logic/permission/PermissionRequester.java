/*
 * Requests Android runtime permissions through AndPermission and reacts to the outcome by request
 * code. On grant, both storage codes trigger a keyboard file copy, and the resource variant also
 * dispatches an update message. On a permanent denial, a single reused MessageDialog explains
 * which permission is needed and offers to open the system settings page. The class is a lazily
 * created singleton, and every request made through it shares the dialog field.
 */
package com.baidu.carlife.logic.permission;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.baidu.apps.KeyboardService;
import com.baidu.carlife.R;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.screen.ClickCallback;
import com.baidu.carlife.core.screen.presentation.mvp.DialogManager;
import com.baidu.galdera.util.ToastUtil;
import com.baidu.carlife.view.dialog.MessageDialog;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

public class PermissionRequester {

    /**
     * 需要处理的类型
     */
    public static final int REQUEST_PERMISSION_RECORD = 2;          // 录音
    public static final int REQUEST_PERMISSION_LOCATION = 4;        // 位置
    public static final int REQUEST_PERMISSION_STORAGE = 3;         // 文件读写
    public static final int REQUEST_PERMISSION_STORAGE_RESOURCE = 7;         // 文件读写，授权后另发消息
    public static final int REQUEST_PERMISSION_CALL_PHONE = 6;      // 电话


    private static PermissionRequester instance;

    private MessageDialog permissionDialog;

    /**
     * 单例
     */
    public static PermissionRequester getInstance() {
        // Double-checked locking: the unsynchronized check skips the lock once the instance
        // exists, and the second check stops two threads that both saw null from creating two
        // instances.
        if (null == instance) {
            synchronized (PermissionRequester.class) {
                if (null == instance) {
                    instance = new PermissionRequester();
                }
            }
        }

        return instance;
    }

    private PermissionRequester () {
    }

    /**
     * 请求权限，被拒绝且不再询问时弹框引导用户到系统设置
     */
    public void requestPermissions(final Activity activity, final int requestCode, final String... permissions) {
        // The tip toast is shown before the request starts, whatever the outcome.
        ToastUtil.showPermissionTips();
        AndPermission.with(activity).runtime().permission(permissions).onGranted(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                // Only the resource variant posts the version update message; plain storage skips
                // it.
                if (requestCode == REQUEST_PERMISSION_STORAGE_RESOURCE) {
                    TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_PERMISSION_VERSION_UPDATE);
                }

                // Both storage codes copy the keyboard file with argument true, after the optional
                // message above.
                if ((requestCode == REQUEST_PERMISSION_STORAGE_RESOURCE || requestCode == REQUEST_PERMISSION_STORAGE)) {
                    // 拷贝文件权限已经获取
                    KeyboardService.getInstance().deleteFileAndCopyKeyboardFile(true);
                }
            }
        }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(@NonNull List<String> permissions) {
                // A plain denial is ignored; the dialog appears only when AndPermission reports a
                // permission in the list as always denied, since the system prompt can no longer
                // be shown for it.
                if (AndPermission.hasAlwaysDeniedPermission(activity, permissions)) {
                    showPermissionDialog(activity, requestCode);
                }
            }
        }).start();
    }

    /**
     * 显示权限提示框
     */
    private void showPermissionDialog(final Activity activity, final int requestCode) {
        // Fallback text for request codes that have no case below.
        String message = "请到手机权限设置页授予相应的权限";

        // 创建对话框
        if (permissionDialog == null) {
            permissionDialog = new MessageDialog(activity);

            permissionDialog.setTitle(R.string.tips);

            permissionDialog.setFirstButtonText(R.string.cancel_action);
            permissionDialog.setSecondButtonText(R.string.go_system_settings);

            permissionDialog.setFirstClickListener(new ClickCallback() {
                @Override
                public void onClick() {
                    if (permissionDialog != null) {
                        permissionDialog.dismiss();
                    }
                }
            });
            permissionDialog.setSecondClickListener(new ClickCallback() {
                @Override
                public void onClick() {
                    openSystemSettings(activity, requestCode);
                }
            });
        }

        // 不同权限提示语
        if (requestCode == REQUEST_PERMISSION_LOCATION) {
            message = activity.getString(R.string.permission_tips_prefix)
                    + activity.getString(R.string.location_title)
                    + activity.getString(R.string.permission_tips_suffix);
        } else if (requestCode == REQUEST_PERMISSION_STORAGE
                || requestCode == REQUEST_PERMISSION_STORAGE_RESOURCE) {
            message = activity.getString(R.string.permission_tips_prefix)
                    + activity.getString(R.string.storage_title)
                    + activity.getString(R.string.permission_tips_suffix);
        } else if (requestCode == REQUEST_PERMISSION_RECORD) {
            message = activity.getString(R.string.permission_tips_prefix)
                    + activity.getString(R.string.record_title)
                    + activity.getString(R.string.permission_tips_suffix);
        } else if (requestCode == REQUEST_PERMISSION_CALL_PHONE) {
            message = activity.getString(R.string.permission_tips_prefix)
                    + activity.getString(R.string.call_phone_title)
                    + activity.getString(R.string.permission_tips_suffix);
        }

        // 设置提示语
        permissionDialog.setMessage(message);

        // 显示
        DialogManager.getInstance().showDialog(permissionDialog);
    }

    /**
     * 打开系统设置
     */
    private void openSystemSettings(Activity activity, int requestCode) {
        // Opens the app's permission settings through AndPermission, passing the request code to
        // the launch.
        AndPermission.with(activity).runtime().setting().start(requestCode);
    }

    /**
     * Only dismisses a dialog that is on screen; the instance stays cached for reuse.
     */
    public void dismissDialog() {
        if (permissionDialog != null && permissionDialog.isShown()) {
            permissionDialog.dismiss();
        }
    }
}

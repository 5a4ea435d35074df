package com.baidu.iov.aiapps.iov.adapter.componet.api;

import android.content.Context;
import android.graphics.Bitmap;

import com.baidu.iov.aiapp.adapter.ui.api.DialogService;
import com.baidu.iov.frame.ui.model.AppInfo;

import org.json.JSONObject;

/**
 * The mini-app side's dialogs (AdapterInjector.getComponentSupport); each goes on to the host's DialogService.
 */
public interface IOVDialog {

    void showDialog(Context context, JSONObject object, DialogService.ConfirmDialogCallback confirmDialogCallback);

    void showConfirmDialog(Context context, String title, String content, String confirmText, String cancelText,
            DialogService.ConfirmDialogCallback confirmDialogCallback);

    void showConfirmDialog(Context context, String title, String content, String confirmText, String cancelText,
            DialogService.ConfirmDialogCallback confirmDialogCallback, boolean cancelable);

    void showPicConfirmDialogWithUrl(Context context, String title, String content, String confirmText,
            String cancelText, String picUrl, DialogService.ConfirmDialogCallback confirmDialogCallback);

    void showConfirmDialogWithPic(Context context, String title, String content, String confirmText,
            String cancelText, Bitmap bitmap, DialogService.ConfirmDialogCallback confirmDialogCallback);

    void showConfirmDialogWithTwoContent(Context context, String title, String content, String subContent,
            String confirmText, String cancelText, DialogService.ConfirmDialogCallback confirmDialogCallback);

    void showConfirmDialogWithTwoContent(Context context, String title, String content, String subContent,
            String cancelText, DialogService.InfoDialogCallback infoDialogCallback);

    void showAiAppOperateDialog(Context context, AppInfo appInfo, String confirmText, String shareText,
            DialogService.OperateDialogCallback operateDialogCallback);
}

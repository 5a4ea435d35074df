package com.baidu.iov.aiapp.adapter.ui.api;

import android.content.Context;
import android.graphics.Bitmap;

import com.baidu.iov.aiapp.adapter.ui.model.DialogModel;
import com.baidu.iov.frame.ui.model.AppInfo;

/**
 * The host's dialogs, as ServiceProvider.provideDialog hands them to the mini-app side.
 */
public interface DialogService {

    void showDialog(Context context, DialogModel model, ConfirmDialogCallback callback);

    void showConfirmDialog(Context context, String title, String msg, String positiveText, String negibeText,
            ConfirmDialogCallback callback);

    void showConfirmDialog(Context context, String title, String msg, String positiveText, String negibeText,
            ConfirmDialogCallback callback, boolean canceledOnTouchOutside);

    void showPicConfirmDialogWithUrl(Context context, String title, String msg, String positiveText,
            String negibeText, String url, ConfirmDialogCallback callback);

    void showConfirmDialogWithPic(Context context, String title, String msg, String positiveText,
            String negibeText, Bitmap bitmap, ConfirmDialogCallback callback);

    void showConfirmDialogWithTwoContent(Context context, String title, String content, String tagText,
            String positiveText, String negibeText, ConfirmDialogCallback callback);

    void showConfirmDialogWithTwoContent(Context context, String title, String content, String tagText,
            String negibeText, InfoDialogCallback callback);

    void showCountDownDialog(Context context, String title, int second, String positiveText, String negibeText);

    void showAiAppOperateDialog(Context context, AppInfo model, String icon, String title,
            OperateDialogCallback callback);

    void close();

    interface ConfirmDialogCallback {
        void confirmCallBack();

        void cancelCallBack();
    }

    interface InfoDialogCallback {
        void onDismiss();
    }

    interface ComplexDialogCallback {
        void onConfirm();
    }

    interface ComplexDialogListener {
        void onCancel();
    }

    /** The cancel side of a complex dialog under the name the mini-app side uses. */
    interface CancelDialogCallback extends ComplexDialogListener {
    }

    interface OperateDialogCallback {
        void onFavoriteClick(AppInfo appInfo);

        void onAboutClick(AppInfo appInfo);

        void cancelCallback();
    }
}

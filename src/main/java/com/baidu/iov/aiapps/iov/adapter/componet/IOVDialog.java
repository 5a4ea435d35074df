/*
 * Forwards dialog requests to the dialog service from ServiceProvider. showDialog is the only
 * method with logic of its own: it builds a DialogModel from a JSON object's fields before passing
 * it on. Every other method hands its arguments and callback to the service unchanged, so no null
 * checks are done here on callbacks or text. The overloads differ only in which arguments they
 * pass: a cancelable flag, a second content line, an info callback instead of a confirm one, or a
 * picture.
 */
package com.baidu.iov.aiapps.iov.adapter.componet;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.Keep;

import com.baidu.iov.aiapp.adapter.ServiceProvider;
import com.baidu.iov.aiapp.adapter.ui.api.DialogService;
import com.baidu.iov.aiapp.adapter.ui.model.DialogModel;
import com.baidu.iov.frame.ui.model.AppInfo;
import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;

import org.json.JSONObject;

@Keep
@Service
@Singleton
public class IOVDialog implements com.baidu.iov.aiapps.iov.adapter.componet.api.IOVDialog {

    /**
     * 弹框
     */
    @Override
    public void showDialog(Context context, JSONObject object, DialogService.ConfirmDialogCallback confirmDialogCallback) {

        // With a null object the model is passed on in its default state, with no fields set here.
        DialogModel dialogModel = new DialogModel();

        if (object != null) {
            // optString returns "" for a missing key, so absent text fields become empty strings
            // rather than null.
            dialogModel.confirmText = object.optString("confirmText");
            dialogModel.content = object.optString("content");
            dialogModel.title = object.optString("title");
            // The "showCancel" key fills cancelable and defaults to false when absent. For
            // example, {"showCancel":true} gives cancelable true, while {} gives false.
            dialogModel.cancelable = object.optBoolean("showCancel", false);
            dialogModel.cancelText = object.optString("cancelText");
        }

        ServiceProvider.provideDialog().showDialog(context, dialogModel, confirmDialogCallback);
    }

    @Override
    public void showConfirmDialog(Context context, String title, String content, String confirmText,
                                  String cancelText, DialogService.ConfirmDialogCallback confirmDialogCallback) {
        // This overload passes no cancelable flag; the overload below adds one as its last
        // argument.
        ServiceProvider.provideDialog().showConfirmDialog(context, title, content, confirmText, cancelText, confirmDialogCallback);
    }

    @Override
    public void showConfirmDialog(Context context, String title, String content, String confirmText, String cancelText,
                                  DialogService.ConfirmDialogCallback confirmDialogCallback, boolean cancelable) {
        ServiceProvider.provideDialog().showConfirmDialog(context, title, content, confirmText, cancelText, confirmDialogCallback, cancelable);
    }

    @Override
    public void showPicConfirmDialogWithUrl(Context context, String title, String content, String confirmText,
                                            String cancelText, String picUrl, DialogService.ConfirmDialogCallback confirmDialogCallback) {
        // The picture is given as a URL here, while showConfirmDialogWithPic below takes an
        // in-memory Bitmap.
        ServiceProvider.provideDialog().showPicConfirmDialogWithUrl(context, title, content, confirmText, cancelText, picUrl, confirmDialogCallback);
    }

    @Override
    public void showConfirmDialogWithPic(Context context, String title, String content, String confirmText, String cancelText,Bitmap bitmap,
                                         DialogService.ConfirmDialogCallback confirmDialogCallback) {
        ServiceProvider.provideDialog().showConfirmDialogWithPic(context, title, content, confirmText, cancelText, bitmap,confirmDialogCallback);
    }

    @Override
    public void showConfirmDialogWithTwoContent(Context context, String title, String content, String subContent ,
                                                String confirmText, String cancelText,DialogService.ConfirmDialogCallback confirmDialogCallback){
        // This two-content form carries confirm and cancel text with a confirm callback.
        ServiceProvider.provideDialog().showConfirmDialogWithTwoContent(context,title,content,subContent,confirmText,cancelText,confirmDialogCallback);
    }

    @Override
    public void showConfirmDialogWithTwoContent(Context context, String title, String content, String subContent,
                                                String cancelText, DialogService.InfoDialogCallback infoDialogCallback) {
        // This two-content form has no confirm text and reports through an info callback instead.
        ServiceProvider.provideDialog().showConfirmDialogWithTwoContent(context,title,content,subContent,cancelText,infoDialogCallback);
    }

    @Override
    public void showAiAppOperateDialog(Context context, AppInfo aiAppInfoModel, String confirmText, String shareText,
                                       DialogService.OperateDialogCallback operateDialogCallback) {
        // Passes the app info model together with the confirm and share labels to the operate
        // dialog.
        ServiceProvider.provideDialog().showAiAppOperateDialog(context, aiAppInfoModel, confirmText, shareText, operateDialogCallback);
    }


}

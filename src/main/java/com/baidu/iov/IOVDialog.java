/*
 * Implements the host's DialogService by logging each request under TAG and then forwarding it
 * unchanged to the shared SwanAppDialogUtils.instance. ServiceProvider.provideDialog hands out one
 * instance of this class, created by IOVDialogHolder. Each method keeps the caller's callback, so
 * button results go from SwanAppDialogUtils straight back to the caller.
 */
package com.baidu.iov;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.Keep;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.iov.aiapp.adapter.ui.api.DialogService;
import com.baidu.iov.aiapp.adapter.ui.model.DialogModel;
import com.baidu.iov.dialog.SwanAppDialogUtils;
import com.baidu.iov.frame.ui.model.AppInfo;
import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;

@Keep
@Service
@Singleton
public class IOVDialog implements DialogService {

    /**
     * The log tag used by every debug call in this class, so all dialog requests can be filtered
     * together.
     */
    private static final String TAG = "IOVDialog";

    @Override
    public void showDialog(Context context, DialogModel model, ConfirmDialogCallback callback) {

        LogUtil2.debug(TAG, "showDialog");
        // A DialogModel-based request goes to the model overload, which reads the layout from the
        // model itself.
        SwanAppDialogUtils.instance.showDialog(context, model, callback);
    }


    @Override
    public void showConfirmDialog(Context context, String title, String msg, String positiveText, String negibeText, ConfirmDialogCallback callback) {

        // The short overload fixes canceledOnTouchOutside to false, so the dialog is not cancelled
        // by a tap outside it. The logged suffix 1 or 2 tells the two overloads apart.
        LogUtil2.debug(TAG, "showConfirmDialog1");
        SwanAppDialogUtils.instance.showConfirmDialog(context, title, msg, positiveText, negibeText, callback,false);
    }

    @Override
    public void showConfirmDialog(Context context, String title, String msg, String positiveText, String negibeText, ConfirmDialogCallback callback,boolean canceledOnTouchOutside) {

        LogUtil2.debug(TAG, "showConfirmDialog2");
        // Here the caller decides whether a tap outside the dialog cancels it.
        SwanAppDialogUtils.instance.showConfirmDialog(context, title, msg, positiveText, negibeText, callback,canceledOnTouchOutside);

    }

    @Override
    public void showPicConfirmDialogWithUrl(Context context, String title, String msg, String positiveText, String negibeText, String url, ConfirmDialogCallback callback) {

        LogUtil2.debug(TAG, "showPicConfirmDialogWithUrl");
        // The image is given as a URL and passed on with the texts; the Bitmap variant below takes
        // an image that is already decoded.
        SwanAppDialogUtils.instance.showPicConfirmDialogWithUrl(context,title,msg,positiveText,negibeText,url,callback);

    }

    @Override
    public void showConfirmDialogWithPic(Context context, String title, String msg, String positiveText, String negibeText, Bitmap bitmap, ConfirmDialogCallback callback) {

        LogUtil2.debug(TAG, "showConfirmDialogWithPic");
        // The caller supplies the already decoded Bitmap, and it is passed on unchanged.
        SwanAppDialogUtils.instance.showConfirmDialogWithPic(context, title, msg, positiveText, negibeText, bitmap, callback);
    }

    @Override
    public void showConfirmDialogWithTwoContent(Context context, String title, String content, String tagText, String positiveText, String negibeText, ConfirmDialogCallback callback) {

        LogUtil2.debug(TAG, "showConfirmDialogWithTwoContent1");
        // This variant has both a positive and a negative button and reports through a
        // ConfirmDialogCallback.
        SwanAppDialogUtils.instance.showConfirmDialogWithTwoContent(context,title,content,tagText,positiveText,negibeText,callback);
    }

    @Override
    public void showConfirmDialogWithTwoContent(Context context, String title, String content, String tagText, String negibeText, InfoDialogCallback callback) {

        LogUtil2.debug(TAG, "showConfirmDialogWithTwoContent2");
        // This variant has only a negative button text and reports through an InfoDialogCallback.
        // It is the same route that IOVComponent.showInfoDialog uses.
        SwanAppDialogUtils.instance.showConfirmDialogWithTwoContent(context,title,content,tagText,negibeText,callback);
    }

    @Override
    public void showCountDownDialog(Context context, String title, int second, String positiveText, String negibeText) {

    }

    @Override
    public void showAiAppOperateDialog(Context context, AppInfo model, String icon, String title, OperateDialogCallback callback) {
        LogUtil2.debug(TAG,"showAiAppOperateDialog");
        // The AppInfo, icon and title are forwarded for the mini-app operation dialog, and the
        // choice is reported through the OperateDialogCallback.
        SwanAppDialogUtils.instance.showAiAppOperateDialog(context,model,icon,title,callback);
    }

    @Override
    public void close() {}

}

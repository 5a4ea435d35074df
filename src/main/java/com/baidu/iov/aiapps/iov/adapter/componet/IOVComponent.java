/*
 * Turns JSON strings sent from the mini-program side into dialog models with Gson and hands them
 * to the component service from ServiceProvider. Complex dialogs parse into LayoutData and relay
 * confirm and cancel to the caller's listeners. Info dialogs parse into SectionData and relay
 * dismiss. Null or empty JSON gives a null model, which is passed on to the service unchanged.
 */
package com.baidu.iov.aiapps.iov.adapter.componet;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.baidu.iov.aiapp.adapter.ServiceProvider;
import com.baidu.iov.aiapp.adapter.ui.api.DialogService;
import com.baidu.iov.aiapp.adapter.ui.model.LayoutData;
import com.baidu.iov.aiapp.adapter.ui.model.SectionData;
import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;
import com.google.gson.Gson;

@Keep
@Service
@Singleton
public class IOVComponent implements com.baidu.iov.aiapps.iov.adapter.componet.api.IOVComponent {

    /**
     * 显示 复杂 弹框
     */
    @Override
    public void showComplexDialog(Context context, String modalData, final ComplexDialogListener listener,
                                  final CancelDialogListener cancelDialogListener) {

        LayoutData iovComplexModal = parseJson2IOVComplexModal(modalData);
        // Each callback checks its listener for null, so callers may pass null to ignore that
        // event.
        ServiceProvider.provideComponent().showComplexDialog(context, iovComplexModal, new DialogService.ComplexDialogCallback() {
            @Override
            public void onConfirm() {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        }, new DialogService.CancelDialogCallback() {
            @Override
            public void onCancel() {
                if (cancelDialogListener != null) {
                    cancelDialogListener.onCancel();
                }
            }
        });
    }

    @Override
    public void showInfoDialog(Context context, String modalData, final InfoDialogListener infoDialogListener) {
        SectionData iovInfoModal = parseJson2IOVInfoModal(modalData);
        ServiceProvider.provideComponent().showInfoDialog(context, iovInfoModal, new DialogService.InfoDialogCallback() {
            @Override
            public void onDismiss() {
                if (infoDialogListener != null) {
                    infoDialogListener.onDismiss();
                }
            }
        });
    }

    /**
     * 解析 小程序端 传递过来的json 转换成 复杂模态框的实体
     */
    public static LayoutData parseJson2IOVComplexModal(String modalData){

        // Null or empty input returns null without calling Gson. Malformed JSON is not caught
        // here, so Gson's parse exception reaches the caller.
        if (TextUtils.isEmpty(modalData)) {
            return null;
        }

        // JSON fields map onto LayoutData fields by name, and keys with no matching field are
        // ignored.
        LayoutData iovComplexModal = new Gson().fromJson(modalData, LayoutData.class);
        return iovComplexModal;
    }

    /**
     * 解析 小程序端 传递过来的json 转换成 信息模态框的实体
     */
    public static SectionData parseJson2IOVInfoModal(String modalData){

        // Same empty check and Gson mapping as the complex modal parser, but the target type is
        // SectionData.
        if (TextUtils.isEmpty(modalData)) {
            return null;
        }

        SectionData iovInfoModal = new Gson().fromJson(modalData, SectionData.class);
        return iovInfoModal;
    }

}

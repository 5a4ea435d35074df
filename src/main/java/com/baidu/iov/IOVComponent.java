/*
 * Adapts the host's dialog component interface onto this app's own dialogs: complex dialogs go
 * through the IOVComplexDialog builder, and info dialogs go through SwanAppDialogUtils.
 * ServiceProvider.provideComponent hands out a single shared instance, created by
 * IOVComponentHolder.
 */
package com.baidu.iov;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.baidu.iov.aiapp.adapter.ui.api.DialogComponent;
import com.baidu.iov.aiapp.adapter.ui.api.DialogService;
import com.baidu.iov.aiapp.adapter.ui.model.LayoutData;
import com.baidu.iov.aiapp.adapter.ui.model.SectionData;
import com.baidu.iov.compenent.IOVComplexDialog;
import com.baidu.iov.dialog.SwanAppDialogUtils;
import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;

@Keep
@Service
@Singleton
public class IOVComponent implements DialogComponent {

    @Override
    public void showComplexDialog(Context context, LayoutData data,
            DialogService.ComplexDialogCallback callback, DialogService.ComplexDialogListener listener) {

        // Builds the dialog in one chain. The layout, the confirm callback and the cancel listener
        // are all passed straight through before showDialog displays it.
        new IOVComplexDialog.ComplexDialogBuilder(context)
                .setLayoutData(data)
                .setConfirmListener(callback)
                .setCancelListener(listener)
                .showDialog();

    }


    @Override
    public void showInfoDialog(Context context, SectionData sectionData,
                               DialogService.InfoDialogCallback callback) {

        // Without a section or its item there is nothing to show, so no dialog appears and the
        // callback is never called.
        if (sectionData == null || sectionData.item == null) {
            return;
        }
        String content = null;
        String tagText = null;
        String negativeText = null;
        // At least two labels are needed. The first label's text becomes content and the second's
        // becomes tagText, and empty texts stay null. For example, labels ["Fee", ""] give content
        // "Fee" and tagText null, while a single label leaves both null.
        if (sectionData.item.labels == null || sectionData.item.labels.size() < 2){

        }else {
            if (!TextUtils.isEmpty(sectionData.item.labels.get(0).text)) {
                content = sectionData.item.labels.get(0).text;
            }
            if (!TextUtils.isEmpty(sectionData.item.labels.get(1).text)) {
                tagText = sectionData.item.labels.get(1).text;
            }
        }
        // The tag's text, if non-empty, becomes the negative button text, so a missing tag means a
        // null button label.
        if (sectionData.item.tag != null && !TextUtils.isEmpty(sectionData.item.tag.text)) {
            negativeText = sectionData.item.tag.text;
        }

        // The title is taken from item.extra.text when extra is present; otherwise it is null.
        SwanAppDialogUtils.instance.showConfirmDialogWithTwoContent(context,sectionData.item.extra != null ? sectionData.item.extra.text : null,content,tagText,negativeText,callback);

    }

    @Override
    public void hide() {

    }


}

package com.baidu.iov.aiapp.adapter.ui.api;

import android.content.Context;

import com.baidu.iov.aiapp.adapter.ui.model.LayoutData;
import com.baidu.iov.aiapp.adapter.ui.model.SectionData;

/**
 * The host's complex and info dialogs, as ServiceProvider.provideComponent hands them to the mini-app side.
 */
public interface DialogComponent {

    void showComplexDialog(Context context, LayoutData data,
            DialogService.ComplexDialogCallback callback, DialogService.ComplexDialogListener listener);

    void showInfoDialog(Context context, SectionData sectionData, DialogService.InfoDialogCallback callback);

    void hide();
}

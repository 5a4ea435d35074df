package com.baidu.iov.aiapps.iov.adapter.componet.api;

import android.content.Context;

/**
 * The mini-app side's complex and info dialogs (AdapterInjector.getComponentAdapter); the data is the mini-app's JSON.
 */
public interface IOVComponent {

    void showComplexDialog(Context context, String modalData, ComplexDialogListener listener,
            CancelDialogListener cancelDialogListener);

    void showInfoDialog(Context context, String modalData, InfoDialogListener infoDialogListener);

    interface ComplexDialogListener {
        void onConfirm();
    }

    interface CancelDialogListener {
        void onCancel();
    }

    interface InfoDialogListener {
        void onDismiss();
    }
}

package com.baidu.mapframework.widget;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * The progress dialog MProgressDialog shows: a spinner, or a horizontal bar for style 1, with the
 * message; cancelling it tells the listener.
 */
public class BMProgressDialog extends DialogFragment {
    private int style;
    private String message;
    private DialogInterface.OnCancelListener cancelListener;

    public static BMProgressDialog newInstance(int style, String message, DialogInterface.OnCancelListener listener) {
        BMProgressDialog dialog = new BMProgressDialog();
        dialog.style = style;
        dialog.message = message;
        dialog.cancelListener = listener;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setProgressStyle(style == MProgressDialog.STYLE_HORIZONTAL
                ? ProgressDialog.STYLE_HORIZONTAL : ProgressDialog.STYLE_SPINNER);
        dialog.setMessage(message);
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

}

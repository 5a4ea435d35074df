package com.baidu.galdera.view.dialog;

import android.content.Context;

/**
 * The confirm/cancel dialog of the navigation pages, built on {@link CommonDialog}: the confirm (positive) button is
 * the dialog's first button, the cancel (negative) button its second.
 */
public class AlertDialogBuilder extends CommonDialog {

    public AlertDialogBuilder(Context context) {
        super(context);
    }

    public AlertDialogBuilder setMessage(int strId) {
        setContentMessage(strId);
        return this;
    }

    public AlertDialogBuilder setConfirmText(int strId) {
        setFirstBtnText(strId);
        return this;
    }

    public AlertDialogBuilder setPositiveButton(int strId) {
        return setConfirmText(strId);
    }

    public AlertDialogBuilder setCancelText(int strId) {
        setSecondBtnText(strId);
        return this;
    }

    public AlertDialogBuilder setNegativeButton(int strId) {
        return setCancelText(strId);
    }

    public AlertDialogBuilder setOnConfirmListener(final DialogHelper.ButtonClickListener listener) {
        setOnFirstBtnClickListener(listener == null ? null : listener::onClick);
        return this;
    }

    public AlertDialogBuilder setOnPositiveClickListener(DialogHelper.ButtonClickListener listener) {
        return setOnConfirmListener(listener);
    }

    /** The dialog is built as its setters run: nothing is left to do here. */
    public AlertDialogBuilder create() {
        return this;
    }
}

package com.baidu.galdera.view.dialog;

import android.content.Context;

import com.baidu.galdera.core.screen.ClickCallback;

/**
 * The confirm/cancel dialog of the navigation pages, built on {@link CommonDialog}: the confirm (positive) button is
 * the dialog's first button, the cancel (negative) button its second.
 */
public class AlertDialogBuilder extends CommonDialog {

    public AlertDialogBuilder(Context context) {
        super(context);
    }

    public AlertDialogBuilder setTitle(int strId) {
        return setTitleText(strId);
    }

    /** A touch outside the dialog closes it. */
    public AlertDialogBuilder setCancelable() {
        setCanceledOnTouchOutside(true);
        return this;
    }

    public AlertDialogBuilder setMessage(int strId) {
        return setContentMessage(strId);
    }

    @Override
    public AlertDialogBuilder setTitleText(int strId) {
        super.setTitleText(strId);
        return this;
    }

    @Override
    public AlertDialogBuilder setTitleText(String text) {
        super.setTitleText(text);
        return this;
    }

    @Override
    public AlertDialogBuilder setContentMessage(int strId) {
        super.setContentMessage(strId);
        return this;
    }

    @Override
    public AlertDialogBuilder setFirstBtnText(int strId) {
        super.setFirstBtnText(strId);
        return this;
    }

    @Override
    public AlertDialogBuilder setSecondBtnText(int strId) {
        super.setSecondBtnText(strId);
        return this;
    }

    public AlertDialogBuilder setFirstBtnHighlight() {
        setFirstBtnTextColorHighLight();
        return this;
    }

    public AlertDialogBuilder setConfirmText(int strId) {
        return setFirstBtnText(strId);
    }

    public AlertDialogBuilder setPositiveButton(int strId) {
        return setConfirmText(strId);
    }

    public AlertDialogBuilder setCancelText(int strId) {
        return setSecondBtnText(strId);
    }

    public AlertDialogBuilder setNegativeButton(int strId) {
        return setCancelText(strId);
    }

    public AlertDialogBuilder setOnConfirmListener(final DialogHelper.ButtonClickListener listener) {
        super.setOnFirstBtnClickListener(listener == null ? null : (ClickCallback) listener::onClick);
        return this;
    }

    public AlertDialogBuilder setOnFirstBtnClickListener(DialogHelper.ButtonClickListener listener) {
        return setOnConfirmListener(listener);
    }

    public AlertDialogBuilder setPositiveListener(DialogHelper.ButtonClickListener listener) {
        return setOnConfirmListener(listener);
    }

    public AlertDialogBuilder setNegativeListener(DialogHelper.ButtonClickListener listener) {
        return setOnSecondButtonClickListener(listener);
    }

    public AlertDialogBuilder setOnPositiveClickListener(DialogHelper.ButtonClickListener listener) {
        return setOnConfirmListener(listener);
    }

    public AlertDialogBuilder setFirstButtonText(int strId) {
        return setFirstBtnText(strId);
    }

    public AlertDialogBuilder setSecondButtonText(int strId) {
        return setSecondBtnText(strId);
    }

    public AlertDialogBuilder setOnFirstButtonClickListener(DialogHelper.ButtonClickListener listener) {
        return setOnConfirmListener(listener);
    }

    public AlertDialogBuilder setOnSecondButtonClickListener(DialogHelper.ButtonClickListener listener) {
        super.setOnSecondBtnClickListener(listener == null ? null : (ClickCallback) listener::onClick);
        return this;
    }

    /** The dialog is built as its setters run: nothing is left to do here. */
    public AlertDialogBuilder create() {
        return this;
    }
}

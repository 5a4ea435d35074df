/*
 * Adds focus handling and show and dismiss callbacks to the base dialog lifecycle. show runs the
 * base show, drops any pending focus request, then requests focus and calls onInitFocus before
 * onShow. dismiss runs the base dismiss, whose onUnInitFocus clears dialog areas, and then
 * releases focus and calls onDismiss.
 */
package com.baidu.apps.keyboard;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.xiaoduos.box.focus.FocusManager;

/**
 * Dialog that takes part in focus handling through {@link FocusManager}.
 */
public abstract class BaseTwoDialog extends BaseDialog {
    private ShowDismissListener showHideListener;


    public BaseTwoDialog(Context context) {
        this(context, null);
    }

    public BaseTwoDialog(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseTwoDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDialogShowHideListener(ShowDismissListener showHideListener) {
        this.showHideListener = showHideListener;
    }

    @Override
    public void show(DialogManager dismissListener) {
        super.show(dismissListener);
        FocusManager.getInstance().cancelFocusRequest();
        if (!isDismiss) {
            FocusManager.getInstance().requestFocusFromTouch();
            onInitFocus();

        }
        if (showHideListener != null) {
            showHideListener.onShow();
        }
    }

    @Override
    public void dismiss() {
        // The early return in the base dismiss does not stop the steps below, so the focus release
        // and onDismiss still run when the dialog is already dismissed.
        super.dismiss();
        FocusManager.getInstance().release();
        if (showHideListener != null) {
            showHideListener.onDismiss();
        }
    }

    @Override
    public void onUnInitFocus() {
        super.onUnInitFocus();
        FocusManager.getInstance().clearDialogAreas();
    }


    /**
     * Returns false for every command unless a subclass overrides it.
     */
    public boolean onVoiceCommand(String cmd) {

        return false;
    }


}

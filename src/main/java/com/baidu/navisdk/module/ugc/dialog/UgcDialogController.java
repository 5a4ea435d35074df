package com.baidu.navisdk.module.ugc.dialog;

import android.app.Dialog;

/**
 * Keeps the report's text input dialog, so the panel's host can close it when it pauses.
 */
public class UgcDialogController {

    private static final UgcDialogController INSTANCE = new UgcDialogController();

    private Dialog mInputDialog;

    public static UgcDialogController getInstance() {
        return INSTANCE;
    }

    public void dismissInputDialog() {
        if (mInputDialog != null && mInputDialog.isShowing()) {
            mInputDialog.dismiss();
        }
        mInputDialog = null;
    }
}

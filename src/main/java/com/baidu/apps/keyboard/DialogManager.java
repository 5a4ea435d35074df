/*
 * Declares the operations for showing, positioning, hiding and removing BaseDialog instances, and
 * for asking whether a dialog is shown.
 */
package com.baidu.apps.keyboard;

public interface DialogManager {
    void showDialog(BaseDialog dlg);

    void showDialogAt(BaseDialog dlg, BaseDialog.DialogGravity gravity);

    void addDialog(BaseDialog dlg);

    void hideDialog(BaseDialog dlg);

    void removeDialog(BaseDialog dlg);

    void cancelDialog();

    void dismissDialog();

    boolean isDialogShown();
}

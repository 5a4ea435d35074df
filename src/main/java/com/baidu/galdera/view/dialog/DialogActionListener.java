package com.baidu.galdera.view.dialog;

/**
 * Callbacks for a dialog's positive, negative and cancel actions.
 */
public interface DialogActionListener {

    void onPositiveClick();

    void onNegativeClick();

    void onCancel();
}

package com.baidu.galdera.view.dialog;

/**
 * Callbacks for the mobile-data dialog's three buttons: always allow, allow this time, cancel.
 */
public interface DialogActionListener {

    void onAlwaysAllow();

    void onThisTimeAllow();

    void onCancel();
}

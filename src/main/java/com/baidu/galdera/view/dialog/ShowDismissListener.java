package com.baidu.galdera.view.dialog;

/**
 * Callbacks for a dialog becoming visible and being dismissed.
 */
public interface ShowDismissListener {

    public void onShow();

    public void onDismiss();
}

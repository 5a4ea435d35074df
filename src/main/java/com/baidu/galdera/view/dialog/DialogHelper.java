package com.baidu.galdera.view.dialog;

/**
 * Dialog helpers: the listener of an {@link AlertDialogBuilder} button.
 */
public class DialogHelper {

    public interface ButtonClickListener {
        void onClick();
    }
}

package com.baidu.carlife.view.dialog;

import android.content.Context;

import com.baidu.galdera.core.screen.ClickCallback;

/**
 * A message dialog with a positive and a negative button: the negative one is the first button, the positive one the
 * second (the confirming side, as the app's message dialogs place them). A click runs its listener, then closes it.
 */
public class AlertDialog extends MessageDialog {

    public AlertDialog(Context context) {
        super(context);
    }

    @Override
    public AlertDialog setMessage(String message) {
        super.setMessage(message);
        return this;
    }

    public AlertDialog setPositiveText(String text) {
        setSecondButtonText(text);
        return this;
    }

    public AlertDialog setNegativeText(String text) {
        setFirstButtonText(text);
        return this;
    }

    public AlertDialog setPositiveListener(ClickCallback listener) {
        setSecondClickListener(listener);
        return this;
    }

    public AlertDialog setNegativeListener(ClickCallback listener) {
        setFirstClickListener(listener);
        return this;
    }
}

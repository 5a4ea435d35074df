package com.baidu.galdera.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.baidu.galdera.core.screen.presentation.PresentationManager;

/**
 * The soft keyboard on the launcher activity's screen: whether a text field there has it up, and hiding it (the
 * back key closes it before it goes back a screen).
 */
public class KeyboardFinishListeners {

    private static final KeyboardFinishListeners INSTANCE = new KeyboardFinishListeners();

    public static KeyboardFinishListeners getInstance() {
        return INSTANCE;
    }

    /** True while a text field of the launcher activity has focus and the keyboard's input. */
    public boolean isKeyboardShown() {
        View focus = focusedTextField();
        return focus != null && inputMethodManager(focus).isActive(focus);
    }

    /** Hides the keyboard and takes the focus from its text field. */
    public void hideKeyboard() {
        View focus = focusedTextField();
        if (focus != null) {
            inputMethodManager(focus).hideSoftInputFromWindow(focus.getWindowToken(), 0);
            focus.clearFocus();
        }
    }

    private static View focusedTextField() {
        Activity activity = PresentationManager.getInstance().getActivity();
        View focus = activity != null ? activity.getCurrentFocus() : null;
        return focus instanceof EditText ? focus : null;
    }

    private static InputMethodManager inputMethodManager(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}

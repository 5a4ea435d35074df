package com.baidu.navisdk.ui.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the navigation's own dialogs; holds the button listener type they share.
 */
public class BNBaseDialog extends Dialog {
    public interface OnNaviClickListener {
        void onClick();
    }

    public BNBaseDialog(Context context) {
        super(context);
    }
}

package com.baidu.navisdk.ui.widget;

import android.content.Context;

/**
 * The navigation's message dialog as the voice and settings pages build it in one chain: title, message, two buttons.
 */
public class BNMessageDialog extends BNDialog {

    public BNMessageDialog(Context context) {
        super(context);
    }

    @Override
    public BNMessageDialog setTitleText(CharSequence title) {
        super.setTitleText(title);
        return this;
    }

    public BNMessageDialog setMessage(CharSequence message) {
        setContentMessage(message);
        return this;
    }

    @Override
    public BNMessageDialog setFirstBtnText(CharSequence text) {
        super.setFirstBtnText(text);
        return this;
    }

    @Override
    public BNMessageDialog setSecondBtnText(CharSequence text) {
        super.setSecondBtnText(text);
        return this;
    }

    public BNMessageDialog setSecondBtnTextColor(int color) {
        getSecondBtn().setTextColor(color);
        return this;
    }

    @Override
    public BNMessageDialog setOnFirstBtnClickListener(BNBaseDialog.OnNaviClickListener listener) {
        super.setOnFirstBtnClickListener(listener);
        return this;
    }

    @Override
    public BNMessageDialog setOnSecondBtnClickListener(BNBaseDialog.OnNaviClickListener listener) {
        super.setOnSecondBtnClickListener(listener);
        return this;
    }
}

package com.baidu.apps.keyboard;

import android.view.View;

/**
 * Click listener of the on-screen keyboard's keys: a click on a key is a key press.
 */
public abstract class BaseKeyClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        onKeyClick(v);
    }

    public abstract void onKeyClick(View v);
}

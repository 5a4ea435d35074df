package com.baidu.iov.frame.ui.interfaces.bar;

import android.view.View;

/**
 * A mini-app page's title bar as the scheme actions use it: its title, and the listener told when its back key is
 * clicked (true = the click was handled).
 */
public interface IOVActionBar {

    String getTitleText();

    void setIOVBackListener(OnActionBarBackClickListener listener);

    interface OnActionBarBackClickListener {
        boolean onBackClick(View v);
    }
}

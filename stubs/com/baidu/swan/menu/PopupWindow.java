// Stand-in for the mini-app menu library's popup window (the library is not here): the platform's popup window.
package com.baidu.swan.menu;

import android.content.Context;

public class PopupWindow extends android.widget.PopupWindow {
    public PopupWindow(Context context) {
        super(context);
    }
}

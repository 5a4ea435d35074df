/*
 * A focus item that adds nothing of its own: both constructors and the key handler pass straight
 * through to FocusItem unchanged.
 */
package com.baidu.galdera.focus2;

import android.view.KeyEvent;
import android.view.View;

public class FocusGroupProxy extends FocusItem {

    protected FocusGroupProxy(View view, int direction) {
        super(view, direction);
    }

    protected FocusGroupProxy(View view, int direction, boolean isNeedRequestFocus) {
        super(view, direction, isNeedRequestFocus);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return super.onKey(v, keyCode, event);
    }
}

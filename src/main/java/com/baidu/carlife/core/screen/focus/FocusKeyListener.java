package com.baidu.carlife.core.screen.focus;

import android.view.KeyEvent;
import android.view.View;

/**
 * Hard-key focus along a row of views: right moves the focus to the next view, left to the previous one. A null
 * neighbour marks the end of the row; the key is then left to others.
 */
public class FocusKeyListener implements View.OnKeyListener {

    private final View next;
    private final View previous;

    public FocusKeyListener(View next, View previous) {
        this.next = next;
        this.previous = previous;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        View target;
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            target = next;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            target = previous;
        } else {
            return false;
        }
        if (target == null) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            target.requestFocus();
        }
        return true;
    }
}

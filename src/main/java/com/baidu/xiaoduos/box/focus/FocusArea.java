package com.baidu.xiaoduos.box.focus;

import android.view.KeyEvent;
import android.view.View;

/**
 * One region of the screen that takes part in hard-key focus. {@link FocusManager} keeps areas by
 * their position code (0 top, 1 default, 2-6 page, 7-15 dialog) and tells which area comes next;
 * the area moves the focus there when a key asks for it: 300 / 301 (the knob) to the next /
 * previous area, D-pad up / down to the area above / below. Subclasses handle their own scroll
 * keys first and hand the rest to {@link #onKey}.
 */
public class FocusArea implements View.OnKeyListener {
    protected View mView;
    protected int mPosition;

    public FocusArea(View view, int position) {
        mView = view;
        mPosition = position;
        view.setOnKeyListener(this);
    }

    public int getPosition() {
        return mPosition;
    }

    /** Dialog areas are those kept in the dialog slots (positions 7 and up). */
    public boolean isDialogArea() {
        return mPosition >= 7;
    }

    public boolean hasFocus() {
        return mView != null && mView.hasFocus();
    }

    public boolean grantFocus() {
        if (mView == null || !mView.isShown()) {
            return false;
        }
        return mView.requestFocus();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event == null || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        FocusArea target;
        switch (keyCode) {
            case 300:
                target = FocusManager.getInstance().findNextArea(this);
                break;
            case 301:
                target = FocusManager.getInstance().findPrevArea(this);
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                target = FocusManager.getInstance().findUpArea(this);
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                target = FocusManager.getInstance().findDownArea(this);
                break;
            default:
                return false;
        }
        return target != null && target.grantFocus();
    }
}

package com.baidu.xiaoduos.box.focus;

import android.view.View;

/**
 * A focus area over a plain view group: it holds the focus while one of its views is focused.
 */
public class ViewFocusArea extends FocusArea {

    public ViewFocusArea(View view, int position) {
        super(view, position);
    }

    public boolean hasFocusView() {
        return mView != null && mView.findFocus() != null;
    }
}

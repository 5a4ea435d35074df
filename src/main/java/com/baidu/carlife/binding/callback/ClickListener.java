/*
 * Passes each view click on to a shared ClickCallback along with the index fixed at construction,
 * so one callback can tell many clickable views apart.
 */
package com.baidu.carlife.binding.callback;

import android.view.View;

final public class ClickListener implements View.OnClickListener {

    final ClickCallback callback;
    final int index;

    public ClickListener(ClickCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        callback._internalCallbackOnClick(index, view);
    }

    public interface ClickCallback {

        void _internalCallbackOnClick(int index, View v);
    }
}

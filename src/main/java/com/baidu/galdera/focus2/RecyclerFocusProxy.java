/*
 * Focus item for a RecyclerView that registers itself as the list's key listener. An optional
 * outside listener gets each key first, and a true result from it ends handling. Otherwise
 * FocusItem handles the key. Two helpers scroll the list, either to the top or to a given adapter
 * position.
 */
package com.baidu.galdera.focus2;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerFocusProxy extends FocusItem {

    private RecyclerView mListView;
    private View.OnKeyListener mOnKeyListener;

    public RecyclerFocusProxy(RecyclerView view, int direction) {
        super(view, direction);
        mListView = view;
        mListView.setOnKeyListener(this);
        resetViewBackground();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (mOnKeyListener != null && mOnKeyListener.onKey(v, keyCode, event)) {
            return true;
        }
        return super.onKey(v, keyCode, event);
    }

    /**
     * Replaces any listener set earlier; passing null sends every key straight to FocusItem.
     */
    public void setOnKeyListener(View.OnKeyListener l) {
        mOnKeyListener = l;
    }

    public void resetViewBackground() {
    }

    public void scrollToTop() {
        RecyclerView listView = (RecyclerView) mView;
        listView.scrollToPosition(0);
    }

    public void scrollListToPosition(int pos) {
        RecyclerView listView = (RecyclerView) mView;
        listView.getLayoutManager().scrollToPosition(pos);
    }
}

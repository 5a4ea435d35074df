package com.baidu.galdera.focus2;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;

import com.baidu.carlife.focus2.FocusManager;

/**
 * Focus area over a grid (the knob walks the grid's cells by selection, like {@link ListFocusArea} does for a
 * list): the grid view itself holds the focus; past the last (first) cell the focus goes on to the next
 * (previous) area.
 */
public class ConfirmCallback extends FocusItem {

    private View.OnKeyListener mOnKeyListener;
    private int mFocusMode;

    public ConfirmCallback(View gridView, int position) {
        super(gridView, position);
        gridView.setOnKeyListener(this);
    }

    /** A screen's own key rule, asked first (true = the key is taken), as ListFocusArea does. */
    public void setOnKeyListener(View.OnKeyListener listener) {
        mOnKeyListener = listener;
    }

    /** 0: the grid keeps its selected cell when the focus comes back; 1: the focus enters at the first cell
     * (from the previous area) or the last one (from the next area). */
    public void setFocusMode(int mode) {
        mFocusMode = mode;
    }

    @Override
    public boolean grantFocus(boolean inOrder) {
        if (mFocusMode == 1 && mView instanceof AbsListView && ((AbsListView) mView).getAdapter() != null) {
            AbsListView grid = (AbsListView) mView;
            grid.setSelection(inOrder ? 0 : grid.getAdapter().getCount() - 1);
        }
        return super.grantFocus(inOrder);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (mOnKeyListener != null && mOnKeyListener.onKey(v, keyCode, event)) {
            return true;
        }
        if (!(mView instanceof AbsListView) || event == null || event.getAction() != KeyEvent.ACTION_DOWN
                || (keyCode != 300 && keyCode != 301)) {
            return super.onKey(v, keyCode, event);
        }
        AbsListView grid = (AbsListView) mView;
        Adapter adapter = grid.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int selected = grid.getSelectedItemPosition();
        if (keyCode == 300) {
            if (selected >= count - 1) {
                return requestNextFocusArea(mPosition);
            }
            grid.setSelection(selected + 1);
        } else {
            if (selected <= 0) {
                return requestPreFocusArea(mPosition);
            }
            grid.setSelection(selected - 1);
        }
        return true;
    }
}

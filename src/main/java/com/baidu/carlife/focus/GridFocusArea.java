package com.baidu.carlife.focus;

import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import com.baidu.galdera.focus2.FocusItem;

/**
 * Focus area over a GridView: the knob keys 300 / 301 step the grid's selection one cell forward /
 * back, and past the last / before the first cell hand the focus to the next / previous area.
 */
public class GridFocusArea extends FocusItem {

    private final GridView mGridView;

    public GridFocusArea(GridView gridView, int position) {
        super(gridView, position);
        mGridView = gridView;
        mGridView.setOnKeyListener(this);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == 300 || keyCode == 301)) {
            int selected = mGridView.getSelectedItemPosition();
            int count = mGridView.getAdapter() == null ? 0 : mGridView.getAdapter().getCount();
            if (keyCode == 300) {
                if (selected >= count - 1) {
                    return requestNextFocusArea(mPosition);
                }
                mGridView.setSelection(selected + 1);
                return true;
            }
            if (selected <= 0) {
                return requestPreFocusArea(mPosition);
            }
            mGridView.setSelection(selected - 1);
            return true;
        }
        return super.onKey(v, keyCode, event);
    }
}

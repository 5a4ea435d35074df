/*
 * Forwards list item clicks to the OnItemClickListener given at construction, passing all four
 * arguments unchanged; if that listener is null, clicks do nothing.
 */
package com.baidu.navi.util;

import android.view.View;
import android.widget.AdapterView;

public class DelegetItemListener implements AdapterView.OnItemClickListener {
    private AdapterView.OnItemClickListener mListenr;

    public DelegetItemListener(AdapterView.OnItemClickListener l) {
        mListenr = l;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mListenr != null) {
            mListenr.onItemClick(parent, view, position, id);
        }
    }
}

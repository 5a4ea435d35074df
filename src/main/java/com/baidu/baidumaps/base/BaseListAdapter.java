package com.baidu.baidumaps.base;

import android.widget.BaseAdapter;

/**
 * A list adapter of the map pages; notifyChanged redraws the list from the adapter's data.
 */
public abstract class BaseListAdapter extends BaseAdapter {
    @Override
    public long getItemId(int position) {
        return position;
    }

    public void notifyChanged() {
        notifyDataSetChanged();
    }
}

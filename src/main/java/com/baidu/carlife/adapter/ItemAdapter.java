/*
 * Adapts a list of BrandGroup items for a list widget, building one BrandView per row and binding
 * the group at that position to it.
 */
package com.baidu.carlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baidu.galdera.core.AppContext;
import com.baidu.carlife.usb.BrandGroup;
import com.baidu.carlife.usb.BrandView;

import java.util.ArrayList;

public class ItemAdapter extends BaseAdapter {
    private ArrayList<BrandGroup> items = new ArrayList<BrandGroup>();
    private Context context = AppContext.getInstance().getApplicationContext();

    public void setItems(ArrayList<BrandGroup> items) {
        // A null or empty argument leaves the current items as they are, so this cannot be used to
        // clear the list; otherwise the contents are copied into the adapter's own list.
        if (null != items && items.size() > 0) {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new BrandView is built with the application context on every call, so convertView is
        // never reused and each row is created from scratch.
        BrandView view = new BrandView(context);
        view.bind((BrandGroup) getItem(position));
        return view;
    }
}

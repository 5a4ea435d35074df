package com.baidu.galdera.adpter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baidu.carlife.wrong.BrandViewItem;
import com.baidu.carlife.wrong.CarBrand2;

import java.util.ArrayList;

/**
 * The supported car brands, one BrandViewItem row each (the brand and its models). A row is built anew each time,
 * since BrandViewItem.upData adds its model rows to what it already holds.
 */
public class BrandAdapter extends BaseAdapter {
    private final ArrayList<CarBrand2> brands = new ArrayList<CarBrand2>();

    public void updata(ArrayList<CarBrand2> list) {
        brands.clear();
        if (list != null) {
            brands.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return brands.size();
    }

    @Override
    public Object getItem(int position) {
        return brands.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BrandViewItem item = new BrandViewItem(parent.getContext());
        item.upData(brands.get(position));
        return item;
    }
}

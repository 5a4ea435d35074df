/*
 * Lists the labels of a string-array resource as one-line rows. The labels are loaded once in the
 * constructor. getItem always returns null, so callers identify a row by its position alone.
 */
package com.baidu.carlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.carlife.R;

public class CustomCenterAdapter extends BaseAdapter{
    private Context context;
    private String[] labels;

    public CustomCenterAdapter(Context context) {
        this.context = context;
        labels = this.context.getResources().getStringArray(R.array.custom_info_list);
    }

    @Override
    public int getCount() {
        return labels.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private static class ViewHolder {
        TextView nameView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // New rows are inflated and tagged with a holder; the tag read just after serves both new
        // and recycled rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.custom_center_list_item, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_item_name);
            convertView.setTag(viewHolder);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        // A position outside the array shows blank text instead of throwing.
        if (position >= 0 && position < labels.length) {
            holder.nameView.setText(labels[position]);
        } else {
            holder.nameView.setText("");
        }

        return convertView;
    }
}

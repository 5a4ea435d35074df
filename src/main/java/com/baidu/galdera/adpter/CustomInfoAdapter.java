/*
 * Lists the strings of the custom_info_list array resource, one text row each. The array is read
 * once in the constructor, so getCount is fixed for the adapter's life. getView fills a recycled
 * row's cached TextView by position.
 */
package com.baidu.galdera.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.galdera.R;

/**
 * 
 * @Description 信息列表adapter
 *
 */
public class CustomInfoAdapter extends BaseAdapter {
    
    private Context mContext;
    private String[] infoList;
    
    public CustomInfoAdapter(Context context) {
        mContext = context;
        infoList = mContext.getResources().getStringArray(R.array.custom_info_list);
    }

    @Override
    public int getCount() {
        return infoList.length;
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed, so click handlers must work from the position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.custom_center_list_item, null);
            CustomInfoViewHolder itemHolder = new CustomInfoViewHolder();
            itemHolder.nameView = (TextView) convertView.findViewById(R.id.tv_item_name);
            convertView.setTag(itemHolder);
        }
        CustomInfoViewHolder holder = (CustomInfoViewHolder) convertView.getTag();
        // Out-of-range positions get empty text rather than an exception from the array access.
        if (position >= 0 && position < infoList.length) {
            holder.nameView.setText(infoList[position]);
        } else {
            holder.nameView.setText("");
        }
        return convertView;
    }
    
    private static class CustomInfoViewHolder {
        TextView nameView;
    }
}

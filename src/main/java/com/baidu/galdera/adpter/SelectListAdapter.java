/*
 * Supplies rows for a single-choice list: each row shows one string from a private copy of the
 * array given at construction, and the row whose position equals the value last passed to
 * setSelected shows a check icon and is put in the selected state. Text color and icon visibility
 * are set on every bind, so a recycled row never keeps another row's look.
 */
package com.baidu.galdera.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;

public class SelectListAdapter
        extends BaseAdapter {
    /**
     * Starts empty so that a null or empty source leaves getCount at 0 and makes every getItem
     * call return an empty string.
     */
    private String[] items = new String[0];
    private LayoutInflater inflater;
    /**
     * Position of the checked row; -1 (the same value as NO_SELECTION) matches no position, so no
     * icon is shown. setSelected does not refresh the list, so a change shows only when rows are
     * next bound.
     */
    private int selectedPosition = -1;

    public static final int NO_SELECTION = -1;

    public void setSelected(int index) {
        selectedPosition = index;
    }

    public SelectListAdapter(Context context, String[] source) {
        inflater = LayoutInflater.from(context);
        if (source != null && source.length != 0) {
            items = new String[source.length];
            for (int i = 0; i < items.length; i++) {
                items[i] = source[i];
            }
        }
    }

    @Override
    public int getCount() {
        return (items == null) ? 0 : items.length;
    }

    @Override
    public String getItem(int position) {
        // Out-of-range positions, negatives included, give an empty string instead of throwing.
        if (position < 0 || position >= items.length) {
            return "";
        }
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_simple_dialog, parent, false);
            holder = new ItemViewHolder();
            holder.textView = (TextView)convertView.findViewById(R.id.textview);
            holder.imageView = (ImageView)convertView.findViewById(R.id.imageview);
            convertView.setTag(holder);
        }

        holder = (ItemViewHolder) convertView.getTag();
        holder.textView.setText(getItem(position));

        holder.textView.setTextColor(SkinManager2.getInstance().getColorStateList2(R.color.cl_text_a5_highlight_selector));
        if (selectedPosition == position) {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.setImageDrawable(SkinManager2.getInstance().getDrawable(R.drawable.com_ic_selected));
            holder.textView.setSelected(true);
        }
        else {
            holder.imageView.setVisibility(View.GONE);
            holder.textView.setSelected(false);
        }
        return convertView;

    }

    private class ItemViewHolder {
        TextView textView;
        ImageView imageView;
    }
}

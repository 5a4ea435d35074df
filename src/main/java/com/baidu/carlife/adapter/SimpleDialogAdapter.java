/*
 * Supplies rows for a single-choice dialog list from an array of strings, inflating each row once
 * and keeping its label and icon in a ViewHolder stored as the view's tag. setSelectedPosition
 * marks one row, and the next getView shows the skin's check icon on that row and puts its label
 * in the selected state.
 */
package com.baidu.carlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager;

public class SimpleDialogAdapter extends BaseAdapter {

    /**
     * Row positions start at 0, so -1 matches no row and no check icon is shown.
     */
    public static final int NO_SELECTION = -1;
    private int selectedPosition = NO_SELECTION;
    private String[] items;
    private LayoutInflater inflater;

    public SimpleDialogAdapter(Context context, String[] items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public Object getItem(int position) {
        return getTextAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public String getTextAt(int position) {
        // Out-of-range positions give an empty string instead of throwing, which getItem also
        // returns.
        return (position < 0 || position >= items.length) ? "" : items[position];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a fresh row is inflated and given a holder; a recycled convertView already carries
        // its holder in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_simple_dialog, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.label = (TextView) convertView.findViewById(R.id.textview);
            holder.icon = (ImageView) convertView.findViewById(R.id.imageview);
            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.label.setText(getTextAt(position));
        // The text colour is taken from SkinManager on every bind, so a recycled row picks up the
        // current skin's colours.
        holder.label.setTextColor(SkinManager.getInstance().getColorStateList2(R.color.cl_text_a5_highlight_selector));
        // Both branches set the icon visibility and the label's selected state, because a recycled
        // row may still show the state of a different position.
        if (selectedPosition == position) {
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageDrawable(SkinManager.getInstance().getDrawable2(R.drawable.com_ic_selected));
            holder.label.setSelected(true);
        } else {
            holder.icon.setVisibility(View.GONE);
            holder.label.setSelected(false);
        }
        return convertView;
    }

    private class ViewHolder {
        TextView label;
        ImageView icon;
    }
}

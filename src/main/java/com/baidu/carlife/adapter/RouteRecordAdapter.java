/*
 * Feeds a list of route records to an Android list view. setItems supplies the backing list,
 * getCount and getItem read it, and getView inflates or reuses a row before handing it to
 * bindView. Each row's child views are looked up once and cached in a ViewHolder stored as the
 * row's tag, so later binds only copy the record's strings and set up the delete control. Deleting
 * is handed to the record's own callback together with the row position.
 */
package com.baidu.carlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;
import com.baidu.carlife.model.RouteRecordModel;

import java.util.List;

public class RouteRecordAdapter extends BaseAdapter {

    /**
     * Null until setItems is called, and while it is null getCount reports 0 and getItem returns
     * null.
     */
    private List<RouteRecordModel> items;
    private LayoutInflater inflater;

    public RouteRecordAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the caller's list reference without calling notifyDataSetChanged, so the list view
     * shows the new data only after the adapter is notified or redrawn.
     */
    public void setItems(List<RouteRecordModel> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        if (null != items) {
            return items.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Only the upper bound is checked, so a position past the end yields null instead of
        // throwing.
        if (null != items && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so ids shift whenever records are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means no row is available for reuse, so the layout is inflated and
        // its children are found once. The holder is attached as the tag so that reused rows skip
        // findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_route_record, parent, false);
            holder.itemView = convertView;
            holder.startAddrText = (TextView) convertView.findViewById(R.id.tv_start_addr);
            holder.destAddrText = (TextView) convertView.findViewById(R.id.tv_des_addr);
            holder.distanceText = (TextView) convertView.findViewById(R.id.tv_distance);
            holder.durationText = (TextView) convertView.findViewById(R.id.tv_duration);
            holder.speedText = (TextView) convertView.findViewById(R.id.tv_speed);
            holder.dateText = (TextView) convertView.findViewById(R.id.tv_date);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            holder.deleteButton = (RelativeLayout) convertView.findViewById(R.id.rl_delete_btn);
            holder.editButton = (ImageView) convertView.findViewById(R.id.iv_edit_btn);

            // The skinned edit icon is applied only when the row is inflated, so a reused row
            // keeps the drawable it was created with.
            holder.editButton.setImageDrawable(SkinManager2.getInstance().getDrawable(R.drawable.com_ic_edit_delete));

            convertView.setTag(holder);
        }

        holder = (ViewHolder) convertView.getTag();
        RouteRecordModel item = (RouteRecordModel) getItem(position);
        bindView(position, holder, item);
        return convertView;
    }

    /**
     * Non-editable records hide the delete button. Editable ones show it, and it gets a click
     * handler only when the record is not focusable. The handler captures the position passed in,
     * so tapping the button on row 3 calls deleteRecordItem(3) on that record's callback.
     */
    private void bindView(final int position, ViewHolder holder, final RouteRecordModel item) {
        if (!item.mIsEditable) {
            holder.deleteButton.setVisibility(View.GONE);
        } else {
            holder.deleteButton.setVisibility(View.VISIBLE);
            if (!item.mIsFocusable) {
                holder.deleteButton.setClickable(true);
                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.mIRouteRecordImpl.deleteRecordItem(position);
                    }
                });
            } else {
                holder.deleteButton.setClickable(false);
            }
        }

        // All seven text fields are overwritten on every bind, so a reused row never shows the
        // previous record's values.
        holder.startAddrText.setText(item.mStartAddr);
        holder.destAddrText.setText(item.mDesAddr);
        holder.distanceText.setText(item.mDistance);
        holder.durationText.setText(item.mDuration);
        holder.speedText.setText(item.mSpeed);
        holder.dateText.setText(item.mDate);
        holder.timeText.setText(item.mTime);
    }

    private class ViewHolder {
        View itemView;
        TextView startAddrText;
        TextView destAddrText;
        TextView distanceText;
        TextView durationText;
        TextView speedText;
        TextView dateText;
        TextView timeText;
        RelativeLayout deleteButton;
        ImageView editButton;
    }
}

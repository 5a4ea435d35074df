/*
 * Feeds a grid or list of service cards from a list of MoreServiceItemModel. The list is filled
 * through replaceItems or appendItems, and both refresh the view. Each row is a DiscoverCardView
 * that takes the item's skinned background, title and click tag, and is sized to the width and
 * height given to the constructor.
 */
package com.baidu.galdera.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.baidu.galdera.BaiduNaviApplication;
import com.baidu.galdera.R;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;
import com.baidu.carlife.model.MoreServiceItemModel;
import com.baidu.galdera.view.DiscoverCardView;

import java.util.ArrayList;
import java.util.List;

public class MoreServiceAdapter extends BaseAdapter {

    private Context mContext;
    private List<MoreServiceItemModel> items;
    /**
     * Width and height used only when a row has no layout params yet.
     */
    public int itemWidth;
    private int itemHeight;

    public MoreServiceAdapter(int itemWidth, int itemHeight) {
        // Inflation uses the application context, not an activity.
        mContext = BaiduNaviApplication.getInstance().getApplicationContext();
        items = new ArrayList<MoreServiceItemModel>();
        this.itemHeight = itemHeight;
        this.itemWidth = itemWidth;
    }

    public void replaceItems(List<MoreServiceItemModel> updateItems) {
        // A null list is ignored and keeps the current items, so callers cannot clear the list
        // this way.
        if (updateItems == null) {
            return;
        }
        if (items != null && items.size() > 0) {
            items.clear();
        }

        appendItems(updateItems);

    }

    public void appendItems(List<MoreServiceItemModel> updateItems) {
        // addAll needs a non-null list; only replaceItems screens out null.
        items.addAll(updateItems);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServiceViewHolder viewHolder;

        // Rows are recycled: a new view is inflated only when none is passed in, and its holder is
        // kept in the tag.
        if (convertView == null) {
            viewHolder = new ServiceViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.music_locallist_item, null);
            viewHolder.cardView = (DiscoverCardView) convertView.findViewById(R.id.local_list_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ServiceViewHolder) convertView.getTag();
        }
        // The background comes from the item's image resource, resolved through SkinManager2 so
        // the current skin applies.
        convertView.setBackground(SkinManager2.getInstance().getDrawable(items.get(position).getImgResId()));

        viewHolder.cardView.setCardName(items.get(position).getItemTitleName());
        viewHolder.cardView.setTagInt(items.get(position).getClickViewTagId());
        // Each binding hides the icon and description and left-aligns the title, so a recycled
        // card is always in the same layout.
        viewHolder.cardView.setIconVisable(View.GONE);
        viewHolder.cardView.setCardDescriptionVisibility(false);
        viewHolder.cardView.setCardTitleLeft(true);

        ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
        // Existing params from a recycled or attached view are kept. Only a fresh view gets the
        // fixed itemWidth by itemHeight.
        if (layoutParams == null) {
            layoutParams = new AbsListView.LayoutParams(itemWidth, itemHeight);
        }

        convertView.setLayoutParams(layoutParams);
        return convertView;
    }

    @Override
    public Object getItem(int position) {
        Object obj = null;
        try {
            // An out-of-range position yields null instead of throwing.
            obj = items.get(position);
        } catch (IndexOutOfBoundsException e) {
        }
        return obj;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    private static class ServiceViewHolder {
        public DiscoverCardView cardView;

    }
}

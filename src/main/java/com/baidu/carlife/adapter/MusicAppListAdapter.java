/*
 * Lists music source apps as rows with a name, an icon and a selection mark, styled through the
 * skin manager. getView reuses recycled rows through a ViewHolder kept in the view tag, then binds
 * one ThumbnailItem. bindIcon picks the icon source from the item's position. The item list is
 * held by reference, so changes made by the caller show up after the adapter is notified.
 */
package com.baidu.carlife.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;
import com.baidu.carlife.model.ThumbnailItem;
import com.baidu.carlife.util.BitmapDownloader;
import com.baidu.carlife.view.MultiImageView;

import java.util.List;

public class MusicAppListAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    private List<ThumbnailItem> apps;

    public MusicAppListAdapter(Context context, List<ThumbnailItem> apps) {
        super();

        this.context = context;
        inflater = LayoutInflater.from(context);
        // This is the caller's list itself, not a copy, and getCount reads its size directly.
        this.apps = apps;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A row is inflated and its child views are looked up only when there is no recycled view.
        // The holder stored with setTag lets later binds skip findViewById.
        if (view == null) {
            view = inflater.inflate(R.layout.music_apps_list_item, null);
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    (int) context.getResources().getDimension(R.dimen.frag_music_typelist_item_height));

            view.setLayoutParams(lp);

            ViewHolder holder = new ViewHolder();
            holder.nameView = (TextView) view.findViewById(R.id.tv_app_name);
            holder.iconView = (MultiImageView) view.findViewById(R.id.ib_app_icon);
            holder.selectedMark = (ImageView) view.findViewById(R.id.iv_selected_app_mark);
            view.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) view.getTag();
        ThumbnailItem item = (ThumbnailItem) getItem(position);
        if (item == null) {
            return null;
        }

        // An empty or null name is set to "" explicitly, so a recycled row never keeps an earlier
        // app's name.
        if (!TextUtils.isEmpty(item.name)) {
            holder.nameView.setText(item.name);
        } else {
            holder.nameView.setText("");
        }

        holder.nameView.setTextColor(SkinManager2.getInstance().getColor(R.color.cl_text_a5_content));


        bindIcon(holder.iconView, item);
        // A selected app shows the check drawable and the highlight text color. Any other app
        // hides the mark with INVISIBLE, which keeps its layout space, and gets the content color.
        if (item.selected) {
            holder.selectedMark.setImageDrawable(SkinManager2.getInstance().getDrawable(R.drawable.com_ic_selected));
            holder.selectedMark.setVisibility(View.VISIBLE);
            holder.nameView.setTextColor(SkinManager2.getInstance().getColor(R.color.cl_other_c_highlight));
        } else {
            holder.selectedMark.setVisibility(View.INVISIBLE);
            holder.nameView.setTextColor(BitmapDownloader.getColor(R.color.cl_text_a5_content));
        }

        return view;
    }

    /**
     * Items at position 3 or higher load their icon from imageUrl, with music_ic_default as the
     * placeholder. Lower positions treat item.index as a drawable resource resolved by the skin
     * manager. For example, position 0 takes its icon from the skin and position 5 loads it from
     * its URL.
     */
    private void bindIcon(MultiImageView iconView, ThumbnailItem item) {
        if (item.position >= 3) {
            iconView.setImageUrl(item.imageUrl, R.drawable.music_ic_default);
        } else {
            iconView.setImageDrawable(SkinManager2.getInstance().getDrawable(item.index));
        }
    }

    /**
     * Caches the three child views of one row so a recycled row can be rebound without looking
     * them up again.
     */
    private static class ViewHolder {
        MultiImageView iconView;
        TextView nameView;
        ImageView selectedMark;
    }

}

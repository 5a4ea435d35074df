/*
 * Feeds a list of video resolutions into an Android list view, where parent entries and their
 * child entries all appear as rows of one flat list. setData replaces the list and the current
 * selection. getView then styles each row through a recycled view holder, using the Resolution's
 * child, expand, type and selection flags. Colors and tag backgrounds are read once in the
 * constructor into static fields so that the static holder class can use them. setData does not
 * call notifyDataSetChanged, so the caller must refresh the list afterwards.
 */
package com.baidu.galdera.adpter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.galdera.core.screen.video.Resolution;

import java.util.ArrayList;

public class ResolutionAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<Resolution> resolutionList = new ArrayList<>();
    /**
     * Width at index 0 and height at index 1 of the current choice. getView reads both when a row
     * matches, so the array needs at least two entries then. It is held by reference, not copied.
     */
    private int[] selectedResolution;

    private static int mSelectColor; // 已经选中了颜色
    private int mItemHeight; // item高度

    private static int recommendColor;
    private static int defaultColor;

    private static Drawable recommendBackground;
    private static Drawable defaultBackground;

    public ResolutionAdapter(Context context) {
        mContext = context;
        mSelectColor = mContext.getResources().getColor(R.color.video_check_color);
        mItemHeight = mContext.getResources().getDimensionPixelOffset(R.dimen.default_64);
        recommendColor = mContext.getResources().getColor(R.color.video_recommand_color);
        recommendBackground = mContext.getResources().getDrawable(R.drawable.round_blue20_bg);
        defaultBackground = mContext.getResources().getDrawable(R.drawable.round_gray_bg);
        defaultColor = mContext.getResources().getColor(R.color.white_60);
    }

    /**
     * Clears and refills the list, so an empty data list yields zero rows.
     */
    public void setData(ArrayList<Resolution> data, int[] currentSelected) {
        selectedResolution = currentSelected;
        resolutionList.clear();
        resolutionList.addAll(data);
    }

    @Override
    public int getCount() {
        return resolutionList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.resolution_item, null);
            ResolutionViewHolder holder = new ResolutionViewHolder();
            holder.moreIcon = (ImageView) convertView.findViewById(R.id.more_res);
            holder.titleText = (TextView) convertView
                    .findViewById(R.id.title);
            holder.desText = (TextView) convertView.findViewById(R.id.des);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.check);
            holder.dirView = convertView.findViewById(R.id.item_dir);
            convertView.setTag(holder);
        }

        ResolutionViewHolder holder = (ResolutionViewHolder) convertView.getTag();
        // A recycled row keeps the previous row's arrow, tag, check mark, color and bold text, so
        // reset must run before any of the styling below.
        holder.reset();

        Resolution resolution = resolutionList.get(position);

        // The divider is shown by default and hidden only for the first top-level row and for
        // every child row.
        holder.dirView.setVisibility(View.VISIBLE);
        if (!resolution.isChild()) {
            if (position == 0) {
                holder.dirView.setVisibility(View.GONE);
            }

            // 这里的title使用分辨率宽值
            if (resolution.getType() == 4) { // 自适应
                holder.titleText.setText(com.baidu.carlife.core.screen.video.ResolutionAdapter.getInstance().getAdaptTitle());
            } else if (resolution.isSelected()) {
                holder.titleText.setText("更多分辨率");
            } else {
                // Other parent rows show only the width, e.g. 1920.
                holder.titleText.setText(String.valueOf(resolution.getWidth()));
            }
        } else {
            holder.dirView.setVisibility(View.GONE);
            // Child rows show width and height, e.g. "1280 x 720", and an empty title when either
            // side is zero or negative.
            if (resolution.getWidth() > 0 && resolution.getHeight() > 0) {
                holder.titleText.setText(resolution.getWidth() + " x " + resolution.getHeight());
            } else {
                holder.titleText.setText("");
            }
        }

        if (resolution.isChild()) {
            // Padding is set in both branches because a recycled view may still carry the other
            // case's indent; 80 is in pixels.
            holder.titleText.setPadding(80, 0, 0, 0);
        } else {
            holder.titleText.setPadding(0, 0, 0, 0);
        }

        // The arrow stays invisible from reset unless the entry has children; the up icon marks an
        // expanded entry.
        if (resolution.getChildCount() > 0) {
            holder.moreIcon.setVisibility(View.VISIBLE);
            if (resolution.isExpand()) {
                holder.moreIcon.setImageResource(R.drawable.icon_more_up);
            } else {
                holder.moreIcon.setImageResource(R.drawable.icon_more_down);
            }
        }


        // 已展开的父项不显示标签和选中状态
        if (resolution.isChild() || (!resolution.isChild() && !resolution.isExpand())) {
            // Type 1 gets the default tag, type 2 the recommended tag, and any other type no tag.
            if (resolution.getType() == 1) {
                holder.showDefaultTag();
            } else if (resolution.getType() == 2) {
                holder.showRecommendTag();
            }

            if (resolution.matchesSize(selectedResolution)) {
                if (!resolution.isChild()) {
                    // A matching parent row shows the selected size itself. For example {1920,
                    // 1080} gives "1920 x 1080", replacing whatever title was set above, including
                    // the adaptive one.
                    holder.titleText.setText(selectedResolution[0] + " x " + selectedResolution[1]);
                }
                holder.showSelected();
            }
        }

        return convertView;
    }

    private static class ResolutionViewHolder {
        TextView titleText;
        TextView desText;
        ImageView checkIcon;
        ImageView moreIcon;
        View dirView;


        /**
         * Returns every view that the show methods toggle to the unselected look. The tag's text
         * and background need no reset because the tag is hidden here.
         */
        public void reset() {
            moreIcon.setVisibility(View.INVISIBLE);
            titleText.setTextColor(Color.WHITE);
            desText.setVisibility(View.INVISIBLE);
            checkIcon.setVisibility(View.INVISIBLE);
            titleText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        public void showSelected() {
            titleText.setTextColor(mSelectColor);
            titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            checkIcon.setVisibility(View.VISIBLE);
        }

        public void showDefaultTag() {
            desText.setVisibility(View.VISIBLE);
            desText.setBackground(defaultBackground);
            desText.setTextColor(defaultColor);
            desText.setText("默认");
        }

        public void showRecommendTag() {
            desText.setVisibility(View.VISIBLE);
            desText.setBackground(recommendBackground);
            desText.setTextColor(recommendColor);
            desText.setText("推荐");
        }
    }
}

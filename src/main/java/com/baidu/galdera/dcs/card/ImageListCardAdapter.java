/*
 * Splits a list of image structures into pages of three rows each for a paging container.
 * getPageCount gives the number of pages, and getPageView inflates one vertical column of three
 * item rows for a given page. Slots past the end of the list stay in the page but are made
 * invisible. Each row goes to the base adapter's addView with its absolute list index. The current
 * page number is only stored and returned here.
 */
package com.baidu.galdera.dcs.card;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.dcs.payload.RenderCardPayload;
import com.baidu.che.codriver.ui.adapter.BaseCheckedItemAdapter;
import com.baidu.che.codriver.ui.adapter.GalderaSwitchPageAdapter;
import com.baidu.che.codriver.util.CoDriverUtil;
import com.baidu.che.codriver.widget.GalderaCompoundRelativeLayout;

import java.util.List;

public class ImageListCardAdapter extends BaseCheckedItemAdapter implements GalderaSwitchPageAdapter {

    private final static String TAG = "ImageListCardAdapter";
    /**
     * Despite the name, this is the number of item slots per page, not a page total: getPageCount
     * divides by it and getPageView multiplies by it.
     */
    private final static int PAGE_COUNT = 3;
    private Context mContext;
    private List<RenderCardPayload.ImageStructure> poiList;
    /**
     * Set by whoever drives paging through setCurrentPage, with no range check; it starts at 0.
     */
    private int mCurrentPage = 0;

    public ImageListCardAdapter(Context context, List<RenderCardPayload.ImageStructure> poiList) {
        mContext = context;
        this.poiList = poiList;

    }

    @Override
    public int getPageCount() {
        if (this.poiList != null && this.poiList.size() > 0) {
            LogUtil2.debug(TAG, "get " + " page count:" + poiList.size());
            // Rounded-up division, e.g. 5 items: (5 + 2) / 3 = 2 pages.
            return (poiList.size() + PAGE_COUNT - 1) / PAGE_COUNT;
        }
        // A null or empty list gives zero pages.
        return 0;
    }

    @Override
    public View getPageView(int pos) {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
        layout.setPadding(0, 0, 0, CoDriverUtil.dp2px(mContext, 30f));
        layout.setLayoutParams(layoutParams);

        // Every page builds exactly PAGE_COUNT rows, even near the end; with 5 items, page 1
        // covers indices 3, 4 and 5, and index 5 has no item.
        for (int i = 0; i < PAGE_COUNT; i++) {
            // Absolute index into the list, for example page 1, slot 2 gives 1 * 3 + 2 = 5.
            int index = pos * PAGE_COUNT + i;
            LogUtil2.debug(TAG, "getPageView " + pos + ", pos:" + index);
            RenderCardPayload.ImageStructure poi = getImageItem(index);
            RestaurantViewHolder holder = new RestaurantViewHolder();
            View convertView = LayoutInflater.from(mContext).inflate(R.layout.view_item_restaurant, null);
            holder.sortText = (TextView) convertView.findViewById(R.id.tv_sort);
            holder.mTvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.distanceText = (TextView) convertView.findViewById(R.id.tv_dis);
            holder.addressText = (TextView) convertView.findViewById(R.id.tv_adr);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.rating_bar);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
            bindImageItem(holder, poi, index);

            // INVISIBLE rather than GONE keeps the empty slot's space, so a short last page keeps
            // the same height as a full one.
            if (poi == null) {
                convertView.setVisibility(View.INVISIBLE);
            }


            // The cast requires the root of view_item_restaurant to be a
            // GalderaCompoundRelativeLayout. The absolute index, not the slot number i, is what is
            // passed.
            super.addView(layout, (GalderaCompoundRelativeLayout)convertView, index);
        }

        return layout;
    }

    @Override
    public void setCurrentPage(int pageNumber) {
        this.mCurrentPage = pageNumber;
    }

    @Override
    public int getCurrentPage() {
        return mCurrentPage;
    }

    /**
     * Returns null for a null list, a negative index or one past the end; getPageView relies on
     * that null to blank out empty slots.
     */
    public RenderCardPayload.ImageStructure getImageItem(int position) {

        if(poiList != null && position < poiList.size() && position >=0)
            return poiList.get(position);

        return null;
    }

    /**
     * Built fresh for every row and never attached to the view, so it only carries view references
     * through a single bind.
     */
    static class RestaurantViewHolder {
        public TextView sortText;
        public TextView mTvName;
        public TextView distanceText;
        public TextView addressText;
        public RatingBar ratingBar;
        public TextView priceText;
    }

    /**
     * For a non-null item only the one-based position label is written, so index 4 shows "5" and
     * the other fields keep what the layout defines. A null item leaves the row untouched.
     */
    private void bindImageItem(RestaurantViewHolder holder, RenderCardPayload.ImageStructure listItem, int position) {
        if (listItem != null) {
            holder.sortText.setText("" + (position + 1));

        }
    }
}

/*
 * Splits a list of list items into pages of four, laid out side by side, for a paging container.
 * getPageCount gives the number of pages, and getPageView inflates one horizontal row of four item
 * views for a given page. Each item view gets a number, a title, a subtitle and an optional image
 * loaded through FrescoUtils. Slots past the end of the list stay in the row but are made
 * invisible. Each item goes to the base adapter's addView with its absolute list index, and the
 * current page number is only stored and returned.
 */
package com.baidu.galdera.dcs.card;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.image.FrescoUtils;
import com.baidu.che.codriver.dcs.payload.RenderCardPayload;
import com.baidu.che.codriver.ui.adapter.BaseCheckedItemAdapter;
import com.baidu.che.codriver.ui.adapter.GalderaSwitchPageAdapter;
import com.baidu.che.codriver.util.CoDriverUtil;
import com.baidu.che.codriver.widget.GalderaCompoundRelativeLayout;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ListCardAdapter extends BaseCheckedItemAdapter implements GalderaSwitchPageAdapter {

    private final static String TAG = "ListCardAdapter";
    /**
     * Item slots per page; page counting and index arithmetic both depend on it.
     */
    private final static int PAGE_COUNT = 4;
    private Context mContext;
    private List<RenderCardPayload.ListItem> poiList;
    /**
     * Written only through setCurrentPage, with no bounds check; it starts at 0.
     */
    private int mCurrentPage = 0;

    public ListCardAdapter(Context context, List<RenderCardPayload.ListItem> poiList) {
        mContext = context;
        this.poiList = poiList;

    }

    @Override
    public int getPageCount() {
        if (this.poiList != null && this.poiList.size() > 0) {
            LogUtil2.debug(TAG, "get " + " page count:" + poiList.size());
            // Integer division rounded up, e.g. 7 items: (7 + 3) / 4 = 2 pages.
            return (poiList.size() + PAGE_COUNT - 1) / PAGE_COUNT;
        }
        // A null or empty list gives zero pages.
        return 0;
    }

    @Override
    public View getPageView(int pos) {
        LinearLayout layout = new LinearLayout(mContext);
        // Items sit in one centred horizontal row; the vertical orientation set by the fragments
        // applies to the switching container, not to this row.
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
        layout.setPadding(0, 0, 0, CoDriverUtil.dp2px(mContext, 30f));
        layout.setLayoutParams(layoutParams);

        // Always PAGE_COUNT slots per page; with 6 items, page 1 covers indices 4 to 7, and 6 and
        // 7 have no item.
        for (int i = 0; i < PAGE_COUNT; i++) {
            // For example, page 2, slot 1 gives 2 * 4 + 1 = 9.
            int index = pos * PAGE_COUNT + i;
            LogUtil2.debug(TAG, "getPageView " + pos + ", pos:" + index);
            RenderCardPayload.ListItem poi = getListItem(index);
            ListCardAdapter.ListItemViewHolder holder = new ListCardAdapter.ListItemViewHolder();
            // A new item view is inflated for every slot on every call; earlier pages' views are
            // not reused.
            View convertView = LayoutInflater.from(mContext).inflate(R.layout.view_item_list_card, null);
            holder.itemImage = (SimpleDraweeView) convertView.findViewById(R.id.sdv_list_card_img);
            holder.numberText = (TextView) convertView.findViewById(R.id.tv_list_card_no);
            holder.mTvTitle = (TextView) convertView.findViewById(R.id.tv_list_card_title);
            holder.subtitleText = (TextView) convertView.findViewById(R.id.tv_list_card_subtitle);

            // Each item view requests wrap-content size with 8 dp margins on its left and right,
            // set before it is handed to addView.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = CoDriverUtil.dp2px(mContext, 8f);
            params.rightMargin = CoDriverUtil.dp2px(mContext, 8f);
            convertView.setLayoutParams(params);
            bindListItem(holder, poi, index);

            // INVISIBLE keeps the slot's width, so trailing empty slots do not shift the remaining
            // items toward the centre.
            if (poi == null) {
                convertView.setVisibility(View.INVISIBLE);
            }


            // The cast requires the root of view_item_list_card to be a
            // GalderaCompoundRelativeLayout.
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
     * Bounds-checked lookup: a null list, a negative index or one past the end all give null,
     * which marks an empty slot.
     */
    public RenderCardPayload.ListItem getListItem(int position) {

        if(poiList != null && position < poiList.size() && position >=0)
            return poiList.get(position);

        return null;
    }

    static class ListItemViewHolder {
        public SimpleDraweeView itemImage;
        public TextView numberText;
        public TextView mTvTitle;
        public TextView subtitleText;
    }

    /**
     * With a non-null item, the number label is one-based, so index 5 shows "6". An empty or null
     * title or content is written as an empty string instead of being skipped. A null item writes
     * nothing.
     */
    private void bindListItem(ListCardAdapter.ListItemViewHolder holder, RenderCardPayload.ListItem listItem, int position) {
        if (listItem != null) {
            holder.numberText.setText(String.valueOf(position + 1));
            if(!TextUtils.isEmpty(listItem.title)){
                holder.mTvTitle.setText(listItem.title);
            }else {
                holder.mTvTitle.setText("");
            }
            if(!TextUtils.isEmpty(listItem.content)){
                holder.subtitleText.setText(listItem.content);
            }else {
                holder.subtitleText.setText("");
            }
            // The image is loaded only when an image object with a non-empty src exists; otherwise
            // the drawee keeps its layout default.
            if (listItem.image != null && !TextUtils.isEmpty(listItem.image.src)) {
                // Requests the image resized to 150 by 150 and attaches the returned controller to
                // the drawee.
                AbstractDraweeController controller = FrescoUtils.loadResizedImage(holder.itemImage, listItem.image.src, 150, 150);
                holder.itemImage.setController(controller);
            }
        }

    }

}

/*
 * Shows a list of restaurant entries as pages of three rows, each row inflated from a layout and
 * filled with its index, name, price and address. The pager asks for the page count and for each
 * page view, and reports the shown page through setCurrentPage. setCurrentPage updates the surface
 * list model and pushes its text to the navigation service. A row click goes to the listener set
 * by setOnClickListener if there is one; otherwise it opens the entry's click URL, records a
 * statistic and closes the conversation.
 */
package com.baidu.che.codriver.module.phone;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.NaviServiceHolder;
import com.baidu.che.codriver.NaviSurfaceListModel;
import com.baidu.che.codriver.R;
import com.baidu.che.codriver.dcs.statistics.StatisticsManager;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.restaurant.payload.RestaurantPayload;
import com.baidu.che.codriver.ui.adapter.BaseCheckedItemAdapter;
import com.baidu.che.codriver.ui.adapter.GalderaSwitchPageAdapter;
import com.baidu.che.codriver.util.CoDriverUtil;
import com.baidu.che.codriver.widget.GalderaCompoundRelativeLayout;

import java.util.List;
import java.util.Locale;

public class PhoneAdapter extends BaseCheckedItemAdapter implements GalderaSwitchPageAdapter {
    // 当前页数
    private int mCurrentPage = 0;
    /**
     * Rows per page; the page count, row positions and page-view loop all depend on it.
     */
    private static final int PAGE_COUNT = 3;
    private static final String TAG = "PhoneAdapter";
    private Context mContext;
    private NaviSurfaceListModel mNaviSurfaceListModel;

    /**
     * May be null, which getItem and getPageCount treat as an empty list.
     */
    private List<RestaurantPayload.Restaurant> poiList;
    private OnClickListener mOnClickListener;

    public interface OnClickListener {
        void onClick(int position, RestaurantPayload.Restaurant data);
    }

    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    public PhoneAdapter(Context context, NaviSurfaceListModel naviSurfaceListModel, List<RestaurantPayload.Restaurant> poiList) {
        mContext = context;
        mNaviSurfaceListModel = naviSurfaceListModel;
        this.poiList = poiList;
    }

    /**
     * Returns null for a null list or any position outside 0 to size-1, which getPageView uses to
     * blank unused slots.
     */
    public RestaurantPayload.Restaurant getItem(int position) {
        if (poiList != null && position < poiList.size() && position >= 0) {
            return poiList.get(position);
        }
        return null;
    }

    private void fillData(ViewHolder viewHolder, RestaurantPayload.Restaurant item, int pos) {
        if (item != null) {
            // The shown index is 1-based over the whole list, so the first row of page 1 shows 4.
            viewHolder.sortView.setText(String.valueOf(pos + 1));
            if (!TextUtils.isEmpty(item.name)) {
                viewHolder.mTvName.setText(item.name);
            } else {
                viewHolder.mTvName.setText("");
            }
            // Non-positive prices hide the field; a price of 58 is shown as ¥58/人.
            if (item.price <= 0) {
                viewHolder.priceView.setVisibility(View.GONE);
            } else {
                viewHolder.priceView.setVisibility(View.VISIBLE);
                viewHolder.priceView.setText(String.format(Locale.getDefault(), "¥%d/人", item.price));
            }
            if (!TextUtils.isEmpty(item.address)) {
                viewHolder.addressView.setText(item.address);
            } else {
                viewHolder.addressView.setText("");
            }
        }
    }

    @Override
    public int getPageCount() {
        if (poiList != null && poiList.size() > 0) {
            LogUtil2.debug(TAG, "get  page count:" + poiList.size());
            // Rounds up, so 7 entries give (7+2)/3 = 3 pages; a null or empty list gives 0.
            return (poiList.size() + PAGE_COUNT - 1) / PAGE_COUNT;
        }
        return 0;
    }

    @Override
    public View getPageView(final int position) {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 0);
        layout.setPadding(0, 0, 0, CoDriverUtil.dp2px(mContext, 30));
        layout.setLayoutParams(lp);
        for (int i = 0; i < PAGE_COUNT; i++) {
            // Global position of the slot; for example, page 2 covers positions 6, 7 and 8.
            final int pos = position * PAGE_COUNT + i;
            LogUtil2.debug(TAG, "getPageView " + position + ", pos:" + pos);
            final RestaurantPayload.Restaurant item = getItem(pos);
            ViewHolder viewHolder = new ViewHolder();
            // The root of this layout must be a GalderaCompoundRelativeLayout, because it is cast
            // to that type when added below.
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.view_item_phone, null);
            viewHolder.sortView = contentView.findViewById(R.id.tv_sort);
            viewHolder.mTvName = contentView.findViewById(R.id.tv_name);
            viewHolder.distanceView = contentView.findViewById(R.id.tv_dis);
            viewHolder.addressView = contentView.findViewById(R.id.tv_adr);
            viewHolder.ratingBar = contentView.findViewById(R.id.rating_bar);
            viewHolder.priceView = contentView.findViewById(R.id.tv_price);
            fillData(viewHolder, item, pos);

            if (item != null) {
                LogUtil2.debug(TAG, " phone number:" + item.phoneNumber);
                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A set listener replaces the default action entirely, including the
                        // statistic and closing the conversation.
                        if (mOnClickListener != null) {
                            mOnClickListener.onClick(pos, item);
                            return;
                        }
                        PresenterManager.getInstance().getRestaurantPresenter().linkClick(item.click_url);
                        StatisticsManager.getInstance().clickListItem();
                        LogUtil2.debug(TAG, "getPageView page " + (position) + ", pos:" + pos + ", url " + item.click_url);
                        PresenterManager.getInstance().getConversationPresenter().closeConversation(3);
                    }
                });
            }
            // Slots past the end are still added but made invisible, so they keep their space and
            // a last page with one entry lays out like a full one.
            if (item == null) {
                contentView.setVisibility(View.INVISIBLE);
            }
            // The row is registered under its global list position, not its index within the page.
            super.addView(layout, (GalderaCompoundRelativeLayout) contentView, pos);
        }
        return layout;
    }

    @Override
    public void setCurrentPage(int position) {
        mCurrentPage = position;
        // Passes the page number with a fixed size of 3, matching PAGE_COUNT, and then sends the
        // model's string form to the navigation service.
        mNaviSurfaceListModel.showIndexModel(mCurrentPage, 3);
        String cardData = mNaviSurfaceListModel.toString();
        NaviServiceHolder.getInstance().updateData(cardData);
    }

    @Override
    public int getCurrentPage() {
        return mCurrentPage;
    }

    /**
     * Holds the row's views only while getPageView fills one row; a new holder is made for every
     * slot.
     */
    static class ViewHolder {
        public TextView sortView;
        public RatingBar ratingBar;
        public TextView priceView;
        public TextView distanceView;
        public TextView addressView;
        public TextView mTvName;
    }
}

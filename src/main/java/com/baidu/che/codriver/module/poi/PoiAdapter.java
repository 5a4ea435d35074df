package com.baidu.che.codriver.module.poi;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.che.codriver.module.poi.payload.Poi;
import com.baidu.che.codriver.ui.adapter.BaseCheckedItemAdapter;
import com.baidu.che.codriver.ui.adapter.GalderaSwitchPageAdapter;

import java.util.Collections;
import java.util.List;

/**
 * The place list of a voice card, three places a page, numbered through the whole list; a tap tells the listener
 * which place (and its index) was chosen.
 */
public class PoiAdapter extends BaseCheckedItemAdapter implements GalderaSwitchPageAdapter {
    public static final int ITEMS_PER_PAGE = 3;
    private final Context mContext;
    private List<Poi> mData = Collections.emptyList();
    private OnClickListener mListener;
    private int mCurrentPage;

    public interface OnClickListener {
        void onClick(int position, Poi data);
    }

    public PoiAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<Poi> data) {
        mData = data == null ? Collections.<Poi>emptyList() : data;
    }

    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getPageCount() {
        return (mData.size() + ITEMS_PER_PAGE - 1) / ITEMS_PER_PAGE;
    }

    @Override
    public View getPageView(int pageIndex) {
        LinearLayout page = new LinearLayout(mContext);
        page.setOrientation(LinearLayout.VERTICAL);
        int end = Math.min(mData.size(), (pageIndex + 1) * ITEMS_PER_PAGE);
        for (int i = pageIndex * ITEMS_PER_PAGE; i < end; i++) {
            final int index = i;
            final Poi poi = mData.get(i);
            TextView row = new TextView(mContext);
            row.setText((i + 1) + ". " + (TextUtils.isEmpty(poi.showName) ? poi.name : poi.showName));
            row.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onClick(index, poi);
                }
            });
            page.addView(row);
        }
        return page;
    }

    @Override
    public void setCurrentPage(int curPage) {
        mCurrentPage = curPage;
    }

    @Override
    public int getCurrentPage() {
        return mCurrentPage;
    }
}

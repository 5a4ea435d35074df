package com.baidu.che.codriver.module.train;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.che.codriver.ui.adapter.BaseCheckedItemAdapter;
import com.baidu.che.codriver.ui.adapter.GalderaSwitchPageAdapter;

import java.util.Collections;
import java.util.List;

/**
 * The train list card, three trains a page; a row (or "the n-th" by voice) opens that train's seats.
 */
public class TrainListAdapter extends BaseCheckedItemAdapter implements GalderaSwitchPageAdapter {
    public static final int ITEMS_PER_PAGE = 3;
    private final Context mContext;
    private final OnItemClickListener mListener;
    private final TrainTicketPayload mPayload;
    private final List<TrainTicketPayload.TrainTicketStructure> mTickets;
    private int mCurrentPage;

    public TrainListAdapter(Context context, OnItemClickListener listener, TrainTicketPayload payload) {
        mContext = context;
        mListener = listener;
        mPayload = payload;
        mTickets = payload == null || payload.trainTickets == null
                ? Collections.<TrainTicketPayload.TrainTicketStructure>emptyList() : payload.trainTickets;
    }

    @Override
    public int getPageCount() {
        return (mTickets.size() + ITEMS_PER_PAGE - 1) / ITEMS_PER_PAGE;
    }

    @Override
    public View getPageView(int pageIndex) {
        LinearLayout page = new LinearLayout(mContext);
        page.setOrientation(LinearLayout.VERTICAL);
        int end = Math.min(mTickets.size(), (pageIndex + 1) * ITEMS_PER_PAGE);
        for (int i = pageIndex * ITEMS_PER_PAGE; i < end; i++) {
            final int index = i;
            TextView row = new TextView(mContext);
            row.setText((i + 1) + ". " + model(i).getSummary());
            row.setOnClickListener(v -> selectIndex(index));
            page.addView(row);
        }
        return page;
    }

    private TrainDetailViewModel model(int index) {
        return new TrainDetailViewModel(mTickets.get(index), mPayload.departureDate, mPayload.token);
    }

    /** Chooses the train at this index of the whole list; an index past the list is ignored. */
    public void selectIndex(int index) {
        if (index >= 0 && index < mTickets.size() && mListener != null) {
            mListener.onItemClick(index, model(index));
        }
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

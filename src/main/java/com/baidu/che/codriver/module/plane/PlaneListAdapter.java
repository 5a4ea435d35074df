package com.baidu.che.codriver.module.plane;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.che.codriver.ui.adapter.BaseCheckedItemAdapter;
import com.baidu.che.codriver.ui.adapter.GalderaSwitchPageAdapter;

import java.util.Collections;
import java.util.List;

/**
 * The plane ticket list card, three flights a page; a row (or "the n-th" by voice) opens that ticket.
 */
public class PlaneListAdapter extends BaseCheckedItemAdapter implements GalderaSwitchPageAdapter {
    public static final int ITEMS_PER_PAGE = 3;
    private final Context mContext;
    private final OnItemClickListener mListener;
    private final List<PlanePayload.PlaneTicketStructure> mTickets;
    private int mCurrentPage;

    public PlaneListAdapter(Context context, OnItemClickListener listener,
                            List<PlanePayload.PlaneTicketStructure> tickets) {
        mContext = context;
        mListener = listener;
        mTickets = tickets == null ? Collections.<PlanePayload.PlaneTicketStructure>emptyList() : tickets;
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
            PlanePayload.PlaneTicketStructure t = mTickets.get(i);
            TextView row = new TextView(mContext);
            row.setText((i + 1) + ". " + t.airlineAbbrev + " " + t.flightNo + "  " + t.departTime + " "
                    + t.departAirportName + " → " + t.arrivalTime + " " + t.arrivalAirportName
                    + "  ￥" + t.economyCabinPrice);
            row.setOnClickListener(v -> selectIndex(index));
            page.addView(row);
        }
        return page;
    }

    /** Chooses the ticket at this index of the whole list; an index past the list is ignored. */
    public void selectIndex(int index) {
        if (index >= 0 && index < mTickets.size() && mListener != null) {
            mListener.onItemClick(index, mTickets.get(index));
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

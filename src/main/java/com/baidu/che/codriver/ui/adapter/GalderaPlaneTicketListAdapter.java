/*
 * Pages flight search results into vertical lists of three ticket rows, each inflated from a
 * layout and filled from a PlaneTicketListModel. The page count comes from the model's total
 * count. Each row asks the model for the PlaneInfo at its absolute index, and a null answer leaves
 * that slot out. setData must run before getPageView and the page accessors; only getPageCount
 * tolerates a null model.
 */
package com.baidu.che.codriver.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.che.codriver.protocol.data.nlp.PlaneTicketData;
import com.baidu.che.codriver.ui.model.PlaneTicketListModel;
import com.baidu.che.codriver.widget.GalderaCompoundRelativeLayout;

/**
 * 机票查询结果列表
 */

public class GalderaPlaneTicketListAdapter extends GalderaBaseCheckedItemAdapter implements GalderaSwitchPageAdapter {
    public static final int ITEMS_PER_PAGE = 3;
    private PlaneTicketListModel mData;
    /**
     * Created once from the constructor's context and reused for every row.
     */
    private LayoutInflater mInflater;
    private Context mContext;

    public GalderaPlaneTicketListAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setData(PlaneTicketListModel list) {
        mData = list;
    }

    @Override
    public int getPageCount() {
        if (mData != null) {
            // Integer ceiling: a total of 7 gives 7 % 3 = 1, so 7 / 3 + 1 = 3 pages, while 6 gives
            // exactly 2.
            return (mData.getTotalCount() % ITEMS_PER_PAGE == 0 ? (mData.getTotalCount() / ITEMS_PER_PAGE) : (mData.getTotalCount() / ITEMS_PER_PAGE + 1));
        }
        return 0;
    }

    @Override
    public View getPageView(int pageIndex) {
        View view;
        TextView tvNo;
        TextView tvDepTime;
        TextView tvDepTerminal;
        TextView tvAirline;
        TextView tvPlaneType;
        TextView tvArvTime;
        TextView tvArvTerminal;
        TextView tvPrice;
        TextView tvCount;
        View viewSep;

        LinearLayout pageView = new LinearLayout(mContext);
        pageView.setOrientation(LinearLayout.VERTICAL);
        pageView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 0));
        //每页显示三个
        for (int i = 0; i < ITEMS_PER_PAGE; i++) {
            // Absolute index into the full result list; page 2, row 1 reads index 7.
            final int index = pageIndex * ITEMS_PER_PAGE + i;
            view = mInflater.inflate(R.layout.plane_ticket_layout_item, null);
            tvNo = (TextView) view.findViewById(R.id.tv_no);
            tvDepTime = (TextView) view.findViewById(R.id.tv_dep_time);
            tvDepTerminal = (TextView) view.findViewById(R.id.tv_dep_terminal);
            tvAirline = (TextView) view.findViewById(R.id.tv_airline);
            tvPlaneType = (TextView) view.findViewById(R.id.tv_plane_type);
            tvArvTime = (TextView) view.findViewById(R.id.tv_arv_time);
            tvArvTerminal = (TextView) view.findViewById(R.id.tv_arv_terminal);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
            tvCount = (TextView) view.findViewById(R.id.tv_count);
            viewSep = view.findViewById(R.id.view_sep);
            PlaneTicketData.PlaneInfo planeInfo = mData.getPlaneInfo(index);
            if (planeInfo != null) {
                // The number shown is one-based.
                tvNo.setText(index + 1 + "");
                tvDepTime.setText(planeInfo.departTimeHm);
                tvDepTerminal.setText(planeInfo.departAirportName + planeInfo.departTerminal);
                tvAirline.setText(planeInfo.airlineAbbrev + planeInfo.flightNo);
                tvPlaneType.setText(planeInfo.flightType);
                tvArvTime.setText(planeInfo.arrivalTimeHm);
                tvArvTerminal.setText(planeInfo.arrivalAirportName + planeInfo.arrivalTerminal);
                // No decimals, rounded half up, so 899.6 prints as ¥900.
                tvPrice.setText(String.format("¥%.0f", planeInfo.getPrice()));
                // Ten or more seats shows as plenty, in white. Fewer seats show the remaining
                // count in the color_ff3333 color; for example, 3 tickets give 剩3张.
                if (planeInfo.getTicketCount() >= 10) {
                    tvCount.setText("充足");
                    tvCount.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    tvCount.setText("剩" + planeInfo.getTicketCount() + "张");
                    tvCount.setTextColor(mContext.getResources().getColor(R.color.color_ff3333));
                }
                // No separator is drawn after the third row, or after the last available ticket,
                // which is found by looking one index ahead.
                if (i == 2 || mData.getPlaneInfo(index + 1) == null) {
                    viewSep.setVisibility(View.GONE);
                }
                addView(pageView, (GalderaCompoundRelativeLayout) view, index);
            } else {
                // A missing ticket is never added to the page, so a short last page simply holds
                // fewer rows.
                view.setVisibility(View.GONE);
            }
        }
        return pageView;
    }

    @Override
    public void setCurrentPage(int currentPage) {
        // The page index lives on the model, so anything holding the same model shares it.
        mData.curPage = currentPage;
    }

    @Override
    public int getCurrentPage() {
        return mData.curPage;
    }
}

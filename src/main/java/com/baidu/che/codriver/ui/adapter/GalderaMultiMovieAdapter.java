/*
 * Builds horizontal pages of cinema bill views for a paging widget, three items per page, from the
 * CinemaData list given to setData. setData must run before getPageCount or getPageView, since
 * both read mData.list directly. Each page is built fresh when requested. A short last page is
 * padded with blank views so the items keep equal widths. A click hands the tapped CinemaBean to
 * the listener. The current page index is stored on the data object, not on the adapter.
 */
package com.baidu.che.codriver.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.galdera.R;
import com.baidu.galdera.core.DisplayUtil;
import com.baidu.che.codriver.protocol.data.nlp.CinemaData;
import com.baidu.che.codriver.widget.GalderaCinemaBillView;

public class GalderaMultiMovieAdapter implements GalderaSwitchPageAdapter {
    private CinemaData mData;
    private Context mContext;
    public static final int ITEMS_PER_PAGE = 3;

    private OnItemClickListener itemClickListener;

    public GalderaMultiMovieAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(CinemaData data, OnItemClickListener onItemClickListener){
        this.mData = data;
        this.itemClickListener = onItemClickListener;
    }

    @Override
    public int getPageCount() {
        // Float division, then ceiling: 7 cinemas give 7 / 3f = 2.33, so 3 pages, and an empty
        // list gives 0.
        return (int)Math.ceil(mData.list.size() / ((float)ITEMS_PER_PAGE));
    }

    @Override
    public View getPageView(int pageIndex) {
        int viewNum = ITEMS_PER_PAGE;
        if (pageIndex == getPageCount() - 1){
            // Only the last page can hold fewer than three items; with 7 cinemas, page 2 gets 7 -
            // 2 * 3 = 1 item.
            viewNum = mData.list.size() - pageIndex * ITEMS_PER_PAGE;
        }
        LinearLayout pageView = new LinearLayout(mContext);
        pageView.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams pageParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        pageParams.weight = 0;
        pageView.setLayoutParams(pageParams);
        LinearLayout.LayoutParams params = pageParams;
        for (int i = 0; i < viewNum; i++){
            GalderaCinemaBillView item = new GalderaCinemaBillView(mContext);
            // Zero width with weight 1 splits the row evenly among the three slots.
            params = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 1f;
            params.setMargins(0, DisplayUtil.DU().dip2px(15), 0, 0);
            item.setLayoutParams(params);

            // Add content
            CinemaData.CinemaBean cinema = mData.list.get(pageIndex * ITEMS_PER_PAGE + i);
            // The holder comes from the view's tag. When it is absent, the item is still added and
            // clickable but shows no title, score or poster.
            GalderaCinemaBillView.ViewHolder holder = (GalderaCinemaBillView.ViewHolder) item.getTag(R.string.key_cinema_holder);

            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so a null listener makes the click do
                    // nothing.
                    if(itemClickListener != null){
                        itemClickListener.onItemClick(cinema);
                    }
                }
            });

            if (holder != null){
                holder.setTitle(cinema.name);
                holder.setScore(cinema.score);
                holder.setImageUrl(cinema.post);
            }
            pageView.addView(item);
        }

        // Add empty view, sharing the layout params of the last item
        int emptyMovieNum = ITEMS_PER_PAGE - viewNum;
        // The filler views reuse the last item's params (weight 1). In the 7-cinema example, the
        // single item stays one third wide next to two fillers.
        if (emptyMovieNum > 0){
            for (int i = 0; i < emptyMovieNum; i++){
                View emptyView = new View(mContext);
                emptyView.setLayoutParams(params);
                pageView.addView(emptyView);
            }
        }

        pageView.setBackgroundColor(Color.parseColor("#0FFFFFFF"));
        return pageView;
    }

    @Override
    public void setCurrentPage(int currentPage) {
        mData.curPage = currentPage;
    }

    @Override
    public int getCurrentPage() {
        return mData.curPage;
    }

    public interface OnItemClickListener {
        void onItemClick(CinemaData.CinemaBean cinemaBean);
    }
}

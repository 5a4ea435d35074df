/*
 * Shows cinema data as pages of up to five posters in a horizontal row. Each poster is a
 * CinemaBillView filled with a name, score, poster address and a number counted across all pages.
 * The page count and the last page's size both come from the list in the model set by setData, and
 * the current page is kept in that model.
 */
package com.baidu.che.codriver.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.che.codriver.R;
import com.baidu.che.codriver.protocol.data.nlp.CinemaData;
import com.baidu.che.codriver.util.CoDriverUtil;
import com.baidu.che.codriver.widget.CinemaBillView;

public class MultiMovieAdapter implements GalderaSwitchPageAdapter {

    private Context mContext; // 上下文
    private CinemaData mData;
    public static final int ITEMS_PER_PAGE = 5;

    public MultiMovieAdapter(Context context) {
        mContext = context;
    }

    public void setData(CinemaData data) {
        mData = data;
    }

    @Override
    public int getPageCount() {
        return (int) Math.ceil(mData.list.size() / (float) ITEMS_PER_PAGE);
    }

    @Override
    public View getPageView(int pageIndex) {
        int itemsPerPage = ITEMS_PER_PAGE;
        // The last page holds the remainder: 12 items give 3 pages, and the last holds 12 - 2*5 =
        // 2.
        if (pageIndex == getPageCount() - 1) {
            itemsPerPage = mData.list.size() - pageIndex * ITEMS_PER_PAGE;
        }
        LinearLayout mListLayout = new LinearLayout(mContext);
        mListLayout.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 0);
        mListLayout.setLayoutParams(params);

        for (int index = 0; index < itemsPerPage; index++) {
            CinemaBillView cinemaBillView = new CinemaBillView(mContext);
            // A lone poster gets a 170 dp left margin. Since params are the row's own layout
            // params, this shifts the whole row.
            if (itemsPerPage == 1) {
                params.setMargins(CoDriverUtil.dp2px(mContext, 170), 0, 0, 0);
            }
            CinemaData.CinemaBean bean = mData.list.get(pageIndex * ITEMS_PER_PAGE + index);
            // Fields are set only when the view carries its holder under the key tag; otherwise
            // the poster is added unfilled.
            CinemaBillView.ViewHolder holder = (CinemaBillView.ViewHolder) cinemaBillView.getTag(R.string.key_cinema_holder);
            if (null != holder) {
                holder.setTitle(bean.name);
                holder.setScore(bean.score);
                holder.setImageUrl(bean.post);
                // Numbering is one-based and runs across pages, so page 1's first poster is number
                // 6.
                holder.setmIndexTv(pageIndex * ITEMS_PER_PAGE + index + 1);
            }
            mListLayout.addView(cinemaBillView);
        }

        return mListLayout;
    }

    @Override
    public void setCurrentPage(int curPage) {
        mData.curPage = curPage;
    }

    @Override
    public int getCurrentPage() {
        return mData.curPage;
    }
}

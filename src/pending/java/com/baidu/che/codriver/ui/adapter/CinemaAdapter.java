/*
 * Lays out cinema entries in rows of three for a paged list: getCount gives the number of rows and
 * getView builds one row. Each cell is a CinemaBillView filled from the matching entry. A short
 * last row is padded with empty views so its cells keep the same width. The current page is stored
 * on the CinemaData object, so setData must come before any other call.
 */
package com.baidu.che.codriver.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.galdera.R;
import com.baidu.che.codriver.protocol.data.nlp.CinemaData;
import com.baidu.che.codriver.util.AppContext;
import com.baidu.che.codriver.widget.CinemaBillView;

/**
 * 查电影票的CinemaData的适配器
 */

public class CinemaAdapter implements AdapterDataProvider {
    public static final int COLUMNS = 3;

    private Context context;
    private CinemaData data;

    public CinemaAdapter(Context context) {
        this.context = context;
    }

    public void setData(CinemaData data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        // Rounds up: 7 entries give ceil(7 / 3.0) = 3 rows.
        return (int) Math.ceil(data.list.size() / (float) COLUMNS);
    }

    @Override
    public View getView(int pos) {

        int count = COLUMNS;
        // Only the last row can be short: with 7 entries, row 2 holds 7 - 2 * 3 = 1 entry.
        if (pos == getCount() - 1) {
            count = data.list.size() - pos * COLUMNS;
        }

        LinearLayout line = new LinearLayout(context);
        line.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0);
        line.setLayoutParams(params);

        for (int i = 0; i < count; i++) {
            CinemaBillView billView = new CinemaBillView(context);
            params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            params.setMargins(0, AppContext.dpToPx(context, 15.0f), 0, 0);
            billView.setLayoutParams(params);

            //设置信息
            CinemaData.CinemaBean item = data.list.get(pos * COLUMNS + i);
            // The name, score and poster are filled in only when the bill view carries a holder
            // under this tag key.
            CinemaBillView.ViewHolder holder = (CinemaBillView.ViewHolder) billView.getTag(R.string.key_cinema_holder);
            if (holder != null) {
                holder.setName(item.name);
                holder.setScore(item.score);
                holder.setPost(item.post);
            }

            line.addView(billView);
        }

        // The padding views reuse the last cell's weight-1 params, so a row with 1 entry gets two
        // blanks, each a third of the width.
        int emptyNum = COLUMNS - count;
        if (emptyNum > 0) {
            for (int i = 0; i < emptyNum; i++) {
                View view = new View(context);
                view.setLayoutParams(params);
                line.addView(view);
            }
        }

        line.setBackgroundColor(Color.parseColor("#0FFFFFFF"));

        return line;
    }


    @Override
    public void setCurPage(int curPage) {
        // The page is kept on data, so anything else holding the same CinemaData sees it.
        data.curPage = curPage;
    }

    @Override
    public int getCurPage() {
        return data.curPage;
    }

}

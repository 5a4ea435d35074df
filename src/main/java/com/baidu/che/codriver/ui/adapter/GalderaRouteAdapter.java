/*
 * Lays out place search results as pages of three entries for a paged route card. Each entry shows
 * a numbered name, an address, a distance and, optionally, a nested list of child points. setData
 * must come first: it keeps the model, whose curPage field holds the current page, and caches the
 * result list that getPageCount and getPageView read. Each row passes a tap to the
 * GalderaOnItemClickListener with its Place.Result, and rows are attached through the base class's
 * addView along with their absolute index.
 */
package com.baidu.che.codriver.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.galdera.adpter.RoutePoiAdapter;
import com.baidu.galdera.core.DisplayUtil;
import com.baidu.che.codriver.R;
import com.baidu.che.codriver.protocol.data.Place;
import com.baidu.che.codriver.ui.model.RouteConversationModel;
import com.baidu.che.codriver.vr.command.GalderaOnItemClickListener;
import com.baidu.che.codriver.widget.GalderaCompoundRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class GalderaRouteAdapter extends GalderaBaseCheckedItemAdapter implements GalderaSwitchPageAdapter {

    /**
     * Rows per page; also the number of child points per nested row.
     */
    private static final int ITEMS_PER_PAGE = 3;
    /**
     * Cap on how many nested rows of child points one entry keeps.
     */
    private static final int ITEMS_PER_PAGE_ABNORMAL = 2;

    private Context mContext; // 上下文
    private LayoutInflater mInflater; // 布局工厂
    private GalderaOnItemClickListener mItemClickListener;
    private RouteConversationModel mData;
    private List<Place.Result> mResults;

    public GalderaRouteAdapter(Context context, GalderaOnItemClickListener itemClickListener) {
        mContext = context;
        mItemClickListener = itemClickListener;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getPageCount() {
        // Pages round up: 7 results give ceil(7/3.0) = 3 pages, with the last holding one entry.
        // An empty list gives zero pages.
        return (int) Math.ceil(mResults.size() / (float) ITEMS_PER_PAGE);
    }

    @Override
    public View getPageView(int pageIndex) {
        LinearLayout mListLayout = new LinearLayout(mContext);
        mListLayout.setOrientation(LinearLayout.VERTICAL);
        mListLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 0));

        for (int index = 0; index < ITEMS_PER_PAGE; index++) {
            View categoryView = mInflater.inflate(R.layout.route_layout_item, null);
            // Absolute index into mResults. Page 2, slot 1 maps to 2*3+1 = 7, and i+1 is the
            // number shown before the name.
            final int i = (pageIndex) * ITEMS_PER_PAGE + index;
            TextView title = (TextView) categoryView.findViewById(R.id.route_layout_item_title);
            TextView subTitle = (TextView) categoryView.findViewById(R.id.route_layout_item_subtitle);
            TextView km = (TextView) categoryView.findViewById(R.id.route_layout_item_distance);
            ListView listView = (ListView) categoryView.findViewById(com.baidu.galdera.R.id.route_layout_item_childrens);
            View line = categoryView.findViewById(com.baidu.galdera.R.id.route_layout_item_line);
            if (i < mResults.size()) {
                title.setText((i + 1) + ". " + mResults.get(i).name);
                subTitle.setText(mResults.get(i).address);
                km.setText(mInflater.getContext().getResources()
                        .getString(R.string.route_command_distance, "" + mResults.get(i).distance));
                categoryView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null) {
                            // Uses the captured index i, so each row reports its own result even
                            // though the loop variable moves on.
                            mItemClickListener.onItemClick((mResults.get(i)));
                        }
                    }
                });
                List<Place.Children> childrens = mResults.get(i).detailInfo.childrens;
                // Child points are grouped three per nested row, keeping at most two rows. The
                // list height is fixed at 32 dp per row so it shows fully inside the outer layout;
                // for example, 5 children give 2 rows and 64 dp.
                if (childrens != null && childrens.size() > 0) {
                    List<List<Place.Children>> childrensList = getChildrensData(childrens);
                    RoutePoiAdapter childrensAdapter = new RoutePoiAdapter(mContext, childrensList);
                    ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
                    layoutParams.height = DisplayUtil.getInstance().dip2px(childrensList.size() * 32);
                    listView.setLayoutParams(layoutParams);
                    listView.setAdapter(childrensAdapter);
                    listView.setVisibility(View.VISIBLE);
                } else {
                    listView.setVisibility(View.GONE);
                }

                addView(mListLayout, (GalderaCompoundRelativeLayout) categoryView, i);
            } else if (index > 0) {
                addView(mListLayout, (GalderaCompoundRelativeLayout) categoryView, i);
            }

            // With a single page, the divider's right margin is set to zero.
            if (this.getPageCount() == 1) {
                ((RelativeLayout.LayoutParams) line.getLayoutParams()).rightMargin = 0;
            }
            // The third row's divider is hidden because it is the last row on the page.
            if (index == 2) {
                line.setVisibility(View.INVISIBLE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
        }

        return mListLayout;
    }

    private List<List<Place.Children>> getChildrensData(List<Place.Children> childrenList) {
        return splitList(childrenList, ITEMS_PER_PAGE);
    }

    private List<List<Place.Children>> splitList(List<Place.Children> list, int pagesize) {
        int listSize = list.size();
        // Integer ceiling: 7 items with size 3 give (7+2)/3 = 3 chunks, covering [0,3), [3,6) and
        // [6,7).
        int page = (listSize + (pagesize - 1)) / pagesize;// 页数
        List<List<Place.Children>> listArray = new ArrayList<List<Place.Children>>(page);// 建立保存分页数据集合
        for (int i = 0; i < page; i++) { // 按照页数遍历
            int fromIndex = i * pagesize; // 开始位置
            int toIndex = (i + 1) * pagesize >= listSize ? listSize : (i + 1) * pagesize;// 结束位置
            // subList returns views backed by the input list, so the chunks change if that list
            // does.
            listArray.add(list.subList(fromIndex, toIndex));// 开始---结束

        }
        // 最多保留两页
        return listArray.size() > ITEMS_PER_PAGE_ABNORMAL ? listArray.subList(0, ITEMS_PER_PAGE_ABNORMAL) : listArray;
    }

    public void setData(RouteConversationModel data) {
        mData = data;
        // Caches the list returned now, so a later replacement of the model's results is not seen
        // without calling setData again.
        mResults = data.getResults();
    }

    @Override
    public void setCurrentPage(int curPage) {
        // Page state lives in the shared model, not in this adapter.
        mData.curPage = curPage;
    }

    @Override
    public int getCurrentPage() {
        return mData.curPage;
    }
}

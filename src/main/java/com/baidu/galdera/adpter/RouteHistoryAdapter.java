/*
 * Shows saved route plans as one text line per row, built from each RouteHistoryModel's start, via
 * and end points and joined with " - ". The adapter keeps its own list, copied from what the
 * constructor or update hands in. getView inflates a fresh row on every call.
 */
package com.baidu.galdera.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.galdera.util.ListUtils;
import com.baidu.navi.route.RouteHistoryModel;
import com.baidu.navisdk.model.datastruct.SearchPoi;

import java.util.ArrayList;
import java.util.List;

public class RouteHistoryAdapter extends BaseAdapter {
    private Context mContext;
    private List<RouteHistoryModel> historyList;
    private SearchPoi mStartPoi;
    private List<SearchPoi> mViaPoints;
    private SearchPoi endPoi;

    public RouteHistoryAdapter(Context ctx, List<RouteHistoryModel> datas) {
        this.mContext = ctx;
        historyList = new ArrayList<RouteHistoryModel>();
        if (ListUtils.isNotEmpty(datas)) {
            historyList.addAll(datas);
        }
    }

    /**
     * An empty or null list is ignored, so the previous history stays shown. Callers still need
     * notifyDataSetChanged for the list to redraw.
     */
    public void update(List<RouteHistoryModel> newHistoryList) {
        if (ListUtils.isNotEmpty(newHistoryList)) {
            historyList.clear();
            historyList.addAll(newHistoryList);
        }
    }

    @Override
    public int getCount() {
        return null == historyList ? 0 : historyList.size();
    }

    @Override
    public Object getItem(int postion) {
        return historyList.get(postion);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RouteHistoryModel routeHistoryModel;

        // convertView is not reused, so every call inflates a new row view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.listview_item_route_plan_history, parent, false);
        TextView routePlanDetailTxtView = (TextView) view.findViewById(R.id.tv_route_plan_detail);
        StringBuilder sb = new StringBuilder();

        // 组装全路线条目的明细数据
        routeHistoryModel = (RouteHistoryModel) getItem(position);
        // 起点
        mStartPoi = routeHistoryModel.getStartPoi();
        // A missing start point and one already named 我的位置 both print that same fixed
        // current-location label.
        if (mStartPoi == null) {
            sb.append("我的位置 - ");
        } else if (mStartPoi.mName.equals("我的位置")) {
            sb.append("我的位置 - ");
        } else {
            sb.append(mStartPoi.mName + " - ");
        }

        // 途经点
        mViaPoints = routeHistoryModel.getViaList();
        if (mViaPoints != null) {
            for (SearchPoi via : mViaPoints) {
                sb.append(via.mName + " - ");
            }
        }

        // 终点
        endPoi = routeHistoryModel.getEndPoi();
        // For example, no start, one via point "A" and end "B" gives "我的位置 - A - B". With no end
        // point the text ends in " - ".
        if (endPoi != null) {
            sb.append(endPoi.mName);
        }
        routePlanDetailTxtView.setText(sb.toString());
        return view;
    }
}

/*
 * Turns each route history entry into one line of text that joins the start, the via points and
 * the end with " - ". A new row is inflated on every getView call, and the text is rebuilt from
 * the entry's points each time.
 */
package com.baidu.carlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.navi.route.RouteHistoryModel;
import com.baidu.navisdk.model.datastruct.SearchPoi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RouteHistoryAdapter extends BaseAdapter {

	private List<RouteHistoryModel> routes = new ArrayList<RouteHistoryModel>();
	private Context context;
	private SearchPoi startPoi;
	private List<SearchPoi> viaPoints;
	private SearchPoi endPoi;

	public RouteHistoryAdapter(Context context,List<RouteHistoryModel> routes) {
		this.context = context;
		// Replaces the default empty list with the caller's list, so a null argument makes
		// getCount throw.
		this.routes = routes;
	}

	@Override
	public int getCount() {
		return routes.size();
	}

	@Override
	public Object getItem(int position) {
		return routes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.listview_item_route_plan_history, parent, false);
		TextView textView = (TextView) view.findViewById(R.id.tv_route_plan_detail);
		StringBuilder sb = new StringBuilder();
		RouteHistoryModel routeHistoryModel = routes.get(position);
		// startPoi, viaPoints and endPoi are overwritten on every call and hold only the entry
		// being bound.
		startPoi = routeHistoryModel.getStartPoi();
		// A missing start point and a start point already named with the fixed label both produce
		// the same label prefix.
		if (startPoi == null) {
			sb.append("我的位置 - ");
		} else {
			if (startPoi.mName.equals("我的位置")) {
				sb.append("我的位置 - ");
			} else {
				sb.append(startPoi.mName + " - ");
			}
		}
		// Via points are appended in list order, each followed by the separator. For start A, via
		// B and end C the text is "A - B - C".
		viaPoints = routeHistoryModel.getViaList();
		if (viaPoints != null) {
			for (Iterator<SearchPoi> iterator = viaPoints.iterator(); iterator
					.hasNext();) {
				SearchPoi searchPoi = iterator.next();
				sb.append(searchPoi.mName + " - ");
			}
		}
		endPoi = routeHistoryModel.getEndPoi();
		// With no end point, the text ends in a trailing " - ".
		if (endPoi != null) {
			sb.append(endPoi.mName);
		}
		textView.setText(sb.toString());
		return view;
	}
}

/*
 * Mutable holder for a route's start point, end point and via points as SearchPoi values; every
 * field starts null, and the setters store the given references without copying.
 */
package com.baidu.navi.route;

import com.baidu.navisdk.model.datastruct.SearchPoi;

import java.util.List;

public class RouteHistoryModel {
	private SearchPoi mStartPoi;
	private SearchPoi mEndPoi;
	private List<SearchPoi> mViaList;
	
	public SearchPoi getStartPoi() {
		return mStartPoi;
	}
	public void setStartPoi(SearchPoi startPoi) {
		this.mStartPoi = startPoi;
	}
	public SearchPoi getEndPoi() {
		return mEndPoi;
	}
	public void setEndPoi(SearchPoi endPoi) {
		this.mEndPoi = endPoi;
	}
	public List<SearchPoi> getViaList() {
		return mViaList;
	}
	public void setViaList(List<SearchPoi> viaList) {
		this.mViaList = viaList;
	}
}

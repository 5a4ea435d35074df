/*
 * Keeps an ordered list of map points built from place results and marks which ones belong to the
 * current page. It can render the list as a JSON object of the form {"search_point":[...]} for the
 * map.
 */
package com.baidu.che.codriver;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.protocol.data.Place;

import java.util.ArrayList;
import java.util.List;

public class NaviSurfaceListModel {
    private static final String TAG = "NaviSurfaceListModel";
    private List<NaviSurfaceModel> list;

    public NaviSurfaceListModel() {
        list = new ArrayList<>();
    }

    public void parsePlaceData(List<Place.Result> results) {
        NaviSurfaceModel model;
        // Appends to the existing points and does not clear them. Every result and its location
        // must be non-null, or this throws NullPointerException.
        for (Place.Result result : results) {
            model = new NaviSurfaceModel(result.name, result.location.lng, result.location.lat);
            list.add(model);
        }
    }

    public void addNaviSurfaceModel(NaviSurfaceModel naviSurfaceModel) {
        if(naviSurfaceModel == null) {
            return;
        }
        list.add(naviSurfaceModel);
    }
    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        sb.append("{\"search_point\":[");
        boolean first = true;
        for (int i = 0; i < list.size(); i++) {
            NaviSurfaceModel model = list.get(i);
            // Points with no name, or with lng or lat exactly -1.0, are left out, and commas go
            // only between emitted items. For example, points A, B and C where B has lat -1.0 give
            // {"search_point":[A,C]}.
            if(model.destination != null  && model.lng != -1.0  && model.lat != -1.0) {
                if(!first) {
                    sb.append(",");
                }
                first = false;
                sb.append(model.toString());
            }
        }
        sb.append("]}");
        return sb.toString();
    }

    /**
     * Page-based: page 2 with 5 items per page marks indices 10 to 14. Indices past the end are
     * skipped quietly.
     */
    public void showIndexModel(int pageIndex, int itemPerPage) {
        hideAllPoint();
        LogUtil2.d(TAG, "position = " + pageIndex + ", itemPerPage = " + itemPerPage);
        for (int i = 0; i < itemPerPage; i++) {
            showIndexModel(pageIndex * itemPerPage + i);
        }
    }
    public void showIndexModels(int startIndex, int itemPerPage) {
        // Hides everything first, so only the requested range stays marked.
        hideAllPoint();
        LogUtil2.d(TAG, "startIndex = " + startIndex + ", count = " + itemPerPage);
        for (int i = 0; i < itemPerPage; i++) {
            showIndexModel(startIndex + i);
        }
    }

    private void showIndexModel(int position) {
        if (list == null || list.size() == 0 || position > list.size() - 1 || position < 0) {
            return;
        }
        if (!list.get(position).isShow) {
            LogUtil2.d(TAG, "changed index = " + position);
        }
        list.get(position).isShow = true;
    }

    public void hideAllPoint() {
        LogUtil2.d(TAG, "hide");
        if (list == null || list.size() == 0) {
            return;
        }
        for (NaviSurfaceModel model : list) {
            model.isShow = false;
        }
    }
}

/*
 * Carries the data bound to one row of the route detail list: a mark telling the row kind, the
 * index of the current route, the step wrapper for that row, and two lists of step info maps.
 * RouteDetailContentView reads the mark, the route index and the steps to fill a step row.
 * RouteDetailTaxiView reads only the route index to show a taxi price.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.routedetail;

import com.baidu.navisdk.module.routeresult.logic.calcroute.model.DetailPageStepsWrapper;
import com.baidu.navisdk.ui.widget.recyclerview.BaseCellData;

import java.util.HashMap;
import java.util.List;

public class RouteDetailCellData extends BaseCellData {

    /**
     * title:0
     * 起点：1
     * 普通cell：2
     * 终点：3
     */
    private int mark;
    /**
     * Index of the route being shown. The views pass it to CarsUtils to check for a taxi price and
     * to fetch it.
     */
    private int curRouteIndex;
    private DetailPageStepsWrapper steps;
    private List<HashMap<String, Object>> stepsInfoList;
    private List<HashMap<String, Object>> stepsInfoListFull;


    public RouteDetailCellData(String identifier) {
        super(identifier);
    }

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public int getCurRouteIndex() {
        return curRouteIndex;
    }

    public void setCurRouteIndex(int curRouteIndex) {
        this.curRouteIndex = curRouteIndex;
    }

    public DetailPageStepsWrapper getSteps() {
        return steps;
    }

    public void setSteps(DetailPageStepsWrapper steps) {
        this.steps = steps;
    }

    public List<HashMap<String, Object>> getStepsInfoList() {
        return stepsInfoList;
    }

    public void setStepsInfoList(List<HashMap<String, Object>> stepsInfoList) {
        this.stepsInfoList = stepsInfoList;
    }

    public List<HashMap<String, Object>> getStepsInfoListFull() {
        return stepsInfoListFull;
    }

    public void setStepsInfoListFull(List<HashMap<String, Object>> stepsInfoListFull) {
        this.stepsInfoListFull = stepsInfoListFull;
    }

    /**
     * Values for mark. RouteDetailContentView gives START and END their own layout and treats any
     * other value, TITLE and TAXI included, as an ordinary step row.
     */
    public interface RouteDetailMark{
        int TITLE = 0;
        int START = 1;
        int CONTENT = 2;
        int END = 3;
        int TAXI = 4;
    }
}

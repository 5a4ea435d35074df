/*
 * Keeps one current BNRRRouteSearchParam and a listener list. setSearchParam and addApproachNode
 * update the parameter and then push a clone to every listener registered at that moment, while
 * setSearchParamWithoutNotify only replaces it. Both setters store clone() of the argument and the
 * getter returns clone() of the field, so callers never get the field object itself. Registration
 * and the listener snapshot are synchronized on the instance, but the parameter field is read and
 * written without that lock.
 */
package com.baidu.navisdk.module.routeresult.logic.searchparam;

import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.util.common.LogUtil;

import java.util.LinkedList;

public class SearchParamController implements ISearchParamApi{

    private static final String TAG = "SearchParamController";

    private LinkedList<OnSearchParamsChangeListener> mListeners =
            new LinkedList<>();

    private BNRRRouteSearchParam mRouteSearchParam = new BNRRRouteSearchParam();

    private static final String MY_LOCATION = "我的位置";
    private static final String MAP_POINT = "地图上的点";

    public void init(){
    }

    @Override
    public synchronized void register(OnSearchParamsChangeListener listener) {
        mListeners.add(listener);
    }

    @Override
    public synchronized void unRegister(OnSearchParamsChangeListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Copies the list under the lock and calls the listeners outside it, so a listener can
     * register or unregister during its callback without disturbing this loop, and a slow listener
     * does not hold up registration.
     */
    private void notifyCallbacks(BNRRRouteSearchParam routeSearchParam) {
        LinkedList<OnSearchParamsChangeListener> tempList = null;
        synchronized (this) {
            tempList = new LinkedList<>(mListeners);
        }
        for (OnSearchParamsChangeListener listener : tempList) {
            listener.onSearchParamsChange(routeSearchParam);
        }
    }



    @Override
    public BNRRRouteSearchParam getSearchParam() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "getSearchParam --> routeSearchParam = " + mRouteSearchParam);
        }
        return mRouteSearchParam.clone();
    }

    @Override
    public void setSearchParam(BNRRRouteSearchParam routeSearchParam) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "setSearchParam --> routeSearchParam = " + routeSearchParam);
        }
        mRouteSearchParam = routeSearchParam.clone();
        // Listeners get their own clone rather than the stored field.
        notifyCallbacks(mRouteSearchParam.clone());
    }

    /**
     * 设置请求参数，但不会回调请求出路线
     *
     * @param routeSearchParam
     */
    @Override
    public void setSearchParamWithoutNotify(BNRRRouteSearchParam routeSearchParam) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "setSearchParamWithoutNotify --> routeSearchParam = " + routeSearchParam);
        }
        mRouteSearchParam = routeSearchParam.clone();
    }

    @Override
    public boolean addApproachNode(RoutePlanNode approachNode) {
        // At most three approach nodes: with three already in the list, a fourth call returns
        // false and nothing is notified.
        if (approachNode == null || mRouteSearchParam.getApproachNodeList().size() >= 3) {
            return false;
        }

        mRouteSearchParam.getApproachNodeList().add(approachNode);
        notifyCallbacks(mRouteSearchParam.clone());
        return true;
    }
}

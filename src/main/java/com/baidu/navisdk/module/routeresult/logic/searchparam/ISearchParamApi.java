/*
 * Contract for holding the route search parameter and telling registered
 * OnSearchParamsChangeListener objects when it changes, with one setter that stores the parameter
 * without that callback.
 */
package com.baidu.navisdk.module.routeresult.logic.searchparam;

import com.baidu.navisdk.model.datastruct.RoutePlanNode;

public interface ISearchParamApi {

    public void register(OnSearchParamsChangeListener listener);

    public void unRegister(OnSearchParamsChangeListener listener);

    public BNRRRouteSearchParam getSearchParam();

    public void setSearchParam(BNRRRouteSearchParam routeSearchParam);

    /**
     * 设置请求参数，但不会回调请求出路线
     * @param routeSearchParam
     */
    public void setSearchParamWithoutNotify(final BNRRRouteSearchParam routeSearchParam);

    /**
     * Returns whether the node was accepted; a false result means no listener was told.
     */
    public boolean addApproachNode(final RoutePlanNode approachNode);

}

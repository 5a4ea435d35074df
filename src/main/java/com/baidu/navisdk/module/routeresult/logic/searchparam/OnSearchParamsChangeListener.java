/*
 * Callback that receives the route search parameter after each notified change.
 */
package com.baidu.navisdk.module.routeresult.logic.searchparam;

public interface OnSearchParamsChangeListener {

    public void onSearchParamsChange(final BNRRRouteSearchParam searchParam);
}

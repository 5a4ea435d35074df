/*
 * Contract for starting route calculations and reading their results. Each searchRoute overload,
 * refreshRoute, refreshRouteByExactGps, avoidJam and changeDest starts a calculation and returns a
 * boolean for whether it was launched, not whether it succeeded. The getters expose the current
 * calculation state, the error code, the tab and detail models, and the banner and meteor models.
 * sendMessageToNav pushes a message shaped like the events OnCalcEventListener receives.
 */
package com.baidu.navisdk.module.routeresult.logic.calcroute.interfaces;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.module.longdistance.BNMeteorModel;
import com.baidu.navisdk.module.routeresult.logic.calcroute.model.CalcRouteState;
import com.baidu.navisdk.module.routeresult.logic.calcroute.model.RouteDetailModel;
import com.baidu.navisdk.module.routeresult.logic.calcroute.model.RouteTabModel;
import com.baidu.navisdk.module.routeresult.logic.searchparam.BNRRRouteSearchParam;
import com.baidu.navisdk.module.yellowtips.model.RouteCarYBannerDataManager;
import com.baidu.navisdk.ui.widget.recyclerview.RecyclerViewData;

import java.util.ArrayList;

public interface ICalcRouteApi {

    /***
     * 搜索算路,不带参数
     * @param type 算路类型
     * @return 算路发起成功或失败
     */
    boolean searchRoute(int type);

    /***
     * 搜索算路,带参数
     * @param type 算路类型
     * @param bundle 算路所需参数
     * @return 算路发起成功或失败
     */
    boolean searchRoute(int type, Bundle bundle);

    /***
     * 搜索算路,带参数
     * @param routeSearchParam 算路所需参数
     * @param type 算路类型
     * @param reason refresh算路理由
     * @return 算路发起成功或失败
     */
    boolean searchRoute(BNRRRouteSearchParam routeSearchParam, int type, int reason);

    /**
     * Overload with only the search parameter, so neither a type nor a refresh reason is passed.
     */
    boolean searchRoute(BNRRRouteSearchParam param);

    /**
     * routeIdOfAvoidJamList is the same route id that avoidJam takes, here combined with a
     * calculation type.
     */
    boolean searchRoute(int type, int routeIdOfAvoidJamList);

    boolean avoidJam(int avoidJamType, int selectRouteIndex, int routeIdOfAvoidJamList, String startNodeName, String endNodeName);

    /***
     * 刷新算路
     * @return 刷新算路发起成功或失败
     */
    boolean refreshRoute();

    /***
     * 精确算路
     * @return 算路发起成功或失败
     */
    boolean refreshRouteByExactGps();

    boolean changeDest(final RoutePlanNode dest, int pair, Bundle bundle);

    /**
     * Implementations must return a list, never null, so callers may iterate over the result
     * without checking it.
     */
    @NonNull
    ArrayList<RecyclerViewData> getBottomRecyclerDataList();

    CalcRouteState getCalcRouteState();

    int getCalcErrorCode();

    RouteTabModel getRouteTabModel();

    /**
     * Kept apart from getRouteTabModel, so the two tab models can differ at the same moment.
     */
    RouteTabModel getEngineeRouteTabModel();

    RouteDetailModel getRouteDetailModel();

    /**
     * Takes a target code, two int arguments and a payload, the same shape as
     * OnCalcEventListener.onEvent.
     */
    void sendMessageToNav(final int tagert, final int arg1, final int arg2, Object obj);

    RouteCarYBannerDataManager getRouteCarYBannerDataManager();

    BNMeteorModel getMeteorModel();
}

/*
 * Turns a finished route plan into the models that the route result page reads.
 * parseDataFromEngine builds a tab summary from the engine's bundles. parseCars reads the Cars
 * result from CarsUtils, rewrites the search parameter's start, end and via nodes, fills the tab,
 * detail, ETA and yellow banner data on the shared CalcRouteResultModel, and then builds one
 * RecyclerView card list per route. Long-distance data (via cities, main roads, service areas and
 * weather) goes into the LongDistanceNaviModel singleton, and NavLongDistanceController is told as
 * each part lands; parseSecondPieceCars parses that data again for a later piece. The steps inside
 * parseCars run in a fixed order because the card lists read the detail model and the ETA flag
 * written before them.
 */
package com.baidu.navisdk.module.routeresult.logic.calcroute.model;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.SparseArray;

import com.baidu.entity.pb.Cars;
import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.model.datastruct.MeteorInfo;
import com.baidu.navisdk.model.datastruct.MeteorsAllRoute;
import com.baidu.navisdk.model.datastruct.MeteorsSingleRoute;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.modelfactory.NaviDataEngine;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.module.cloudconfig.CloudlConfigDataModel;
import com.baidu.navisdk.module.longdistance.BNMeteorModel;
import com.baidu.navisdk.module.longdistance.IMeteorDataChangeListener;
import com.baidu.navisdk.module.nearbysearch.model.BNApproachPoiManager;
import com.baidu.navisdk.module.routeresult.framework.utils.RouteResultUtils;
import com.baidu.navisdk.module.routeresult.logic.LogicContext;
import com.baidu.navisdk.module.routeresult.logic.RouteResultLogicModel;
import com.baidu.navisdk.module.routeresult.logic.longdistance.CarPassCityInfo;
import com.baidu.navisdk.module.routeresult.logic.longdistance.CarPassRouteInfo;
import com.baidu.navisdk.module.routeresult.logic.longdistance.CarPassServiceInfo;
import com.baidu.navisdk.module.routeresult.logic.longdistance.LongDistanceNaviModel;
import com.baidu.navisdk.module.routeresult.logic.longdistance.NavLongDistanceController;
import com.baidu.navisdk.module.routeresult.logic.searchparam.BNRRRouteSearchParam;
import com.baidu.navisdk.module.routeresult.logic.support.utils.CarsUtils;
import com.baidu.navisdk.module.routeresult.view.support.module.eta.CarHisEtaUtils;
import com.baidu.navisdk.module.routeresult.view.support.module.eta.CarHistoryEtaModel;
import com.baidu.navisdk.module.routeresult.view.support.module.routedetail.RouteDetailCellData;
import com.baidu.navisdk.module.yellowtips.model.RouteCarYBannerDataManager;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.ui.widget.recyclerview.BaseCardData;
import com.baidu.navisdk.ui.widget.recyclerview.BaseCellData;
import com.baidu.navisdk.ui.widget.recyclerview.BaseData;
import com.baidu.navisdk.ui.widget.recyclerview.RecyclerViewData;
import com.baidu.navisdk.ui.widget.recyclerview.Style;
import com.baidu.navisdk.ui.widget.recyclerview.structure.card.GridCard;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.statistic.PerformStatItem;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.nplatform.comapi.basestruct.Point;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class CarsDataResolver {
    private static final String TAG = "CarsDataResolver";
    private LogicContext mLogicContext;
    private CalcRouteResultModel mCalcRouteResultModel;
    /**
     * Looked up once from NaviDataEngine by name in the constructor; if that lookup yields null,
     * parseDataFromEngine does nothing.
     */
    private RoutePlanModel mRoutePlanModel;

    /**
     * Keeps the CalcRouteResultModel reference it gets now, so the parse methods write into that
     * instance even if the logic model later returns a different one.
     */
    public CarsDataResolver(LogicContext logicContext, RouteResultLogicModel routeResultLogicModel) {
        this.mLogicContext = logicContext;
        this.mCalcRouteResultModel = routeResultLogicModel.getCalcRouteResultModel();
        this.mRoutePlanModel = (RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel");
    }

    /**
     * Reads the per-route tab summaries the engine gives as bundles, stores them as the engine tab
     * model, records whether that first piece was usable, and sets the long-distance flag from the
     * planner state.
     */
    public void parseDataFromEngine() {
        if (mCalcRouteResultModel == null || mRoutePlanModel == null || mLogicContext == null) {
            return;
        }
        Bundle[] tabBundleArray = mRoutePlanModel.get3TabData();
        // Cleared before parsing so that a null bundle array or an unusable tab model leaves the
        // success flag false.
        mCalcRouteResultModel.setObtainEngineDataSuccess(false);
        if (tabBundleArray != null) {
            RouteTabModel routeTabModel = parseRouteTabModel(tabBundleArray);
            mCalcRouteResultModel.setEngineRouteTabModel(routeTabModel);
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "parseDataFromEngine --> routeTabModel = " + routeTabModel);
            }
            //判断第一段数据是否有效，有效情况下修改成功状态为true
            if (routeTabModel != null && routeTabModel.getRouteCount() > 0) {
                mCalcRouteResultModel.setObtainEngineDataSuccess(true);
                NavLongDistanceController.getInstance().onFirstPieceArrive();
            } else {
                mCalcRouteResultModel.setObtainEngineDataSuccess(false);
            }

            boolean isLongDistance = BNRoutePlaner.getInstance().isLongDistance();
            boolean isBackFromNav = mLogicContext.isBackFromNav();
            boolean isFutureTripCal = BNRoutePlaner.getInstance().isFutureTripCal();


            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "parseDataFromEngine --> isLongDistance = " + isLongDistance
                        + ", isBackFromNav = " + isBackFromNav + ", isFutureTripCalc = " + isFutureTripCal);
            }

            // Long-distance mode needs all three conditions, e.g. a long-distance plan reached on
            // the way back from navigation gives false, and so does a future-trip calculation.
            LongDistanceNaviModel.getInstance().isLongDistance = !isBackFromNav &&
                    !isFutureTripCal && isLongDistance;

            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "parseDataFromEngine --> isLongDistance = " + LongDistanceNaviModel.getInstance().isLongDistance);
            }

        } else {
            // No bundles at all clears any earlier engine tab model instead of keeping stale data.
            mCalcRouteResultModel.setEngineRouteTabModel(null);
        }
    }

    /**
     * A null cars returns at once, whether logging is on or off, so the three steps at the end
     * never run with a null cars.
     */
    public void parseCars() {
        Cars cars = CarsUtils.getCars();
        if (cars == null) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "parseCars --> cars is null");
            }
            return;
        }
        // This whole block only writes log lines about the start, the destination (the last end
        // entry), the long-distance option and each route's unique id; it changes no state.
        if (LogUtil.LOGGABLE) {
            if (cars == null) {
                LogUtil.e(TAG, "parseCars --> cars is null");
                return;
            }
            if (!cars.hasOption() || cars.getOption() == null) {
                LogUtil.e(TAG, "parseCars --> cars.getOption() is null");
            } else {
                if (!cars.getOption().hasStart() || cars.getOption().getStart() == null) {
                    LogUtil.e(TAG, "parseCars --> cars.getOption().getStart() is null");
                } else {
                    Cars.Option.Start start = cars.getOption().getStart();
                    LogUtil.e(TAG, "parseCars --> start.cityName = " + start.getCityname() +
                            ", start.cityId = " + start.getCityid() +
                            ", start.uid = " + start.getUid() +
                            ", start.pt = " + start.getPt() +
                            ", start.sptCount = " + start.getSptCount() +
                            ", start.spt = " + ((start.getSptCount() >= 2) ?
                            (start.getSpt(0) + ", " + start.getSpt(1)) : "null"));
                }
                if (cars.getOption().getEndCount() <= 0 || cars.getOption().getEndList() == null) {
                    LogUtil.e(TAG, "parseCars --> cars.getOption().getEndList() is null");
                } else {
                    if (cars.getOption().getEnd(cars.getOption().getEndCount() - 1) == null) {
                        LogUtil.e(TAG, "parseCars --> cars.getOption().getEnd() is null");
                    } else {
                        Cars.Option.End end = cars.getOption().getEnd(cars.getOption().getEndCount() - 1);
                        LogUtil.e(TAG, "parseCars --> end.cityName = " + end.getCityname() +
                                ", end.cityId = " + end.getCityid() +
                                ", end.uid = " + end.getUid() +
                                ", end.pt = " + end.getPt() +
                                ", end.sptCount = " + end.getSptCount() +
                                ", end.spt = " + ((end.getSptCount() >= 2) ?
                                (end.getSpt(0) + ", " + end.getSpt(1)) : "null"));
                    }
                }
                if (!cars.getOption().hasIsLongDistance()) {
                    LogUtil.e(TAG, "parseCars --> cars.getOption().hasIsLongDistance() is false");
                } else {
                    LogUtil.e(TAG, "parseCars --> isLongDistance = " + cars.getOption().getIsLongDistance());
                }
                for (int index = 0; index < CarsUtils.getRoutesCounts(cars); index++) {
                    LogUtil.e(TAG, "parseCars --> route " + index + " , routeUniqId = " + CarsUtils.getRouteUniqId(cars, index));
                }
            }
        }

        // The order matters: createRouteDetailData reads the detail model and the ETA city flag
        // that parseFirstPieceCars has just written.
        updateSearchParam(cars);
        parseFirstPieceCars(cars);
        createRouteDetailData();
    }

    /**
     * Handles a later piece of the result, which carries only long-distance data; a null cars
     * makes parseLongDistanceData return at once.
     */
    public void parseSecondPieceCars() {
        long startTime = System.currentTimeMillis();
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "parseSecondPieceCars --> start parse second piece cars!!!");
        }
        Cars cars = CarsUtils.getCars();
        parseLongDistanceData(cars);
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "parseSecondPieceCars --> end parse second piece cars!!! cost time is " +
                    (System.currentTimeMillis() - startTime) + "ms");
        }
    }

    /**
     * Copies the resolved start, destination and via points from cars into the search parameter,
     * then rebuilds its end node list as the via nodes followed by the destination.
     */
    private void updateSearchParam(Cars cars) {
        if (mLogicContext == null) {
            return;
        }
        long startTime = System.currentTimeMillis();
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "updateSearchParam --> start update params!!!");
        }
        BNRRRouteSearchParam searchParam = mLogicContext.getSearchParam();
        if (searchParam == null) {
            return;
        }
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "updateSearchParam --> before update: searchParam = " + searchParam.toString());
        }
        String startName = CarsUtils.getCarStartName(cars);
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "updateSearchParam --> startName = " + startName);
        }
        // A non-empty name marks the node as source 2; a valid point found further down changes it
        // to 1, so a node with both a name and a valid point ends with source 1.
        if (!TextUtils.isEmpty(startName)) {
            searchParam.getStartNode().setName(startName);
            searchParam.getStartNode().setFrom(2);
        } else {
            // An empty name gets a fixed default label, and the node's source value is left as it
            // was.
            searchParam.getStartNode().setName("起点");
        }
        String startUid = CarsUtils.getCarStartUid(cars);
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "updateSearchParam --> startUid = " + startUid);
        }
        // The start UID only changes when cars carries one, so an empty UID keeps the earlier
        // value.
        if (!TextUtils.isEmpty(startUid)) {
            searchParam.getStartNode().setUID(startUid);
        }
        Point startPoint = CarsUtils.getCarStartPoint(cars);
        GeoPoint startGeoPoint = RouteResultUtils.convertPoint2GeoPoint(startPoint);
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "updateSearchParam --> startGeoPoint = " + startGeoPoint);
        }
        // The point and source are replaced only for a valid converted point; an invalid one
        // leaves the node's previous coordinates in place.
        if (startGeoPoint.isValid()) {
            searchParam.getStartNode().setGeoPoint(startGeoPoint);
            searchParam.getStartNode().setFrom(1);
        }
        String startCityName = CarsUtils.getCarStartCityName(cars);
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "updateSearchParam --> startCityName = " + startCityName);
        }
        if (!TextUtils.isEmpty(startCityName)) {
            searchParam.getStartNode().setCityName(startCityName);
        }

        String endName = CarsUtils.getCarEndName(cars);
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "updateSearchParam --> endName = " + endName);
        }
        if (!TextUtils.isEmpty(endName)) {
            searchParam.getEndNode().setName(endName);
            searchParam.getEndNode().setFrom(2);
        } else {
            searchParam.getEndNode().setName("终点");
        }
        String endUid = CarsUtils.getCarEndUid(cars);
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "updateSearchParam --> endUid = " + endUid);
        }
        // Unlike the start node, the destination UID is written unconditionally, so an empty value
        // from cars replaces the earlier one.
        searchParam.getEndNode().setUID(endUid);
        Point endPoint = CarsUtils.getCarEndPoint(cars);
        GeoPoint endGeoPoint = RouteResultUtils.convertPoint2GeoPoint(endPoint);
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "updateSearchParam --> endGeoPoint = " + endGeoPoint);
        }
        if (endGeoPoint.isValid()) {
            searchParam.getEndNode().setGeoPoint(endGeoPoint);
            searchParam.getEndNode().setFrom(1);
        }
        String endCityName = CarsUtils.getCarEndCityName(cars);
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "updateSearchParam --> endCityName = " + endCityName);
        }
        if (!TextUtils.isEmpty(endCityName)) {
            searchParam.getEndNode().setCityName(endCityName);
        }

        // The last end entry is the destination, so one entry or fewer means no via points and the
        // via list is reset to empty.
        if (cars == null || !cars.hasOption() || cars.getOption().getEndCount() <= 1) {
            searchParam.setApproachNodeList(new ArrayList<RoutePlanNode>());
        } else {
            // An existing list is cleared and reused rather than replaced, so other holders of the
            // same list object see the new contents.
            if (searchParam.getApproachNodeList() == null) {
                searchParam.setApproachNodeList(new ArrayList<RoutePlanNode>());
            } else if (searchParam.getApproachNodeList().size() >= 1) {
                searchParam.getApproachNodeList().clear();
            }

            // Every end entry except the last becomes a via node, e.g. with three end entries,
            // entries 0 and 1 become via nodes and entry 2 stays the destination.
            for (int index = 0; index < cars.getOption().getEndCount() - 1; index++) {
                // Via nodes take their name from the entry's wd field, while the start and
                // destination names come from the CarsUtils helpers.
                String approachName = cars.getOption().getEnd(index).getWd();
                String approachUid = cars.getOption().getEnd(index).getUid();
                Point approachPoint = CarsUtils.decryptPointFromArray(cars.getOption().getEnd(index).getSptList());
                GeoPoint approachGeoPoint = RouteResultUtils.convertPoint2GeoPoint(approachPoint);
                String approachCityName = cars.getOption().getEnd(index).getCityname();
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "updateSearchParam --> approachName = " + approachName);
                    LogUtil.e(TAG, "updateSearchParam --> approachUid = " + approachUid);
                    LogUtil.e(TAG, "updateSearchParam --> approachGeoPoint = " + approachGeoPoint);
                    LogUtil.e(TAG, "updateSearchParam --> approachCityName = " + approachCityName);
                }
                RoutePlanNode midNode = new RoutePlanNode();
                // Via nodes always get source 1, whatever the converted point is; their city name
                // is read only for logging and is not stored on the node.
                midNode.setFrom(1);
                midNode.setGeoPoint(approachGeoPoint);
                midNode.setName(approachName);
                midNode.setUID(approachUid);
                searchParam.getApproachNodeList().add(midNode);
            }
        }
        if (searchParam.getEndNodeList() == null) {
            searchParam.setEndNodeList(new ArrayList<RoutePlanNode>());
        }
        // Rebuilt from scratch each time, e.g. via nodes A and B with destination D give the end
        // node list A, B, D.
        searchParam.getEndNodeList().clear();
        searchParam.getEndNodeList().addAll(searchParam.getApproachNodeList());
        searchParam.getEndNodeList().add(searchParam.getEndNode());

        // Keeps the along-route POI manager's approach list in step with the via nodes just
        // rebuilt.
        BNApproachPoiManager.INSTANCE.updateApproachListByApproachNodes(searchParam.getApproachNodeList());

        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "updateSearchParam --> after update: searchParam = " + searchParam.toString());
        }
        // Stores the updated parameter without notifying listeners, so no new route search is
        // triggered from here.
        mLogicContext.setSearchParamWithoutNotify(searchParam);
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "updateSearchParam --> end update params!!! cost time is " +
                    (System.currentTimeMillis() - startTime) + "ms");
        }
    }

    /**
     * Runs the per-route parsers for the first piece in order, then starts the long-distance
     * update only when the content has at least one route and at least one step.
     */
    private void parseFirstPieceCars(Cars cars) {
        long startTime = System.currentTimeMillis();
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "parseFirstPieceCars --> start parse first piece cars!!!");
        }
        // Whether the plan arrives in pieces is recorded first, before the models that depend on
        // the piece are built.
        parseRoutePlanByPiece(cars);
        parseRouteTabModel(cars);
        parseRouteDetailModel(cars);
        parseEtaDta();
        parseYellowBannerModel(cars);

        if (cars != null && cars.getContent() != null) {
            if (cars.getContent().getRoutesCount() > 0) {
                if (cars.getContent().getStepsCount() > 0) {
                    LogUtil.e(TAG, "parseMCarObject parseMCarObject 11111 ");
                    onLongDistanceRouteUpdate();
                }
            }
        }

        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "parseFirstPieceCars --> end parse first piece cars!!! cost time is " +
                    (System.currentTimeMillis() - startTime) + "ms");
        }
    }

    private void parseRoutePlanByPiece(Cars cars) {
        if (mCalcRouteResultModel != null) {
            mCalcRouteResultModel.setRoutePlanByPiece(CarsUtils.isRoutePlanByPiece(cars));
        }
    }

    /**
     * Builds a tab model from the engine bundles, one entry per bundle. It returns null for an
     * empty array or when no entry is valid; e.g. three bundles where only the second is valid
     * still give a model with all three entries.
     */
    private RouteTabModel parseRouteTabModel(Bundle[] tabBundleArray) {
        RouteTabModel routeTabModel = new RouteTabModel();
        ArrayList<RouteTabModel.RouteTabInfo> mRouteTabInfoList = new ArrayList<>();
        int routesCounts = tabBundleArray.length;
        if (routesCounts <= 0) {
            return null;
        }
        boolean isRouteTabModelValid = false;
        for (int index = 0; index < routesCounts; index++) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "parseRouteTabModel --> 第" + index + "个tabBundle = " + tabBundleArray[index]);
            }
            RouteTabModel.RouteTabInfo routeTabInfo = new RouteTabModel.RouteTabInfo();
            // A missing label name gets a fixed default label for the first three positions; a
            // fourth or later entry keeps the empty string.
            String prefer = tabBundleArray[index].getString("pusLabelName", "");
            if (TextUtils.isEmpty(prefer)) {
                if (index == 0)
                    prefer = "方案一";
                else if (index == 1)
                    prefer = "方案二";
                else if (index == 2)
                    prefer = "方案三";
            }
            routeTabInfo.setPrefer(prefer);
            // Toll, traffic light count, travel time and length are read by bundle key and default
            // to 0 when absent.
            routeTabInfo.setCost(tabBundleArray[index].getInt("unTollFees", 0));
            routeTabInfo.setTrafficLightNum(tabBundleArray[index].getInt("unTrafficLightCnt", 0));
            routeTabInfo.setTime(tabBundleArray[index].getInt("unPassTime", 0));
            routeTabInfo.setDistance(tabBundleArray[index].getInt("unLength", 0));
            mRouteTabInfoList.add(routeTabInfo);
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "parseRouteTabModel --> 第" + index + "个routeTabInfo = " + routeTabInfo);
            }
            // Latches to true once any entry passes isValid, so a single valid route is enough to
            // keep the model.
            if (isRouteTabModelValid || routeTabInfo.isValid()) {
                isRouteTabModelValid = true;
            }
        }
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "parseRouteTabModel --> isRouteTabModelValid = " + isRouteTabModelValid);
        }
        if (!isRouteTabModelValid) {
            return null;
        }
        routeTabModel.setTabInfos(mRouteTabInfoList);

        return routeTabModel;
    }

    /**
     * Builds the tab model from cars and stores it as the route tab model, apart from the engine
     * tab model built from bundles. Zero routes return before anything is stored, so the previous
     * tab model stays.
     */
    private void parseRouteTabModel(Cars cars) {
        LogUtil.e(TAG, "parseRouteTabModel --> start!!! cars = " + cars);
        RouteTabModel routeTabModel = new RouteTabModel();
        ArrayList<RouteTabModel.RouteTabInfo> mRouteTabInfoList = new ArrayList<>();
        int routesCounts = CarsUtils.getRoutesCounts(cars);
        if (routesCounts <= 0) {
            return;
        }

        for (int routeIndex = 0; routeIndex < routesCounts; routeIndex++) {
            RouteTabModel.RouteTabInfo routeTabInfo = new RouteTabModel.RouteTabInfo();
            String prefer = CarsUtils.getRouteLabels(cars, routeIndex);
            if (TextUtils.isEmpty(prefer)) {
                if (routeIndex == 0)
                    prefer = "方案一";
                else if (routeIndex == 1)
                    prefer = "方案二";
                else if (routeIndex == 2)
                    prefer = "方案三";
            }
            routeTabInfo.setPrefer(prefer);
            // Toll and traffic light count are looked up by route index alone, while duration and
            // distance are read from the cars passed in.
            routeTabInfo.setCost(CarsUtils.getToll(routeIndex));
            routeTabInfo.setTrafficLightNum(CarsUtils.getLightNum(routeIndex));
            routeTabInfo.setTime(CarsUtils.getCarDuration(cars, routeIndex));
            routeTabInfo.setDistance(CarsUtils.getCarDistance(cars, routeIndex));
            mRouteTabInfoList.add(routeTabInfo);
        }
        routeTabModel.setTabInfos(mRouteTabInfoList);
        if (mCalcRouteResultModel != null) {
            mCalcRouteResultModel.setRouteTabModel(routeTabModel);
        }
        LogUtil.e(TAG, "parseRouteTabModel --> end!!! routeTabModel = " + routeTabModel);
    }

    /**
     * Builds a detail entry per route. It holds the display maps with and without unnamed roads,
     * plus the step wrappers that the detail card renders. Zero routes return early and keep the
     * previous detail model.
     */
    private void parseRouteDetailModel(Cars cars) {
        RouteDetailModel routeDetailModel = new RouteDetailModel();
        ArrayList<RouteDetailModel.RouteDetailInfo> mRouteDetailInfoList = new ArrayList<>();
        int routesCounts = CarsUtils.getRoutesCounts(cars);
        if (routesCounts <= 0) {
            return;
        }

        for (int routeIndex = 0; routeIndex < routesCounts; routeIndex++) {
            RouteDetailModel.RouteDetailInfo routeDetailInfo = new RouteDetailModel.RouteDetailInfo();
            ArrayList<HashMap<String, Object>> stepsInfoList = new ArrayList<>();
            ArrayList<HashMap<String, Object>> stepsInfoListFull = new ArrayList<>();      //没有经过无名道路过滤的

            List<Cars.Content.Steps> stepsList = null;
            // When a route's detail data is empty, steps come from CarsUtils.tryToRepairData;
            // otherwise they come from the navigation result for that route index.
            if (CarsUtils.isDetailDataEmpty(routeIndex)) {
                LogUtil.e(TAG, "isDetailDataEmpty empty");
                stepsList = CarsUtils.tryToRepairData(routeIndex);
            } else {
                LogUtil.e(TAG, "isDetailData useful");
                stepsList = CarsUtils.getListDataWithCarResultByNavi(routeIndex);
            }
            List<DetailPageStepsWrapper> stepsListAfterFilter = new ArrayList<>();
            int stepsSize = stepsList.size();

            int realIndex;

            for (int j = 0; j < stepsSize; j++) {

                Cars.Content.Steps steps = stepsList.get(j);
                DetailPageStepsWrapper wrapper = new DetailPageStepsWrapper();

                if (steps != null) {
                    HashMap<String, Object> map = new HashMap<>();
                    // Turn codes index the icon table; 0 and any code at or past the table's
                    // length fall back to the first icon.
                    if (steps.getTurn() < RouteResultUtils.mIconNavArray.length &&
                            steps.getTurn() > 0) {
                        map.put("ItemImage",
                                RouteResultUtils.mIconNavArray[steps.getTurn()]);
                    } else {
                        map.put("ItemImage",
                                RouteResultUtils.mIconNavArray[0]);
                    }
                    map.put("ItemInstrution",
                            steps.getInstructions());

                    // Index 0 is kept for the start row, so step j is stored as j + 1; a null step
                    // produces no row, but the numbers of later steps still count its position.
                    realIndex = j + 1;
                    map.put("real_index", realIndex);

                    // Steps flagged as unknown roads stay in the full list but are left out of the
                    // filtered list and the wrappers, so real_index lets the two lists be matched.
                    if (!isNoNameRoad(steps)) {
                        wrapper.setSteps(steps);
                        wrapper.setRealIndex(realIndex);

                        stepsListAfterFilter.add(wrapper);//不包含起终点
                        stepsInfoList.add(map);
                    }

                    stepsInfoListFull.add(map);
                }
            }

            // Start and end rows frame both lists: the start gets index 0 and the end gets the raw
            // step count plus one, e.g. five steps with two unnamed roads give a filtered list of
            // seven rows, a full list of seven rows, and an end index of 6.
            if (cars != null) {
                HashMap<String, Object> start = new HashMap<>();
                start.put("ItemImage",
                        R.drawable.nsdk_icon_route_result_start_point);
                start.put("ItemInstrution",
                        CarsUtils.getCarStartName(cars));
                realIndex = 0;
                start.put("real_index", realIndex);

                stepsInfoList.add(0, start);
                stepsInfoListFull.add(0, start);

                HashMap<String, Object> end = new HashMap<>();
                end.put("ItemImage",
                        R.drawable.nsdk_icon_route_result_end_point);
                end.put("ItemInstrution",
                        CarsUtils.getCarEndName(cars));
                realIndex = stepsList.size() + 1;
                end.put("real_index", realIndex);


                stepsInfoList.add(end);
                stepsInfoListFull.add(end);

            }
            // The filtered wrappers and the raw step count are handed to CarsUtils.buildStartEnd,
            // which forms the step list the detail card iterates.
            List<DetailPageStepsWrapper> datas = CarsUtils.buildStartEnd(stepsListAfterFilter, stepsList.size());

            routeDetailInfo.setStepsList(datas);
            routeDetailInfo.setStepsInfoList(stepsInfoList);
            routeDetailInfo.setStepsInfoListFull(stepsInfoListFull);
            mRouteDetailInfoList.add(routeDetailInfo);

            // Dumps every list per route only when logging is on and the user-test switch is off.
            if (LogUtil.LOGGABLE && !PerformStatItem.sUserTest) {
                LogUtil.e(TAG, "------------------route_index:" + routeIndex);
                for (int i = 0; i < datas.size(); i++) {
                    LogUtil.e(TAG, "i:" + i + ",datas,info:" + datas.get(i));
                }
                for (int i = 0; i < stepsListAfterFilter.size(); i++) {
                    LogUtil.e(TAG, "i:" + i + ",stepsListAfterFilter,info:" + stepsListAfterFilter.get(i));

                }
                for (int i = 0; i < stepsInfoList.size(); i++) {
                    LogUtil.e(TAG, "i:" + i + ",stepsInfoListm,info:" + stepsInfoList.get(i));

                }

                for (int i = 0; i < stepsList.size(); i++) {
                    Cars.Content.Steps steps = stepsList.get(i);
                    LogUtil.e(TAG, "i:" + i + ",steps1:" + (steps == null ? "null" : steps.getInstructions()));

                }
            }
        }


        routeDetailModel.setRouteDetailInfoList(mRouteDetailInfoList);
        if (mCalcRouteResultModel != null) {
            mCalcRouteResultModel.setRouteDetailModel(routeDetailModel);
        }
    }

    /**
     * Fills the yellow banner data for this result; returning from navigation only resets the
     * banner data and parses nothing.
     */
    private void parseYellowBannerModel(Cars cars) {
        RouteCarYBannerDataManager yBannerDataManager = null;
        if (mCalcRouteResultModel != null) {
            yBannerDataManager = mCalcRouteResultModel.getRouteCarYBannerDataManager();
        }

        // Without a manager on the model, a new one is created here for this call and is not put
        // back on the model.
        if (yBannerDataManager == null) {
            yBannerDataManager = new RouteCarYBannerDataManager();
        }
        if (mLogicContext != null && mLogicContext.isBackFromNav()) {
            yBannerDataManager.reset();
            return;
        }

        boolean isPoiFromBaiduMap = false;
        if (mLogicContext != null)
            isPoiFromBaiduMap = mLogicContext.isPoiFromBaiduMap();
        yBannerDataManager.parseRouteYBannerData(cars, isPoiFromBaiduMap);
    }

    /**
     * Resets the ETA state, then copies the route md5 and the city-ETA flag into
     * CarHistoryEtaModel; isEtaEnable later reads that flag when the card lists are built.
     */
    private void parseEtaDta() {
        CarHisEtaUtils.resetEtaState();
        CarHistoryEtaModel.getInstacne().setRouteMd5(CarsUtils.getRouteMd5());
        CarHistoryEtaModel.getInstacne().setIsCityEtaEnbale(CarsUtils.isCityEtaEnable());
    }

    /**
     * Records the route count and each route's total leg distance in LongDistanceNaviModel, sets
     * the long-distance flag from the cars option, and parses the long-distance data when that
     * mode is on.
     */
    private void onLongDistanceRouteUpdate() {
        // 长途逻辑需要的路线总条数
        int routeNumber = 1;
        // Defaults to one route; the count is stored on the long-distance model only when cars has
        // content.
        Cars cars = CarsUtils.getCars();
        if (cars != null && cars.hasContent()) {
            routeNumber = cars.getContent().getRoutesCount();
            LongDistanceNaviModel.getInstance().mRouteNumber = routeNumber;
        }

        // 累计每条路线各路段的总距离
        for (int i = 0; i < routeNumber; i++) {
            if (cars != null && cars.hasContent() && cars.getContent().getRoutesCount() > 0) {
                if (cars.getContent().getRoutesCount() > i) {
                    if (null != cars.getContent().getRoutes(i)) {
                        int totalDistance = 0;
                        // Sums every leg of route i, e.g. legs of 1200 and 800 store 2000 for that
                        // route.
                        for (Cars.Content.Routes.Legs legs: cars.getContent().getRoutes(i).getLegsList()){
                            totalDistance += legs.getDistance();
                        }
                        LongDistanceNaviModel.getInstance().mTotalDistance[i] = totalDistance;
                    }
                }
            }

        }
        // Reports the first piece here when parseDataFromEngine did not obtain usable engine data
        // and so never reported it.
        if (mCalcRouteResultModel != null && !mCalcRouteResultModel.isObtainEngineDataSuccess()) {
            NavLongDistanceController.getInstance().onFirstPieceArrive();
        }
        if (cars != null && cars.hasOption() && cars.getOption().hasIsLongDistance()) {
            int isLongDistance = cars.getOption().getIsLongDistance();

            boolean isBackFromNav = mLogicContext.isBackFromNav();
            boolean isFutureTripCal = BNRoutePlaner.getInstance().isFutureTripCal();

            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "onLongDistanceRouteUpdate --> isLongDistance = " + isLongDistance
                        + ", isBackFromNav = " + isBackFromNav + ", isFutureTripCalc = " + isFutureTripCal);
            }
            // Same rule as the engine path, but the flag comes from the cars option as an integer
            // where any nonzero value means long distance.
            LongDistanceNaviModel.getInstance().isLongDistance = !isFutureTripCal && (isLongDistance != 0)
                    && !isBackFromNav;
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "onLongDistanceRouteUpdate --> isLongDistance = " + LongDistanceNaviModel.getInstance().isLongDistance);
            }
            // Entering long-distance mode asks for weather to be fetched and tells the controller
            // about the long-distance message.
            if (LongDistanceNaviModel.getInstance().isLongDistance) {
                LongDistanceNaviModel.getInstance().isNeedFetchWeather = true;
                NavLongDistanceController.getInstance().onLongDistanceMsg();
            }
        }
        // Checked again outside the option block, so a flag set earlier by parseDataFromEngine
        // also leads to parsing when cars has no long-distance option.
        if (LongDistanceNaviModel.getInstance().isLongDistance) {
            if (cars != null && cars.hasContent() && cars.getContent().getLongDistanceInfoCount() > 0 &&
                    cars.getContent().getLongDistanceInfo(0) != null) {
                LogUtil.e("yaw_refrsh", "longdis yaw ");
                parseLongDistanceData(cars);
            }
        }
    }

    /**
     * 解析长途数据
     */
    private void parseLongDistanceData(Cars cars) {
        // Weather is requested first; its results arrive through mMeteorDataChangeListener into
        // separate arrays, independent of the per-route lists filled below.
        LogUtil.e("LongDistance", "parseLongDistanceData");
        if (cars == null) {
            return;
        }
        parseWeatherData();
        // The route count comes from the model as last set by onLongDistanceRouteUpdate, not from
        // this cars, so indexes past the available info are skipped by the guard below.
        int routeNum = LongDistanceNaviModel.getInstance().mRouteNumber;
        SparseArray<ArrayList<CarPassCityInfo>> passCityArr = LongDistanceNaviModel.getInstance().mPassCityArr;
        SparseArray<ArrayList<CarPassRouteInfo>> passRouteArr = LongDistanceNaviModel.getInstance().mPassRouteArr;
        SparseArray<ArrayList<CarPassServiceInfo>> passServiceArr = LongDistanceNaviModel.getInstance().mPassServiceArr;

        if (passCityArr != null && passRouteArr != null && passServiceArr != null) {
            // All three arrays are emptied before parsing. A future-trip calculation therefore
            // leaves them empty and returns without setting the received flag or telling the
            // controller.
            passCityArr.clear();
            passRouteArr.clear();
            passServiceArr.clear();
            // 未来出行，不解析
            if (BNRoutePlaner.getInstance().isFutureTripCal()) {
                LogUtil.e(TAG, "parseLongDistanceData() 未来出行不解析");
                return;
            }
            try {
                for (int pindex = 0; pindex < routeNum; pindex++) {
                    // A route index gets entries only when cars has long-distance info at that
                    // index; routes without info get no key in any of the three arrays.
                    if (cars != null && cars.hasContent() && cars.getContent().getLongDistanceInfoCount() > 0 &&
                            cars.getContent().getLongDistanceInfoCount() > pindex
                            && cars.getContent().getLongDistanceInfo(pindex) != null) {
                        Cars.Content.LongDistanceInfo passInfos = cars.getContent().getLongDistanceInfo(pindex);
                        // 途径城市
                        ArrayList<CarPassCityInfo> passCityList = new ArrayList<CarPassCityInfo>();
                        List<Cars.Content.LongDistanceInfo.ViaCityInfo> viaCityInfoList = passInfos.getViaCityInfoList();
                        if (viaCityInfoList != null && viaCityInfoList.size() > 0) {
                            // Two cities or fewer are kept as they are, nulls skipped.
                            if (viaCityInfoList.size() <= 2) {
                                for (Cars.Content.LongDistanceInfo.ViaCityInfo viaCityInfo : viaCityInfoList) {
                                    if (viaCityInfo == null) {
                                        continue;
                                    }

                                    CarPassCityInfo cityInfo = createCityInfo(viaCityInfo);
                                    passCityList.add(cityInfo);
                                }

                            } else {
                                // With more than two cities the first and last are always kept and
                                // each middle city is kept once by name, e.g. A, B, A, C, B, D
                                // gives A, B, C, D; a missing name counts as the empty string.
                                HashSet<String> cityNameSet = new HashSet<>();
                                Cars.Content.LongDistanceInfo.ViaCityInfo start = viaCityInfoList.get(0);
                                Cars.Content.LongDistanceInfo.ViaCityInfo end = viaCityInfoList.get(viaCityInfoList.size() - 1);
                                if (start != null) {
                                    passCityList.add(createCityInfo(start));
                                    String startName = start.hasCityName() ? start.getCityName() : "";
                                    cityNameSet.add(startName);
                                }

                                if (end != null) {
                                    String endName = end.hasCityName() ? end.getCityName() : "";
                                    cityNameSet.add(endName);
                                }

                                for (int i = 1; i < viaCityInfoList.size() - 1; i++) {
                                    Cars.Content.LongDistanceInfo.ViaCityInfo middle = viaCityInfoList.get(i);
                                    if (middle == null) {
                                        continue;
                                    }
                                    String middleName = middle.hasCityName() ? middle.getCityName() : "";
                                    if (!cityNameSet.contains(middleName)) {
                                        cityNameSet.add(middleName);
                                        CarPassCityInfo middleCity = createCityInfo(middle);
                                        passCityList.add(middleCity);
                                    }
                                }
                                if (end != null) {
                                    passCityList.add(createCityInfo(end));
                                }
                            }
                        }
                        passCityArr.append(pindex, passCityList);

                        // 途径道路
                        ArrayList<CarPassRouteInfo> passRouteList = new ArrayList<CarPassRouteInfo>();
                        List<Cars.Content.LongDistanceInfo.ViaMainRoad> viaMainRoadList = passInfos.getViaMainRoadList();
                        if (viaMainRoadList != null && viaMainRoadList.size() > 0) {
                            // The index counts only non-null roads and is stored before sorting,
                            // so each road keeps its position in the original order after the
                            // sort.
                            int index = 0;
                            for (Cars.Content.LongDistanceInfo.ViaMainRoad viaMainRoad : viaMainRoadList) {
                                if (viaMainRoad == null) {
                                    continue;
                                }
                                CarPassRouteInfo routeInfo = createRouteInfo(viaMainRoad, index);

                                passRouteList.add(routeInfo);

                                index++;
                            }

                            // The sort order is whatever CarPassRouteInfo defines as its natural
                            // ordering.
                            Collections.sort(passRouteList);

                        }

                        passRouteArr.append(pindex, passRouteList);

                        // 途径服务
                        ArrayList<CarPassServiceInfo> passServiceList = new ArrayList<CarPassServiceInfo>();
                        List<Cars.Content.LongDistanceInfo.ViaService> viaServiceList = passInfos.getViaServiceList();
                        if (viaServiceList != null && viaServiceList.size() > 0) {
                            for (Cars.Content.LongDistanceInfo.ViaService viaService : viaServiceList) {
                                if (viaService == null) {
                                    continue;
                                }
                                CarPassServiceInfo serviceInfo = createServiceInfo(viaService);

                                passServiceList.add(serviceInfo);
                            }
                        }

                        passServiceArr.append(pindex, passServiceList);
                    }
                }
            } catch (IndexOutOfBoundsException e) {
                LogUtil.e("LongDistance", "parseLongDistanceData IndexOutOfBoundsException");
            }

            LongDistanceNaviModel.getInstance().isLongDisDataReceived = true;
            NavLongDistanceController.getInstance().onRoutePlanArrive();
        }

    }

    /**
     * Clears the weather arrays, then resets the meteor model (creating and storing one if
     * absent), registers the listener and asks for new data.
     */
    private void parseWeatherData() {
        if (mCalcRouteResultModel == null) {
            return;
        }
        SparseArray<ArrayList<MeteorInfo>> passMeteorInfoArr = LongDistanceNaviModel.getInstance().mPassMeteorArr;
        SparseArray<ArrayList<MeteorInfo>> passPavementMeteorInfoArr = LongDistanceNaviModel.getInstance().mPassPavementMeteorArr;
        passMeteorInfoArr.clear();
        passPavementMeteorInfoArr.clear();

        BNMeteorModel meteorModel = mCalcRouteResultModel.getMeteorModel();
        if (meteorModel == null) {
            meteorModel = new BNMeteorModel();
            mCalcRouteResultModel.setMeteorModel(meteorModel);
        }
        meteorModel.reset();
        meteorModel.registerDataChangeListener(mMeteorDataChangeListener);
        meteorModel.updateData();

    }

    /**
     * Receives meteor results for all routes and stores each route's full and serious-pavement
     * lists under its route index.
     */
    private IMeteorDataChangeListener mMeteorDataChangeListener = new IMeteorDataChangeListener() {
        @Override
        public void onDataChanged(MeteorsAllRoute meteorsAllRoute) {
            // All four arrays are cleared, but only the two pass arrays are refilled below, so the
            // level arrays stay empty after every callback.
            LongDistanceNaviModel.getInstance().mPassMeteorArr.clear();
            LongDistanceNaviModel.getInstance().mPassPavementMeteorArr.clear();
            LongDistanceNaviModel.getInstance().mLevelMeteorArr.clear();
            LongDistanceNaviModel.getInstance().mLevelPavementMeteorArr.clear();

            if (meteorsAllRoute == null) {
                return;
            }

            ArrayList<MeteorsSingleRoute> singleRoutes = meteorsAllRoute.getMeteorsSingleRouteList();
            // A null or empty result leaves the arrays empty and does not set the received flag or
            // notify the controller.
            if (singleRoutes == null || singleRoutes.isEmpty()) {
                return;
            }

            for (int i = 0; i < singleRoutes.size(); i++) {
                MeteorsSingleRoute singleRoute = singleRoutes.get(i);
                // A null single-route entry leaves no key at its index, while the later routes
                // keep their own indexes.
                if (singleRoute != null) {
                    LongDistanceNaviModel.getInstance().mPassMeteorArr.put(i, singleRoute.getAllMeteorList());
                    LongDistanceNaviModel.getInstance().mPassPavementMeteorArr.put(i, singleRoute.getSeriousPavementMeteorList());
                }
            }
            LongDistanceNaviModel.getInstance().isMeteorDataReceived = true;
            NavLongDistanceController.getInstance().onMeteorDataArrive();
        }

        @Override
        public boolean isNull() {
            // Always reports a live listener.
            return false;
        }
    };

    /**
     * 创建途径城市信息
     */
    @NonNull
    private CarPassCityInfo createCityInfo(@NonNull Cars.Content.LongDistanceInfo.ViaCityInfo viaCityInfo) {
        // Absent fields take defaults: empty name, city code -1, distance and arrival time 0, rank
        // 99, and no point.
        CarPassCityInfo cityInfo = new CarPassCityInfo();
        cityInfo.mCityName = viaCityInfo.hasCityName() ? viaCityInfo.getCityName() : "";
        cityInfo.mCityCode = viaCityInfo.hasCityId() ? viaCityInfo.getCityId() : -1;
        cityInfo.mDistance = viaCityInfo.hasCityDistanceFromStart() ? viaCityInfo.getCityDistanceFromStart() : 0;
        cityInfo.rank = viaCityInfo.hasPriority() ? viaCityInfo.getPriority() : 99;
        Cars.Content.LongDistanceInfo.Point point = viaCityInfo.hasPoint() ? viaCityInfo.getPoint() : null;
        if (point != null) {
            cityInfo.mPoint = new Point(point.getX(), point.getY());
        }
        cityInfo.mArriveTime = viaCityInfo.hasDuration() ? viaCityInfo.getDuration() : 0;
        return cityInfo;
    }

    /**
     * 创建途径道路信息
     *
     * @param pindex: 数组 原始下标，在排序前记录
     */
    @NonNull
    private CarPassRouteInfo createRouteInfo(@NonNull Cars.Content.LongDistanceInfo.ViaMainRoad viaMainRoad, int pindex) {
        CarPassRouteInfo routeInfo = new CarPassRouteInfo();
        // A missing road type counts as 0, so every type except 1 is treated as a highway.
        int roadtype = viaMainRoad.hasMainRoadType() ? viaMainRoad.getMainRoadType() : 0;
        routeInfo.isHighWay = (roadtype != 1);

        routeInfo.mRouteLength = viaMainRoad.hasDistance() ? viaMainRoad.getDistance() : 0;
        routeInfo.mRoadName = viaMainRoad.hasMainRoadName() ? viaMainRoad.getMainRoadName() : "";
        // Lane count and speed limit are kept as strings and default to empty.
        routeInfo.mLane = viaMainRoad.hasLaneCount() ? viaMainRoad.getLaneCount() : "";
        routeInfo.mSpeed = viaMainRoad.hasSpeedLimit() ? viaMainRoad.getSpeedLimit() : "";
        routeInfo.mIndex = pindex;
        Cars.Content.LongDistanceInfo.Point point = viaMainRoad.hasLabelPoint() ?
                viaMainRoad.getLabelPoint() : null;
        if (null != point) {
            routeInfo.mPoint = new Point(point.getX(), point.getY());
        }
        return routeInfo;
    }

    /**
     * 创建途径服务信息
     */
    @NonNull
    private CarPassServiceInfo createServiceInfo(@NonNull Cars.Content.LongDistanceInfo.ViaService viaService) {
        CarPassServiceInfo serviceInfo = new CarPassServiceInfo();
        serviceInfo.mServiceName = viaService.hasServiceName() ? viaService.getServiceName() : "";
        serviceInfo.mDistance = viaService.hasServiceDistanceFromStart() ? viaService.getServiceDistanceFromStart() : 0;
        serviceInfo.mArriveTime = viaService.hasDuration() ? viaService.getDuration() : 0;
        // Adding as a via node is allowed only when the field is present and nonzero.
        serviceInfo.isCanAdd = viaService.hasCanBeViaNode() ? viaService.getCanBeViaNode() != 0 : false;
        Cars.Content.LongDistanceInfo.Point point = viaService.hasLabelPoint() ? viaService.getLabelPoint() : null;
        if (null != point) {
            serviceInfo.mPoint = new Point(point.getX(), point.getY());
        }
        return serviceInfo;
    }

    /**
     * 判断是否为无名道路
     * 无名道路需要过滤掉
     *
     * @param steps
     * @return true 无名道路, 需要过滤
     */
    private boolean isNoNameRoad(Cars.Content.Steps steps) {
        // Only a flag value of exactly 1 marks an unnamed road; any other value keeps the step.
        if (steps.getIsUnknownRoad() == 1) {
            return true;
        }
        return false;
    }

    /**
     * 是否需要过滤
     *
     * @param i     位置
     * @param steps
     * @return true 需要过滤
     */
    @Deprecated
    private boolean isShouldFilter(int i, Cars.Content.Steps steps) {
        // A step qualifies only after position 100, with a turn code of 1 or less or past the icon
        // table, and a parsed distance under 10000 metres.
        boolean isShouldFiler = false;
        if (steps != null && i > 100 && (steps.getTurn() >= RouteResultUtils.mIconNavArray.length ||
                steps.getTurn() <= 1)) {
            double distance = parseStepDistance(steps);
            if (distance < 10000) {
                isShouldFiler = true;
            } else {
                isShouldFiler = false;
            }
        }
        return isShouldFiler;
    }

    /**
     * 解析step的距离
     */
    private double parseStepDistance(@NonNull Cars.Content.Steps steps) {
        // Only instructions ending in the kilometre unit are parsed; any other ending returns 0.
        double distance = 0;
        String distanceStr = "0";
        boolean isMeters = true;
        if (steps.hasInstructions() && !TextUtils.isEmpty(steps.getInstructions())) {
            String instructions = steps.getInstructions();
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "parseStepDistance --> instructions = " + instructions);
            }
            isMeters = instructions.endsWith("公里") ? false : true;
            if (isMeters) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "parseStepDistance --> is meters, return 0!!!");
                }
                return distance;
            }
            try {
                // Splitting on the drive word and both unit words leaves the number as the last
                // token, since trailing empty parts are dropped, e.g. an instruction ending in
                // 12.5 kilometres gives 12.5, stored as 12500 metres.
                String[] words = instructions.split("行驶|米|公里");
                distanceStr = (words.length <= 0) ? "0" : words[words.length - 1];
                distance = Double.valueOf(distanceStr);
                if (!isMeters) {
                    distance *= 1000;
                }
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "parseStepDistance --> distanceStr = " + distanceStr +
                            ", distance = " + distance + ", isMeters = " + isMeters);
                }
            } catch (Exception e) {
                // A token that does not parse as a number leaves the distance at 0.
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "parseStepDistance --> exception = " + e);
                }
            }
        } else {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "parseStepDistance --> instructions is empty!!!");
            }
        }
        return distance;
    }

    /**
     * Builds one card list per route from the detail model and the ETA state set earlier in
     * parseCars, and stores the lists on the result model.
     */
    private void createRouteDetailData() {
        ArrayList<RecyclerViewData> recyclerViewDataList = new ArrayList<>();
        int routeCount = CarsUtils.getRoutesCounts();
        for (int i = 0; i < routeCount; i++) {
            recyclerViewDataList.add(createRecyclerViewData(i));
        }
        if (mCalcRouteResultModel != null) {
            mCalcRouteResultModel.setBottomRecyclerDataList(recyclerViewDataList);
        }
    }

    private RecyclerViewData createRecyclerViewData(int index) {
        RecyclerViewData recyclerViewData = new RecyclerViewData();
        // The ETA card comes first when enabled, then the detail card and the footer; the detail
        // entry is whatever createDetailCardData returns, including null when no detail model
        // exists.
        if (isEtaEnable()) {
            recyclerViewData.add(createEtaCardData(index));
        }
        recyclerViewData.add(createDetailCardData(index));
        recyclerViewData.add(createFootCardData(index));
        return recyclerViewData;
    }

    private BaseCardData createEtaCardData(int index) {
        BaseCardData etaCardData = new BaseCardData("container-oneColumn");
        GridCard.GridStyle style = new GridCard.GridStyle();
        // The third margin slot of the grid style gets the 6dp dimension, the same value the
        // detail and footer cards use.
        style.margin[2] = BNStyleManager.getDimension(R.dimen.navi_dimens_6dp);
        etaCardData.setStyle(style);
        ArrayList<BaseData> etaCellDataList = new ArrayList<>();
        BaseCellData etaCellData = new BaseCellData("etaView");
        etaCellData.setStyle(new Style());
        etaCellDataList.add(etaCellData);
        etaCardData.setCellList(etaCellDataList);
        etaCardData.setId("ETA");
        return etaCardData;
    }

    /**
     * Returns null when no detail model or entries exist. An index outside the entries gives a
     * card with no cells.
     */
    private BaseCardData createDetailCardData(int index) {
        if (mCalcRouteResultModel == null) {
            return null;
        }
        RouteDetailModel routeDetailModel = mCalcRouteResultModel.getRouteDetailModel();
        if (routeDetailModel == null) {
            return null;
        }
        ArrayList<RouteDetailModel.RouteDetailInfo> routeDetailInfoList = routeDetailModel.getRouteDetailInfoList();
        if (routeDetailInfoList == null || routeDetailInfoList.isEmpty()) {
            return null;
        }

        BaseCardData detailCardData = new BaseCardData("container-oneColumn");
        GridCard.GridStyle style = new GridCard.GridStyle();
        style.margin[2] = BNStyleManager.getDimension(R.dimen.navi_dimens_6dp);
        detailCardData.setStyle(style);
        ArrayList<BaseData> detailCellDataList = new ArrayList<>();
        if (index >= 0 && index < routeDetailInfoList.size()) {
            List<DetailPageStepsWrapper> stepsList = routeDetailInfoList.get(index).getStepsList();
            List stepsInfoList = routeDetailInfoList.get(index).getStepsInfoList();
            ArrayList<HashMap<String, Object>> stepsInfoListFull = routeDetailInfoList.get(index).getStepsInfoListFull();
            // Rows are limited to the shorter of the wrapper list and the display list, so a
            // mismatch drops the extra rows.
            int min = Math.min(stepsList.size(), stepsInfoList.size());

            detailCellDataList.add(createTitleCellData());

            for (int i = 0; i < min; i++) {
                RouteDetailCellData detailCellData = new RouteDetailCellData("routeDetailContent");
                detailCellData.setSteps(stepsList.get(i));
                // Every content cell shares the same whole display lists, not just its own row.
                detailCellData.setStepsInfoList(stepsInfoList);
                detailCellData.setStepsInfoListFull(stepsInfoListFull);

                // 1: 首项, 2: 中间项, 3: 末项
                int mark = 2;
                // The first row gets mark 1 and the last gets 3; with a single row it keeps mark
                // 1.
                if (i == 0) {
                    mark = 1;
                } else if (i == min - 1) {
                    mark = 3;
                }
                detailCellData.setMark(mark);
                detailCellDataList.add(detailCellData);
            }

            // The taxi cell, mark 4, is added after the step rows only for routes that carry a
            // taxi price.
            if (CarsUtils.hasTaxiPrice(index)) {
                detailCellDataList.add(createTaxiCellData());
            }
        }
        detailCardData.setCellList(detailCellDataList);
        detailCardData.setId("DETAIL");
        return detailCardData;
    }

    private BaseCardData createFootCardData(int index) {
        BaseCardData footCardData = new BaseCardData("container-oneColumn");
        GridCard.GridStyle style = new GridCard.GridStyle();
        style.margin[2] = BNStyleManager.getDimension(R.dimen.navi_dimens_6dp);
        footCardData.setStyle(style);
        ArrayList<BaseData> footCellDataList = new ArrayList<>();
        BaseCellData footCellData = new BaseCellData("footerView");
        footCellData.setStyle(new Style());
        footCellDataList.add(footCellData);
        footCardData.setCellList(footCellDataList);
        footCardData.setId("FOOT");
        return footCardData;
    }

    private RouteDetailCellData createTitleCellData() {
        RouteDetailCellData titleCellData = new RouteDetailCellData("routeDetailTitle");
        // Mark 0 sets the title apart from the content marks 1 to 3 and the taxi mark 4.
        titleCellData.setMark(0);
        titleCellData.setStyle(new Style());
        return titleCellData;
    }

    private RouteDetailCellData createTaxiCellData() {
        RouteDetailCellData taxiCellData = new RouteDetailCellData("routeDetailTaxi");
        taxiCellData.setMark(4);
        taxiCellData.setStyle(new Style());
        return taxiCellData;
    }

    public boolean isEtaEnable() {
        boolean isEtaFlag = CloudlConfigDataModel.getInstance().mCommonConfig.mEtaFlag == 1;
        boolean isEtaHidden = false;
        // By operator precedence this reads as drawing the route by map with a context present, or
        // any offline route; either case hides the ETA.
        if (mLogicContext != null && mLogicContext.isDrawRouteByMap() || !CarsUtils.isOnlineRoute()) {
            isEtaHidden = true;
        }
        boolean isCityEtaEnable = CarHistoryEtaModel.getInstacne().isIsCityEtaEnbale();
        LogUtil.e(CarHistoryEtaModel.TAG, "isIsEtaEnable " + isEtaFlag + "," + isEtaHidden + "," + isCityEtaEnable + CarHisEtaUtils.isEtaEnable());
        // All four conditions must hold, e.g. an online route with the cloud flag at 1 still shows
        // no ETA when the city-ETA flag from parseEtaDta is false.
        return CarHisEtaUtils.isEtaEnable() && !isEtaHidden && isEtaFlag && isCityEtaEnable;
    }
}

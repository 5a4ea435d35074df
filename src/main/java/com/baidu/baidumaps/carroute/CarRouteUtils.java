/*
 * Answers queries about the car route-planning result held in CarResultCache: a Cars protobuf
 * message, plus a separate per-route list of Car messages. Most methods read that cache when
 * called. They fall back to neutral values ("", 0, false, null, an empty list or a (0,0) point)
 * when a field or index is missing. The option's end list is read as via points followed by the
 * destination in the last entry. Node builders combine the cached result, a RoutePlanModel, the
 * current location and approach POIs into RouteNode objects. Geometry helpers supply
 * point-to-segment distance, nearest-step search and bearing, and parse helpers turn protobuf
 * bytes into messages.
 */
package com.baidu.baidumaps.carroute;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.baidu.baidumaps.carresult.CarResultCache;
import com.baidu.baidunavis.NavController;
import com.baidu.baidunavis.model.NaviSessionManager;
import com.baidu.baidunavis.model.NavPoint;
import com.baidu.baidunavis.model.RouteNode;
import com.baidu.baidunavis.control.NavLogHelper;
import com.baidu.maputil.MapDistanceUtil;
import com.baidu.entity.pb.Car;
import com.baidu.entity.pb.Cars;
import com.baidu.entity.pb.LastWeekEtaResponseMessage;
import com.baidu.entity.pb.PackData;
import com.baidu.mapframework.common.search.CommonSearchNode;
import com.baidu.mapframework.common.search.CommonSearchParam;
import com.baidu.mapframework.common.search.SearchConstants;
import com.baidu.mapframework.common.util.ScreenUtils;
import com.baidu.mapframework.location.LocationManager;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.modelfactory.NaviDataEngine;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.module.nearbysearch.model.ApproachPoi;
import com.baidu.navisdk.module.nearbysearch.model.BNApproachPoiManager;
import com.baidu.navisdk.util.common.CoordinateTransformUtil;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.basestruct.ComplexPt;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.location.CoordinateUtilEx;
import com.baidu.platform.comapi.newsearch.params.routeplan.RouteNodeInfo;
import com.baidu.platform.comapi.newsearch.params.routeplan.RouteNodeType;
import com.baidu.platform.comapi.search.convert.PBConvertUtil;
import com.baidu.platform.comapi.util.SysOSAPIv2;
import com.baidu.platform.comjni.tools.ProtobufUtils;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Members are static. MIN_DISTANCE and DIST_EPSILON are not final but are assigned only in the
 * static block. The constructor creates an instance with no state of its own.
 */
public class CarRouteUtils {
    /**
     * Log tag used by the duration, distance, usability and node-building logs; its value is set
     * in the static block.
     */
    private static final String TAG;
    /**
     * Upper bound for nearest-step searches: findNearestStepToLocation and calcStepBearing accept
     * a candidate only when its distance is strictly below this value, 10.0 after the static
     * block.
     */
    private static double MIN_DISTANCE;
    /**
     * Tolerance used by pointToSegmentDistance, 1.0 after the static block: two points at this
     * distance or closer count as the same point.
     */
    private static double DIST_EPSILON;
    /**
     * Divisor for isLongDistance and isLongDistanceAlt; gridDistance declares a local of the same
     * name and value that shadows this field.
     */
    public static final int SCALE = 1000;
    /**
     * Compared after integer division by SCALE, so for non-negative totals an input of 301000 or
     * more counts as long and 300999 does not.
     */
    public static final int DISTANCE_LIMIT = 300;
    public static final int STEP_LIMIT = 300;

    public CarRouteUtils() {
    }

    /**
     * Returns the Cars message CarResultCache holds at the moment of the call, which may be null;
     * every no-argument query here goes through this or reads the cache directly, so results
     * follow whatever the cache currently holds.
     */
    @Nullable
    public static Cars getCars() {
        return CarResultCache.getInstance().cars;
    }

    /**
     * Three outcomes: null when no Cars is cached or the traffic entry is null, the UGC tips when
     * present, and "" when a call in the chain throws, because tips keeps its initial value.
     * Example: position 5 with two traffic entries returns "" if getTraffics throws for that
     * index.
     */
    @Nullable
    public static String getTrafficUgcTips(int position) {
        String tips = "";
        try {
            tips = (getCars() != null) && (getCars().getContent().getTraffics(position) != null) ? getCars().getContent().getTraffics(position).getUgcTips() : null;
        } catch (Exception e) {
        }
        return tips;
    }

    /**
     * Start name from the option block, or "" when cars, its option or the start name is missing,
     * or the stored value is null.
     */
    public static String getStartName2(Cars cars) {
        String res = "";
        if ((cars != null) && cars.hasOption() && cars.getOption().hasStartName()) {
            res = cars.getOption().getStartName();
        }

        return res == null ? "" : res;
    }

    /**
     * This changes the node held by NaviSessionManager in place. The name is always overwritten. The
     * point and the stored setting change only when an end point is produced. With no end in cars,
     * getEndPoint returns its (0,0) default rather than null.
     */
    public static void setEndNodeFromCars(Cars cars) {
        RoutePlanNode oldEndNode = NaviSessionManager.getInstance().getEndNode();

        String endName = getEndName2(cars);
        Point carEndPoint = getEndPoint(cars);
        oldEndNode.mName = endName;
        if (carEndPoint != null) {
            // The GeoPoint takes the integer parts of the decrypted x and y, and BNSettingManager
            // then receives the node that was just changed.
            oldEndNode.setGeoPoint(new GeoPoint(carEndPoint.getIntX(), carEndPoint.getIntY()));
            BNSettingManager.setEndNode(oldEndNode);
            NavLogHelper.logSafely("parseCarEndNode", "parseCarEndNode " + carEndPoint.getDoubleX());
        }
    }

    /**
     * Same rules as getStartName2, applied to the option's end name.
     */
    public static String getEndName2(Cars cars) {
        String res = "";
        if ((cars != null) && cars.hasOption() && cars.getOption().hasEndName()) {
            res = cars.getOption().getEndName();
        }

        return res == null ? "" : res;
    }

    /**
     * Decrypts the start point from the option's spt array; a new (0,0) point is returned when
     * cars, the option or the start is missing or the array is empty.
     */
    public static Point getStartPoint(Cars cars) {
        Point point = new Point(0.0D, 0.0D);
        if ((cars != null) && cars.hasOption() && cars.getOption().hasStart() && cars.getOption().getStart().getSptCount() > 0) {
            point = PBConvertUtil.decryptPointFromArray(cars.getOption().getStart().getSptList());
        }

        return point;
    }

    /**
     * Start uid, or "" when cars, the option, the start or its uid is absent.
     */
    public static String getStartUid(Cars cars) {
        return (cars != null) && cars.hasOption() && cars.getOption().hasStart() && cars.getOption().getStart().hasUid() ? cars.getOption().getStart().getUid() : "";
    }

    /**
     * Start city name, with the same fallbacks as getStartUid.
     */
    public static String getStartCityName(Cars cars) {
        return (cars != null) && cars.hasOption() && cars.getOption().hasStart() && cars.getOption().getStart().hasCityname() ? cars.getOption().getStart().getCityname() : "";
    }

    /**
     * The end getters read the last end entry as the destination, because getApproachPois and
     * getEndPoints treat every earlier entry as a via point. Gives "" when the end list is empty,
     * or its last entry is null or has no city name.
     */
    public static String getEndCityName(Cars cars) {
        return (cars != null) && cars.hasOption() && cars.getOption().getEndCount() > 0 && cars.getOption().getEnd(cars.getOption().getEndCount() - 1) != null && cars.getOption().getEnd(cars.getOption().getEndCount() - 1).hasCityname() ? cars.getOption().getEnd(cars.getOption().getEndCount() - 1).getCityname() : "";
    }

    /**
     * Uid of the last end entry, with the same fallbacks as getEndCityName.
     */
    public static String getEndUid(Cars cars) {
        return (cars != null) && cars.hasOption() && cars.getOption().getEndCount() > 0 && cars.getOption().getEnd(cars.getOption().getEndCount() - 1) != null && cars.getOption().getEnd(cars.getOption().getEndCount() - 1).hasUid() ? cars.getOption().getEnd(cars.getOption().getEndCount() - 1).getUid() : "";
    }

    /**
     * Bwanda of the last end entry, or 0 when cars, its option or an end entry is missing; no
     * has-flag is checked, so the entry's getBwanda result is returned as is.
     */
    public static int getEndBwanda(Cars cars) {
        return (cars != null) && cars.hasOption() && cars.getOption().getEndCount() > 0 && cars.getOption().getEnd(cars.getOption().getEndCount() - 1) != null ? cars.getOption().getEnd(cars.getOption().getEndCount() - 1).getBwanda() : 0;
    }

    /**
     * The cached result is usable when it exists and route 0 has non-negative summed duration and
     * distance. A result with no routes passes, since both sums are then 0. Example: legs of 60
     * and -5 sum to 55 and pass; a single leg of -5 fails, and the cached message is logged.
     */
    public static boolean isCurrentCarsUsable() {
        if ((getCars() == null) || (getCarDuration(getCars(), 0) < 0) || (getCarDistance(getCars(), 0) < 0)) {
            Cars cars = getCars();
            NavLogHelper.logSafely(TAG, "isCurrentCarsUsable --> cars == " + (cars == null ? "null" : cars));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Sums the duration of each leg of route routeIndex, logging each leg and the total. Returns 0
     * when cars, its content or that route is missing, or routeIndex is not below the route count.
     * Example: legs of 120 and 300 give 420.
     */
    public static int getCarDuration(Cars cars, int routeIndex) {
        int duration = 0;
        if ((cars != null) && cars.hasContent() && (cars.getContent().getRoutesCount() > 0) && (cars.getContent().getRoutesCount() > routeIndex) && (cars.getContent().getRoutes(routeIndex) != null)) {
            int i = 0;

            for (Iterator iterator = cars.getContent().getRoutes(routeIndex).getLegsList().iterator(); iterator.hasNext(); ++i) {
                Cars.Content.Routes.Legs legs = (Cars.Content.Routes.Legs) iterator.next();
                duration += legs.getDuration();
                NavLogHelper.logSafely(TAG, "getCarDuration --> legs[" + i + "].getDuration() = " + legs.getDuration());
            }

            NavLogHelper.logSafely(TAG, "getCarDuration --> duration = " + duration);
        }

        return duration;
    }

    /**
     * Same traversal as getCarDuration, summing leg distances: legs of 1500 and 2500 give 4000,
     * and an index at or past the route count gives 0.
     */
    public static int getCarDistance(Cars cars, int routeIndex) {
        int distance = 0;
        if ((cars != null) && cars.hasContent() && (cars.getContent().getRoutesCount() > 0) && (cars.getContent().getRoutesCount() > routeIndex) && (cars.getContent().getRoutes(routeIndex) != null)) {
            int i = 0;

            for (Iterator iterator = cars.getContent().getRoutes(routeIndex).getLegsList().iterator(); iterator.hasNext(); ++i) {
                Cars.Content.Routes.Legs legs = (Cars.Content.Routes.Legs) iterator.next();
                distance += legs.getDistance();
                NavLogHelper.logSafely(TAG, "getCarDistance --> legs[" + i + "].getDistance() = " + legs.getDistance());
            }

            NavLogHelper.logSafely(TAG, "getCarDistance --> distance = " + distance);
        }

        return distance;
    }

    /**
     * Rebuilds the via-point list from the cached result and hands it to BNApproachPoiManager;
     * with one end entry or none, the manager receives an empty list.
     */
    public static void updateApproachPoiList() {
        ArrayList approachPois = getApproachPois();
        BNApproachPoiManager.INSTANCE.updateApproachPoiList(approachPois);
    }

    /**
     * Builds one ApproachPoi per end entry except the last, which is the destination. With 3 ends,
     * entries 0 and 1 become POIs; with 1 end or none the list is empty.
     */
    public static ArrayList<ApproachPoi> getApproachPois() {
        ArrayList approachPois = new ArrayList();
        Cars cars = getCars();
        if ((cars != null) && cars.hasOption() && (cars.getOption().getEndCount() > 1)) {
            int i = 0;

            for (List datas = cars.getOption().getEndList(); i < datas.size() - 1; ++i) {
                ApproachPoi poi = new ApproachPoi();
                Point viaPoint = new Point(PBConvertUtil.decryptPointFromArray(((Cars.Option.End) datas.get(i)).getSptList()));
                // The decrypted point goes through CoordinateTransformUtil.MC2LLE6, and the bundle
                // values under LLx and LLy fill the GeoPoint's longitude and latitude E6 fields.
                Bundle geoPtIntBundle = CoordinateTransformUtil.MC2LLE6(viaPoint.getIntX(), viaPoint.getIntY());
                GeoPoint geoPt = new GeoPoint();
                geoPt.setLongitudeE6(geoPtIntBundle.getInt("LLx"));
                geoPt.setLatitudeE6(geoPtIntBundle.getInt("LLy"));
                poi.setName(((Cars.Option.End) datas.get(i)).getWd());
                poi.setGeoPoint(geoPt);
                approachPois.add(poi);
            }
        }

        return approachPois;
    }

    /**
     * Decrypted points of every end entry except the last, in list order; empty with fewer than
     * two ends. isEndPoint and indexOfEndPoint search this list, so the destination's own entry is
     * not searched.
     */
    public static ArrayList<Point> getEndPoints() {
        ArrayList endPoints = new ArrayList();
        Cars cars = getCars();
        if ((cars != null) && cars.hasOption() && (cars.getOption().getEndCount() > 1)) {
            int i = 0;

            for (List datas = cars.getOption().getEndList(); i < datas.size() - 1; ++i) {
                endPoints.add(new Point(PBConvertUtil.decryptPointFromArray(((Cars.Option.End) datas.get(i)).getSptList())));
            }
        }

        return endPoints;
    }

    /**
     * True when the option holds at least two ends, so at least one via point comes before the
     * destination.
     */
    public static boolean hasMultipleEnds() {
        Cars cars = getCars();
        return (cars != null) && cars.hasOption() && (cars.getOption().getEndCount() > 1);
    }

    /**
     * Each via point is wrapped as a platform GeoPoint built from (getIntY(), getIntX()), and both
     * its latitude and longitude must equal those of geoPoint exactly; no tolerance is applied.
     */
    public static boolean isEndPoint(com.baidu.platform.comapi.basestruct.GeoPoint geoPoint) {
        ArrayList<Point> endPoints = getEndPoints();
        boolean isEndPt = false;
        if (endPoints != null) {
            for (Point point : endPoints) {
                com.baidu.platform.comapi.basestruct.GeoPoint point1 = new com.baidu.platform.comapi.basestruct.GeoPoint(point.getIntY(), point.getIntX());
                if (point1.getLatitude() == geoPoint.getLatitude() && point1.getLongitude() == geoPoint.getLongitude()) {
                    isEndPt = true;
                }
            }
        }

        return isEndPt;
    }

    /**
     * Index of the matching via point in getEndPoints order, or -1 for a null geoPoint or no
     * match. The loop does not stop at a match, so with duplicates the last index wins: matches at
     * 0 and 2 give 2.
     */
    public static int indexOfEndPoint(com.baidu.platform.comapi.basestruct.GeoPoint geoPoint) {
        int result = -1;
        if (geoPoint == null) {
            return -1;
        } else {
            ArrayList endPoints = getEndPoints();
            if (endPoints != null) {
                for (int i = 0; i < endPoints.size(); ++i) {
                    Point point = (Point) endPoints.get(i);
                    com.baidu.platform.comapi.basestruct.GeoPoint point1 = new com.baidu.platform.comapi.basestruct.GeoPoint(point.getIntY(), point.getIntX());
                    if (point1.getLatitude() == geoPoint.getLatitude() && point1.getLongitude() == geoPoint.getLongitude()) {
                        result = i;
                    }
                }
            }

            return result;
        }
    }

    /**
     * Local mode means the option's route plan net mode equals 1; no Cars or no option gives
     * false.
     */
    public static boolean isLocalRouteMode() {
        boolean isLocalRouteMode = false;
        Cars cars = getCars();
        if ((cars != null) && cars.hasOption()) {
            if (cars.getOption().getRoutePlanNetMode() == 1) {
                isLocalRouteMode = true;
            }

            return isLocalRouteMode;
        } else {
            return false;
        }
    }

    /**
     * Decrypts the last end entry's point, with a (0,0) fallback like getStartPoint;
     * setEndNodeFromCars, createEndNode, buildLocationNode and isBothEndsNearby get this fallback.
     */
    public static Point getEndPoint(Cars cars) {
        Point point = new Point(0.0D, 0.0D);
        if ((cars != null) && cars.hasOption() && (cars.getOption().getEndCount() > 0) && cars.getOption().getEnd(cars.getOption().getEndCount() - 1) != null) {
            point = PBConvertUtil.decryptPointFromArray(cars.getOption().getEnd(cars.getOption().getEndCount() - 1).getSptList());
        }

        return point;
    }

    /**
     * True only when the content holds at least one traffic entry.
     */
    public static boolean hasTraffics(Cars cars) {
        return (cars != null) && cars.hasContent() && (cars.getContent().getTrafficsCount() > 0);
    }

    /**
     * Flattens the steps of the first route of the Car at routeIndex, leg by leg, from
     * CarResultCache.carList, a list separate from the Cars message. The result is empty when
     * carList is null, empty or has no entry at routeIndex, or when that Car has no route or legs.
     */
    public static List<Car.Routes.Legs.Steps> getStepsOfCars(int routeIndex) {
        ArrayList steps = new ArrayList();
        List cars = CarResultCache.getInstance().carList;
        if ((cars == null) || (cars.size() < 1) || (cars.size() <= routeIndex)) {
            return steps;
        } else {
            Car car = (Car) cars.get(routeIndex);
            if ((car != null) && (car.getRoutesCount() > 0) && (car.getRoutes(0).getLegsCount() > 0)) {
                Iterator iterator = car.getRoutes(0).getLegsList().iterator();

                while (iterator.hasNext()) {
                    Car.Routes.Legs legs = (Car.Routes.Legs) iterator.next();
                    steps.addAll(legs.getStepsList());
                }
            }

            return steps;
        }
    }

    /**
     * Parses the protobuf result BNRoutePlaner returns for argument 1 and extracts route index's
     * steps through getStepsWithCars, so the steps come from that parsed result and not from the
     * cache. A failed parse gives null cars and so an empty list.
     */
    private static List<Cars.Content.Steps> repairStepsData(int index) {
        LogUtil.e("CarRouteUtils", "tryToRepairData " + index);
        Cars cars = parseCars(BNRoutePlaner.getInstance().getRoutePlanResultMapProtoBuf(1));
        List listForRepair = new ArrayList();
        listForRepair = getStepsWithCars(index, cars);
        return listForRepair;
    }

    /**
     * True when no Cars is cached, its content is null, or index is at or past the route count;
     * with 3 routes, index 3 is invalid and 2 is valid.
     */
    public static boolean isRouteIndexInvalid(int index) {
        Cars cars = CarResultCache.getInstance().cars;
        return cars == null || cars.getContent() == null || index >= cars.getContent().getRoutesCount();
    }

    /**
     * Collects the content-level steps that route index refers to. Each Stepis of each leg gives a
     * start s and a count n into the shared content step list, and positions s to s + n - 1 are
     * copied in order, skipping any past the list end. Example: s = 4 and n = 3 over 6 steps yield
     * steps 4 and 5; overlapping ranges add a step twice.
     */
    public static List<Cars.Content.Steps> getStepsByNavi(int index) {
        Cars cars = CarResultCache.getInstance().cars;
        List listForRepair = new ArrayList();
        if (cars != null && cars.getContent() != null && index < cars.getContent().getRoutesCount()) {
            List legsList = cars.getContent().getRoutes(index).getLegsList();

            for (int i = 0; i < legsList.size(); ++i) {
                List stepiList = ((Cars.Content.Routes.Legs) legsList.get(i)).getStepisList();

                for (int j = 0; j < stepiList.size(); ++j) {
                    int s = ((Cars.Content.Routes.Legs.Stepis) stepiList.get(j)).getS();
                    int n = ((Cars.Content.Routes.Legs.Stepis) stepiList.get(j)).getS() + ((Cars.Content.Routes.Legs.Stepis) stepiList.get(j)).getN();

                    for (int k = s; k < n; ++k) {
                        if (k < cars.getContent().getStepsList().size()) {
                            listForRepair.add(cars.getContent().getStepsList().get(k));
                        }
                    }
                }
            }

            NavLogHelper.logSafely("CarRouteUtils", "getListDataWithCarResultByNavi " + listForRepair.size());
        }

        return listForRepair;
    }

    /**
     * Same range expansion as getStepsByNavi, applied to the given cars instead of the cached one;
     * repairStepsData passes a freshly parsed result. Null cars, null content or an index at or
     * past the route count gives an empty list.
     */
    public static List<Cars.Content.Steps> getStepsWithCars(int index, Cars cars) {
        List listForRepair = new ArrayList();
        if (cars != null && cars.getContent() != null && index < cars.getContent().getRoutesCount()) {
            List legsList = cars.getContent().getRoutes(index).getLegsList();

            for (int i = 0; i < legsList.size(); ++i) {
                List stepiList = ((Cars.Content.Routes.Legs) legsList.get(i)).getStepisList();

                for (int j = 0; j < stepiList.size(); ++j) {
                    int s = ((Cars.Content.Routes.Legs.Stepis) stepiList.get(j)).getS();
                    int n = ((Cars.Content.Routes.Legs.Stepis) stepiList.get(j)).getS() + ((Cars.Content.Routes.Legs.Stepis) stepiList.get(j)).getN();

                    for (int k = s; k < n; ++k) {
                        if (k < cars.getContent().getStepsList().size()) {
                            listForRepair.add(cars.getContent().getStepsList().get(k));
                        }
                    }
                }
            }

            NavLogHelper.logSafely("CarRouteUtils", "getListDataWithCarResultByNavi " + listForRepair.size());
        }

        return listForRepair;
    }

    /**
     * Logs start, end and each via node prefixed with title, only when LogUtil.LOGGABLE is set; a
     * null start, end or via list is skipped.
     */
    public static void printNodeList(RouteNode s, RouteNode e, List<RouteNode> vias, String title) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e("CarRouteUtils", "printNodeList enter");
            if (s != null) {
                LogUtil.e("CarRouteUtils", title + s.toString());
            }

            if (e != null) {
                LogUtil.e("CarRouteUtils", title + e.toString());
            }

            if (vias != null && vias.size() > 0) {
                Iterator iterator = vias.iterator();

                while (iterator.hasNext()) {
                    RouteNode node = (RouteNode) iterator.next();
                    LogUtil.e("CarRouteUtils", title + node.toString());
                }
            }

        }
    }

    /**
     * Total price of the taxi entry at position, or "" when position is negative or out of range,
     * or the entry is missing or has no total price.
     */
    public static String getTaxiTotalPrice(int position) {
        Cars cars = getCars();
        return position >= 0 && cars != null && cars.hasContent() && cars.getContent().getTaxisCount() > position && cars.getContent().getTaxis(position) != null && cars.getContent().getTaxis(position).hasTotalPrice() ? cars.getContent().getTaxis(position).getTotalPrice() : "";
    }

    /**
     * Toll of route routeIndex as text: toll 15 gives "15", while a toll of 0 or an index at or
     * past the route count gives "".
     */
    public static String getTollText(int routeIndex) {
        Cars cars = getCars();
        if (cars != null && cars.getContent().getRoutesCount() > routeIndex) {
            int toll = cars.getContent().getRoutes(routeIndex).getToll();
            return toll == 0 ? "" : String.valueOf(toll);
        } else {
            return "";
        }
    }

    /**
     * Traffic light count as text, with 0 mapped to "" as in getTollText; 7 lights give "7".
     */
    public static String getLightNumText(int routeIndex) {
        Cars cars = getCars();
        if (cars != null && cars.getContent().getRoutesCount() > routeIndex) {
            int lightNum = cars.getContent().getRoutes(routeIndex).getLightNum();
            return lightNum == 0 ? "" : String.valueOf(lightNum);
        } else {
            return "";
        }
    }

    /**
     * Tab code of route routeIndex, or "" when unavailable; getTypeLabel turns this code into a
     * label.
     */
    public static String getRouteTab(int routeIndex) {
        Cars cars = getCars();
        return cars != null && cars.getContent() != null && cars.getContent().getRoutesCount() > routeIndex && cars.getContent().getRoutes(routeIndex) != null ? cars.getContent().getRoutes(routeIndex).getTab() : "";
    }

    /**
     * Maps the tab codes 2_1, 2_2 and 2_3 to fixed label strings; any other value, null or empty
     * included, gives "". The ifs are independent, but the codes differ, so at most one applies.
     */
    public static String getTypeLabel(String tab) {
        String typeLabel = "";
        if (!TextUtils.isEmpty(tab)) {
            if (TextUtils.equals(tab, "2_1")) {
                typeLabel = "较快";
            }

            if (TextUtils.equals(tab, "2_2")) {
                typeLabel = "较短";
            }

            if (TextUtils.equals(tab, "2_3")) {
                typeLabel = "经济";
            }
        }

        return typeLabel;
    }

    /**
     * First route of the Car at routeIndex in carList, or null when that Car is absent or has no
     * routes.
     */
    public static Car.Routes getCarRoute(int routeIndex) {
        Car car = getCarData(routeIndex);
        if (car != null) {
            List route = car.getRoutesList();
            if (route != null && !route.isEmpty()) {
                return (Car.Routes) route.get(0);
            }
        }

        return null;
    }

    /**
     * Car at routeIndex in carList, or null when the list is null or empty or has no entry at
     * routeIndex.
     */
    public static Car getCarData(int routeIndex) {
        List cars = CarResultCache.getInstance().carList;
        return cars != null && cars.size() > 0 && !cars.isEmpty() && cars.size() > routeIndex ? (Car) cars.get(routeIndex) : null;
    }

    /**
     * True when the option's AvoidJam value is set and positive.
     */
    public static boolean hasAvoidJam() {
        Cars cars = getCars();
        return cars != null && cars.hasOption() && cars.getOption().hasAvoidJam() && cars.getOption().getAvoidJam() > 0;
    }

    /**
     * Mrsl of route routeIndex; besides the usual checks this one rejects negative indices, giving
     * "".
     */
    public static String getRouteMrsl(Cars cars, int routeIndex) {
        return cars != null && cars.hasContent() && cars.getContent().getRoutesCount() > routeIndex && routeIndex >= 0 && cars.getContent().getRoutes(routeIndex) != null ? cars.getContent().getRoutes(routeIndex).getMrsl() : "";
    }

    /**
     * Main roads text of route routeIndex, or "" when unavailable.
     */
    public static String getRouteMainRoads(Cars cars, int routeIndex) {
        return cars != null && cars.hasContent() && cars.getContent().getRoutesCount() > routeIndex && cars.getContent().getRoutes(routeIndex) != null ? cars.getContent().getRoutes(routeIndex).getMainRoads() : "";
    }

    // Returns the start point of the step in list whose nearest step in listForRepair lies farthest away.
    private static Point findNearestStep(List<Car.Routes.Legs.Steps> list, List<Car.Routes.Legs.Steps> listForRepair) {
        Point nearestPoint = null;
        Point curPoint = null;
        Point repaPoint = null;
        double minPing = 0.0D;
        double miPing = 0.0D;
        int stepIndex = 0;
        // A null or empty list on either side gives null before any work.
        if (list != null && list.size() != 0 && listForRepair != null && listForRepair.size() != 0) {
            int i;
            for (i = 0; i < list.size(); ++i) {
                // If any step in either list has a spath with no points, the whole search returns
                // null at once.
                ComplexPt geoSpath = ComplexPt.createComplexPt(list.get(i).getSpathList());
                if (geoSpath == null || geoSpath.isEmpty()) {
                    return null;
                }

                // Each step is represented by the first point of its first path part, read the
                // same way for both lists.
                curPoint = geoSpath.mGeoPt.get(0).get(0);

                for (int j = 0; j < listForRepair.size(); ++j) {
                    ComplexPt geoSpathForw = ComplexPt.createComplexPt(listForRepair.get(j).getSpathList());
                    if (geoSpathForw == null || geoSpathForw.isEmpty()) {
                        return null;
                    }

                    repaPoint = geoSpathForw.mGeoPt.get(0).get(0);
                    // minPing is reset from the first candidate on each outer pass, so it holds
                    // the distance from step i to its closest step in listForRepair.
                    if (j == 0) {
                        minPing = gridDistance(curPoint, repaPoint);
                    } else {
                        double ping = gridDistance(curPoint, repaPoint);
                        if (ping < minPing) {
                            minPing = ping;
                        }
                    }
                }

                // The test is >=, so on equal minima the later step wins, and when every minimum
                // is 0 the last step is chosen. Example: minima 5, 9, 9 give stepIndex 2.
                if (minPing >= miPing) {
                    miPing = minPing;
                    stepIndex = i;
                }
            }

            // stepIndex was taken from a loop index below list.size(), so the chosen step is
            // re-read and its first point returned.
            i = list.size();
            ComplexPt geo = null;
            if (i > stepIndex) {
                geo = ComplexPt.createComplexPt(list.get(stepIndex).getSpathList());
            }

            if (geo != null && !geo.isEmpty()) {
                nearestPoint = geo.mGeoPt.get(0).get(0);
                return nearestPoint;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Both points are reduced to cells of 1000 units by integer division, which truncates toward
     * zero, and the Euclidean distance between cells is returned. Example: (12345, 6789) and
     * (15678, 6001) become (12, 6) and (15, 6), giving 3.0; points in the same cell give 0.
     */
    private static double gridDistance(Point p1, Point p2) {
        short SCALE = 1000;
        int Xd = p1.getIntX() / SCALE;
        int Yd = p1.getIntY() / SCALE;
        int Xd2 = p2.getIntX() / SCALE;
        int Yd2 = p2.getIntY() / SCALE;
        int dx = Math.abs(Xd - Xd2);
        int dy = Math.abs(Yd - Yd2);
        return Math.sqrt((double) (dx * dx + dy * dy));
    }

    /**
     * Waiting time of route routeIndex, or "" when the route is missing or its waiting time is
     * unset or empty.
     */
    @Nullable
    public static String getRouteWaitingTime(int routeIndex) {
        Cars cars = getCars();
        if (cars != null && cars.hasContent() && cars.getContent().getRoutesCount() > routeIndex) {
            Cars.Content.Routes route = cars.getContent().getRoutes(routeIndex);
            if (route != null && route.hasWaitingTime() && !TextUtils.isEmpty(route.getWaitingTime())) {
                return route.getWaitingTime();
            }
        }

        return "";
    }

    /**
     * Congestion length of route routeIndex when set and positive, else 0.
     */
    public static int getCongestionLength(int routeIndex) {
        Cars cars = getCars();
        if (cars != null && cars.hasContent() && cars.getContent().getRoutesCount() > routeIndex) {
            Cars.Content.Routes route = cars.getContent().getRoutes(routeIndex);
            if (route != null && route.hasCongestionLength() && route.getCongestionLength() > 0) {
                return route.getCongestionLength();
            }
        }

        return 0;
    }

    /**
     * Route description, logged with its index; unlike the nearby string getters this returns null
     * when the route or description is absent.
     */
    public static String getRouteDesc(int index) {
        NavLogHelper.logSafely("lantiao", "getRouteDesc: index --> " + index);
        Cars cars = getCars();
        if (cars != null && cars.hasContent() && cars.getContent().getRoutesCount() > index) {
            Cars.Content.Routes route = cars.getContent().getRoutes(index);
            if (route != null && route.hasRouteDesc()) {
                String desc = route.getRouteDesc();
                NavLogHelper.logSafely("lantiao", "getRouteDesc: desc --> " + desc);
                return desc;
            }
        }

        return null;
    }

    /**
     * Duration info of leg legIndex in route routeIndex, or null when cars, the route, the leg or
     * the field is absent.
     */
    @Nullable
    public static Cars.Content.Routes.Legs.DurationInfo getLegDurationInfo(int routeIndex, int legIndex) {
        Cars cars = getCars();
        if (cars == null) {
            return null;
        } else {
            if (cars.hasContent() && cars.getContent().getRoutesCount() > routeIndex) {
                Cars.Content.Routes routes = cars.getContent().getRoutes(routeIndex);
                if (routes != null && routes.getLegsCount() > legIndex) {
                    Cars.Content.Routes.Legs legs = routes.getLegs(legIndex);
                    if (legs != null && legs.hasDurationInfo()) {
                        return legs.getDurationInfo();
                    }
                }
            }

            return null;
        }
    }

    /**
     * Whole condition of route routeIndex, returned without a has-flag check; null when cars or
     * the route is absent.
     */
    @Nullable
    public static Cars.Content.Routes.WholeCondition getWholeCondition(int routeIndex) {
        Cars cars = getCars();
        if (cars == null) {
            return null;
        } else {
            if (cars.hasContent() && cars.getContent().getRoutesCount() > routeIndex) {
                Cars.Content.Routes routes = cars.getContent().getRoutes(routeIndex);
                if (routes != null) {
                    return routes.getWholeCondition();
                }
            }

            return null;
        }
    }

    /**
     * Wholeday duration of one leg, with the same fallbacks as getLegDurationInfo.
     */
    @Nullable
    public static Cars.Content.Routes.Legs.DurationWholeday getLegDurationWholeday(int routeIndex, int legIndex) {
        Cars cars = getCars();
        if (cars == null) {
            return null;
        } else {
            if (cars.hasContent() && cars.getContent().getRoutesCount() > routeIndex) {
                Cars.Content.Routes routes = cars.getContent().getRoutes(routeIndex);
                if (routes != null && routes.getLegsCount() > legIndex) {
                    Cars.Content.Routes.Legs legs = routes.getLegs(legIndex);
                    if (legs != null && legs.hasDurationWholeday()) {
                        return legs.getDurationWholeday();
                    }
                }
            }

            return null;
        }
    }

    /**
     * Returns true at the first leg of any route that has duration info; false when no Cars is
     * cached or no leg has it.
     */
    public static boolean hasAnyDurationInfo() {
        Cars cars = getCars();
        if (cars == null) {
            return false;
        } else {
            if (cars.hasContent() && cars.getContent().getRoutesCount() > 0) {
                Iterator routeIterator = cars.getContent().getRoutesList().iterator();

                while (routeIterator.hasNext()) {
                    Cars.Content.Routes routes = (Cars.Content.Routes) routeIterator.next();
                    if (routes != null && routes.getLegsCount() > 0) {
                        Iterator legIterator = routes.getLegsList().iterator();

                        while (legIterator.hasNext()) {
                            Cars.Content.Routes.Legs legs = (Cars.Content.Routes.Legs) legIterator.next();
                            if (legs != null && legs.hasDurationInfo()) {
                                return true;
                            }
                        }
                    }
                }
            }

            return false;
        }
    }

    /**
     * Same scan as hasAnyDurationInfo, limited to route routeIndex.
     */
    public static boolean hasRouteDurationInfo(int routeIndex) {
        Cars cars = getCars();
        if (cars == null) {
            return false;
        } else {
            if (cars.hasContent() && cars.getContent().getRoutesCount() > 0 && cars.getContent().getRoutesCount() > routeIndex) {
                Cars.Content.Routes routes = cars.getContent().getRoutes(routeIndex);
                if (routes != null && routes.getLegsCount() > 0) {
                    for (Iterator legIterator = routes.getLegsList().iterator(); legIterator.hasNext(); ) {
                        Cars.Content.Routes.Legs legs = (Cars.Content.Routes.Legs) legIterator.next();
                        if (legs != null && legs.hasDurationInfo()) {
                            return true;
                        }
                    }
                }
            }

            return false;
        }
    }

    /**
     * Scans route routeIndex for a leg with wholeday duration; negative indices are rejected here.
     */
    public static boolean hasRouteDurationWholeday(int routeIndex) {
        Cars cars = getCars();
        if (cars == null) {
            return false;
        } else {
            if (cars.hasContent() && cars.getContent().getRoutesCount() > 0 && routeIndex >= 0 && cars.getContent().getRoutesCount() > routeIndex) {
                Cars.Content.Routes routes = cars.getContent().getRoutes(routeIndex);
                if (routes != null && routes.getLegsCount() > 0) {
                    for (Iterator legIterator = routes.getLegsList().iterator(); legIterator.hasNext(); ) {
                        Cars.Content.Routes.Legs legs = (Cars.Content.Routes.Legs) legIterator.next();
                        if (legs != null && legs.hasDurationWholeday()) {
                            return true;
                        }
                    }
                }
            }

            return false;
        }
    }

    /**
     * Route count of the cached content, 0 when there is no Cars or no content.
     */
    public static int getRoutesCount2() {
        Cars cars = getCars();
        return cars != null && cars.hasContent() ? cars.getContent().getRoutesCount() : 0;
    }

    /**
     * Number of true entries; a null array counts as 0, which flagsToMask turns into its default
     * mask of 1.
     */
    public static int countTrue(boolean[] prefer) {
        int res = 0;
        if (prefer != null) {
            for (int i = 0; i < prefer.length; ++i) {
                if (prefer[i]) {
                    ++res;
                }
            }
        }

        return res;
    }

    /**
     * Splits filter into one flag per entry of the set chosen by SearchConstants.ENABLE_FLAG:
     * FLAG_SET_LARGE when set, FLAG_SET_SMALL otherwise, and the array length follows the same
     * choice. Entry i is true when filter shares a bit with entry i of that set; a filter of 0 or
     * below gives all false. Example: a set {2, 4, 8} with filter 6 gives true, true, false.
     */
    public static boolean[] buildPreferFlags(int filter) {
        boolean[] pref = new boolean[SearchConstants.ENABLE_FLAG ? SearchConstants.RouteFlagConstants.FLAG_SET_LARGE.length : SearchConstants.RouteFlagConstants.FLAG_SET_SMALL.length];
        if (filter <= 0) {
            return pref;
        } else {
            for (int i = 0; i < pref.length; ++i) {
                if (SearchConstants.ENABLE_FLAG) {
                    pref[i] = (SearchConstants.RouteFlagConstants.FLAG_SET_LARGE[i] & filter) != 0;
                } else {
                    pref[i] = (SearchConstants.RouteFlagConstants.FLAG_SET_SMALL[i] & filter) != 0;
                }
            }

            return pref;
        }
    }

    /**
     * False for a filter of 0 or below; for a positive filter the value computed on each loop pass
     * is (filter & bit) != 0, so filter 6 with bit 4 gives true.
     */
    public static boolean hasPreferBit(int filter, int bit) {
        if (filter <= 0) {
            return false;
        } else {
            boolean hasBit = false;

            for (int i = 0; i < SearchConstants.RouteFlagConstants.FLAG_SET_LARGE.length; ++i) {
                hasBit = (filter & bit) != 0;
            }

            return hasBit;
        }
    }

    /**
     * Reverses buildPreferFlags: the set entries at true positions are ORed together, taken from
     * FLAG_SET_SMALL for arrays of 3 or fewer entries and FLAG_SET_LARGE otherwise, whatever
     * ENABLE_FLAG says. An array with no true entry, or null, gives 1. Example: true, false, true
     * over a set {2, 4, 8} give 2 | 8 = 10.
     */
    public static int flagsToMask(boolean[] pref) {
        int filter = 1;
        if (countTrue(pref) > 0) {
            filter = 0;
            int len = pref.length;

            for (int i = 0; i < len; ++i) {
                if (pref[i]) {
                    if (len <= 3) {
                        filter |= SearchConstants.RouteFlagConstants.FLAG_SET_SMALL[i];
                    } else {
                        filter |= SearchConstants.RouteFlagConstants.FLAG_SET_LARGE[i];
                    }
                }
            }

            return filter;
        } else {
            return 1;
        }
    }

    /**
     * Prefer value of the cached option, raised to 1 when below 1, and 1 when there is no Cars or
     * option; a stored 0 gives 1 and a stored 4 gives 4.
     */
    public static int getPrefer2() {
        int preferValue = 1;
        if ((CarResultCache.getInstance().cars != null) && (CarResultCache.getInstance().cars.getOption() != null)) {
            preferValue = CarResultCache.getInstance().cars.getOption().getPrefer();
        }

        return preferValue < 1 ? 1 : preferValue;
    }

    /**
     * Scales originBarWidth by the screen width left after reserving minBarWidthDP, divided by
     * totalJamDistance, rounded to nearest. Example: screen 1080 px, minimum 120 px, total 4800
     * and origin 600 give 600 × 960 / 4800 = 120.
     */
    public static int calcBarWidth(int originBarWidth, int minBarWidthDP, double totalJamDistance, Context context) {
        int minBarWidthPX = ScreenUtils.dip2px(minBarWidthDP, context);
        int maxJamWidth = SysOSAPIv2.getInstance().getScreenWidth() - minBarWidthPX;
        return (int) Math.round((double) originBarWidth * ((double) maxJamWidth / totalJamDistance));
    }

    /**
     * Mrsl of the cached result through getRouteMrsl, so the same "" fallback and negative-index
     * check apply.
     */
    @Nullable
    public static String getRouteMrslOfCurrent(int routeIndex) {
        return getRouteMrsl(getCars(), routeIndex);
    }

    /**
     * Builds a route request map under three keys: sn, a location node at the current position
     * with a fixed keyword; en, a location node whose point and keyword come from searchParamData
     * through SearchHelper; and label, which holds source. The current coordinates are cast to
     * int, dropping any fraction.
     */
    public static Map<String, Object> buildRouteNodeMap(String source, HashMap<String, Object> searchParamData) {
        HashMap routeNodeMap = new HashMap();
        RouteNodeInfo sn = new RouteNodeInfo();
        sn.setType(RouteNodeType.LOCATION);
        sn.setKeyword("我的位置");
        sn.setLocation(new Point((int) LocationManager.getInstance().getCurLocation(null).longitude, (int) LocationManager.getInstance().getCurLocation(null).latitude));
        routeNodeMap.put("sn", sn);
        RouteNodeInfo en = new RouteNodeInfo();
        en.setType(RouteNodeType.LOCATION);
        en.setLocation(SearchHelper.parseGeoPoint(searchParamData));
        en.setKeyword(SearchHelper.extractItemSubtitle(searchParamData));
        routeNodeMap.put("en", en);
        routeNodeMap.put("label", source);
        return routeNodeMap;
    }

    /**
     * Integer-divides by SCALE and compares with DISTANCE_LIMIT: 300999 gives 300 and false,
     * 301000 gives 301 and true.
     */
    public static boolean isLongDistance(int totalJamDistance) {
        int jamDistance = totalJamDistance / SCALE;
        return jamDistance > DISTANCE_LIMIT;
    }

    public static boolean isLongDistanceAlt(int totalJamDistance) {
        int jamDistance = totalJamDistance / SCALE;
        return jamDistance > DISTANCE_LIMIT;
    }

    /**
     * Builds the start node from three sources in order. First the current location, when
     * entryType is 4 and the location is valid (type 3). Next the cars argument (type 1). Last
     * routePlanModel's start node (type 1 with a valid point, 2 without). Both arguments null
     * gives null, even for entry 4 with a valid location.
     */
    private static RouteNode createStartNode(int entryType, @Nullable Cars cars, @Nullable RoutePlanModel routePlanModel) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "createStartNode --> entry = " + entryType + ", cars = " + cars + ", routePlanModel = " + routePlanModel);
        }

        if (cars == null && routePlanModel == null) {
            return null;
        } else {
            RouteNode startNode = new RouteNode();
            LocationManager.LocData curLoc;
            if (entryType == 4 && LocationManager.getInstance().isLocationValid()) {
                curLoc = LocationManager.getInstance().getCurLocation(null);
                // Each conversion in this class calls convertPoint with false.
                startNode.point = NavController.getInstance().convertPoint(new Point(curLoc.longitude, curLoc.latitude), false);
                startNode.type = 3;
                startNode.name = "我的位置";
                startNode.cityCode = SearchHelper.getCurrentCityCode();
                startNode.uid = "";
            } else if (cars != null) {
                startNode = NavController.getInstance().createRouteNode(NavController.getInstance().convertPoint(getStartPoint(cars), false), getStartName2(cars), getStartUid(cars));
                startNode.type = 1;
            } else {
                RoutePlanNode startNodeModel = routePlanModel.getStartNode();
                startNode = NavController.getInstance().createRouteNode(toNavPoint(startNodeModel.getGeoPoint()), startNodeModel.getName(), startNodeModel.getUID());
                if (startNode.point.isValid()) {
                    startNode.type = 1;
                } else {
                    startNode.type = 2;
                }
            }

            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "createStartNode --> startNode = " + startNode);
            }

            return startNode;
        }
    }

    /**
     * Builds the destination node from the last end entry of cars (type 1) when cars is given,
     * otherwise from routePlanModel's end node (type 1 with a valid point, 2 without); both null
     * gives null.
     */
    private static RouteNode createEndNode(@Nullable Cars cars, @Nullable RoutePlanModel routePlanModel) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "createEndNode --> cars = " + cars + ", routePlanModel = " + routePlanModel);
        }

        if (cars == null && routePlanModel == null) {
            return null;
        } else {
            RouteNode endNode;
            if (cars != null) {
                endNode = NavController.getInstance().createRouteNode(NavController.getInstance().convertPoint(getEndPoint(cars), false), getEndName2(cars), getEndUid(cars));
                endNode.type = 1;
            } else {
                RoutePlanNode endNodeModel = routePlanModel.getEndNode();
                endNode = NavController.getInstance().createRouteNode(toNavPoint(endNodeModel.getGeoPoint()), endNodeModel.getName(), endNodeModel.getUID());
                if (endNode.point.isValid()) {
                    endNode.type = 1;
                } else {
                    endNode.type = 2;
                }
            }

            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "createEndNode --> endNode = " + endNode);
            }

            return endNode;
        }
    }

    /**
     * With cars, the via nodes are every end entry except the last; with cars null, they are the
     * approach POIs not yet passed. Cars with a single end gives an empty list, and null comes
     * back only when both arguments are null.
     */
    private static ArrayList<RouteNode> createViaNodes(@Nullable Cars cars, @Nullable RoutePlanModel routePlanModel) {
        if (cars == null && routePlanModel == null) {
            return null;
        } else {
            ArrayList viaNodes = new ArrayList();
            RouteNode viaNode;
            if (cars != null) {
                if (hasMultipleEnds() && cars.getOption() != null) {
                    // hasMultipleEnds and each entry read the cached result through getCars()
                    // while the bound comes from cars, so this expects cars to be that cached
                    // result.
                    for (int i = 0; i < cars.getOption().getEndCount() - 1; ++i) {
                        if (getCars() != null && getCars().getOption() != null) {
                            Cars.Option.End enPBNode = getCars().getOption().getEnd(i);
                            // A null spt list gives a null point and type 2; otherwise the
                            // decrypted point is converted and the node gets type 1.
                            NavPoint point = enPBNode.getSptList() == null ? null : NavController.getInstance().convertPoint(PBConvertUtil.decryptPointFromArray(enPBNode.getSptList()), false);
                            viaNode = NavController.getInstance().createRouteNode(point, enPBNode.getWd(), enPBNode.getUid());
                            if (enPBNode.getSptList() != null) {
                                viaNode.type = 1;
                            } else {
                                viaNode.type = 2;
                            }

                            viaNodes.add(viaNode);
                        }
                    }
                }
            } else {
                ArrayList unPassedPois = BNApproachPoiManager.INSTANCE.getUnPassedApproachPoiList();
                if (!unPassedPois.isEmpty()) {
                    Iterator iterator = unPassedPois.iterator();

                    while (iterator.hasNext()) {
                        ApproachPoi approachPoi = (ApproachPoi) iterator.next();
                        viaNode = NavController.getInstance().createRouteNode(toNavPoint(approachPoi.getGeoPoint()), approachPoi.getName(), approachPoi.getUID());
                        if (viaNode.point.isValid()) {
                            viaNode.type = 1;
                        } else {
                            viaNode.type = 2;
                        }

                        viaNodes.add(viaNode);
                    }
                }
            }

            return viaNodes;
        }
    }

    /**
     * Wraps the E6 longitude and latitude in a NavPoint, or returns a default NavPoint for null,
     * so callers get a non-null point.
     */
    @NonNull
    private static NavPoint toNavPoint(GeoPoint targetPoint) {
        return targetPoint == null ? new NavPoint() : new NavPoint(targetPoint.getLongitudeE6(), targetPoint.getLatitudeE6());
    }

    /**
     * Same flattening as getStepsOfCars, reached through getCarRoute; empty when the Car or its
     * first route is missing.
     */
    public static ArrayList<Car.Routes.Legs.Steps> getRouteSteps(int routeIndex) {
        Car.Routes carRoute = getCarRoute(routeIndex);
        ArrayList steps = new ArrayList();
        if (carRoute != null) {
            Iterator iterator = carRoute.getLegsList().iterator();

            while (iterator.hasNext()) {
                Car.Routes.Legs legs = (Car.Routes.Legs) iterator.next();
                steps.addAll(legs.getStepsList());
            }
        }

        return steps;
    }

    /**
     * True when any prefer info on the first route carries value 16.
     */
    public static boolean hasPreferValue16() {
        boolean res = false;
        Cars cars = getCars();
        if (cars != null && cars.hasContent() && cars.getContent().getRoutesCount() > 0 && cars.getContent().getRoutes(0).hasCarPreferArray()) {
            Cars.Content.Routes.CarPreferInfoArray flag = cars.getContent().getRoutes(0).getCarPreferArray();
            if (flag.getCarInfoArrayCount() > 0) {
                Iterator iterator = flag.getCarInfoArrayList().iterator();

                while (iterator.hasNext()) {
                    Cars.Content.Routes.CarPreferInfo carPreferInfo = (Cars.Content.Routes.CarPreferInfo) iterator.next();
                    if (carPreferInfo.getCarPreferVal() == 16) {
                        res = true;
                    }
                }
            }
        }

        return res;
    }

    /**
     * Both the start and the end point must map to a city id of at least 9000; the
     * non-short-circuit & runs both lookups, and a missing point is looked up as (0,0).
     */
    public static boolean isBothEndsNearby() {
        Point startPoint = getStartPoint(getCars());
        Point endPoint = getEndPoint(getCars());
        return MapDistanceUtil.getCityId(startPoint.getIntX(), startPoint.getIntY()) >= 9000 & MapDistanceUtil.getCityId(endPoint.getIntX(), endPoint.getIntY()) >= 9000;
    }

    /**
     * Copies flags 0, 1 and 3 into a new 3-entry array, dropping flag 2, so flags must hold at
     * least 4 entries; true, false, false, true gives true, false, true.
     */
    public static boolean[] selectFlags(boolean[] flags) {
        boolean[] cPref = new boolean[]{false, false, false};
        cPref[0] = flags[0];
        cPref[1] = flags[1];
        cPref[2] = flags[3];
        return cPref;
    }

    /**
     * Scans each step of each leg of each route and returns the step whose start-end segment is
     * closest to loc. Only distances strictly below MIN_DISTANCE count, and ties keep the earlier
     * step. Null comes back when cars is null or nothing is that close.
     */
    public static Car.Routes.Legs.Steps findNearestStepToLocation(LocationManager.LocData loc, Car cars) {
        if (cars == null) {
            return null;
        } else {
            List routes = cars.getRoutesList();
            Car.Routes.Legs.Steps best = null;
            double dist = MIN_DISTANCE;

            for (int i = 0; i < routes.size(); ++i) {
                List legs = ((Car.Routes) routes.get(i)).getLegsList();

                for (int j = 0; j < legs.size(); ++j) {
                    List steps = ((Car.Routes.Legs) legs.get(j)).getStepsList();

                    for (int k = 0; k < steps.size(); ++k) {
                        double curr = distanceToStep(loc, (Car.Routes.Legs.Steps) steps.get(k));
                        if (curr < dist) {
                            best = (Car.Routes.Legs.Steps) steps.get(k);
                            dist = curr;
                        }
                    }
                }
            }

            return best;
        }
    }

    /**
     * Treats entries 0 and 1 of the step's sstartLocation and sendLocation as x and y of one
     * straight segment, ignoring the path between them, with loc's longitude and latitude as the
     * query point.
     */
    public static double distanceToStep(LocationManager.LocData loc, Car.Routes.Legs.Steps step) {
        Point pointA = new Point();
        Point pointB = new Point();
        Point pointC = new Point();
        pointA.setDoubleX(loc.longitude);
        pointA.setDoubleY(loc.latitude);
        pointB.setDoubleX(step.getSstartLocation(0));
        pointB.setDoubleY(step.getSstartLocation(1));
        pointC.setDoubleX(step.getSendLocation(0));
        pointC.setDoubleY(step.getSendLocation(1));
        return pointToSegmentDistance(pointA, pointB, pointC);
    }

    // Distance from pointA to segment pointB-pointC; the perpendicular case uses Heron's formula.
    public static double pointToSegmentDistance(Point pointA, Point pointB, Point pointC) {
        double dis_BC = pointDistance(pointB, pointC);
        double dis_AB = pointDistance(pointB, pointA);
        double dis_AC = pointDistance(pointC, pointA);
        // A query point within DIST_EPSILON of either end returns that small distance directly; C
        // is tested before B.
        if (dis_AC <= DIST_EPSILON) {
            return dis_AC;
        } else if (dis_AB <= DIST_EPSILON) {
            return dis_AB;
        } else if (dis_BC <= DIST_EPSILON) {
            // A segment shorter than DIST_EPSILON yields Double.MAX_VALUE, which fails every
            // strict less-than test in the nearest-segment searches.
            return Double.MAX_VALUE;
        } else if (dis_AC * dis_AC >= dis_BC * dis_BC + dis_AB * dis_AB) {
            return dis_AB;
        } else if (dis_AB * dis_AB >= dis_BC * dis_BC + dis_AC * dis_AC) {
            return dis_AC;
        } else {
            // Here the foot of the perpendicular lies inside the segment, and the height is twice
            // the area divided by the base. Example: A(0,3), B(-4,0), C(4,0) give sides 8, 5 and
            // 5, half-perimeter 9, area sqrt(9·1·4·4) = 12 and height 2·12/8 = 3.
            double halfC = (dis_BC + dis_AB + dis_AC) / 2.0D;
            return 2.0D * Math.sqrt((halfC - dis_BC) * halfC * (halfC - dis_AB) * (halfC - dis_AC)) / dis_BC;
        }
    }

    /**
     * Plain Euclidean distance on the double coordinates, with no projection or scale.
     */
    private static double pointDistance(Point pointA, Point pointB) {
        return Math.sqrt((pointA.getDoubleX() - pointB.getDoubleX()) * (pointA.getDoubleX() - pointB.getDoubleX()) + (pointA.getDoubleY() - pointB.getDoubleY()) * (pointA.getDoubleY() - pointB.getDoubleY()));
    }

    /**
     * Bearing in whole degrees, clockwise from the +y direction: +y is 0, +x 90, -y 180 and -x
     * 270. The base angle is the rounded atan of |dy|/|dx| in degrees, which each quadrant then
     * maps. Example: dx = 1, dy = -1 gives 45, then 135; dx = -1, dy = 1 gives 45, then 315.
     */
    public static int calcBearing(Point startPoint, Point endPoint) {
        int sx = startPoint.getIntX();
        int sy = startPoint.getIntY();
        int ex = endPoint.getIntX();
        int ey = endPoint.getIntY();
        float dx = (float) (ex - sx);
        float dy = (float) (ey - sy);
        float direction = (float) Math.round((float) (Math.atan(Math.abs(dy) / Math.abs(dx)) / 3.141592653589793D * 180.0D));
        if (dx > 0.0F && dy <= 0.0F) {
            direction += 90.0F;
        } else if (dx <= 0.0F && dy < 0.0F) {
            direction = 90.0F - direction + 180.0F;
        } else if (dx < 0.0F && dy >= 0.0F) {
            direction += 270.0F;
        } else {
            direction = 90.0F - direction;
        }

        return (int) direction;
    }

    /**
     * Returns the bearing of the path segment nearest loc. It falls back to the step's start-end
     * segment when the path has fewer than 8 entries or no segment is closer than MIN_DISTANCE.
     */
    public static int calcStepBearing(Car.Routes.Legs.Steps step, LocationManager.LocData loc) {
        List spathList = step.getSpathList();
        double dist = MIN_DISTANCE;
        Point pointA = new Point();
        pointA.setDoubleX(loc.longitude);
        pointA.setDoubleY(loc.latitude);
        Point pointB = new Point(step.getSstartLocation(0), step.getSstartLocation(1));
        Point pointC = new Point(step.getSendLocation(0), step.getSendLocation(1));
        if (spathList != null && spathList.size() >= 8) {
            // Path data: absolute start at indices 5 and 6, then x/y deltas from index 7 on.
            Point ptStart = new Point(((Integer) spathList.get(5)).intValue(), ((Integer) spathList.get(6)).intValue());

            // Each pass adds the pair at k and k + 1 to the previous vertex, so deltas accumulate
            // along the path; the bound k < size - 1 stops before an unpaired last entry. Example:
            // 11 entries give passes at 7 and 9, two segments.
            for (int k = 7; k < spathList.size() - 1; k += 2) {
                Point ptEnd = new Point(ptStart.getIntX() + ((Integer) spathList.get(k)).intValue(), ptStart.getIntY() + ((Integer) spathList.get(k + 1)).intValue());
                double curr = pointToSegmentDistance(pointA, ptStart, ptEnd);
                // Strict less-than keeps the earliest of equally near segments.
                if (curr < dist) {
                    pointB = ptStart;
                    pointC = ptEnd;
                    dist = curr;
                }

                ptStart = ptEnd;
            }

            return calcBearing(pointB, pointC);
        } else {
            return calcBearing(pointB, pointC);
        }
    }

    /**
     * Builds a RouteNode from the last end entry's point, name and uid and leaves its type at the
     * default; null cars gives null.
     */
    public static RouteNode buildLocationNode(Cars cars) {
        RouteNode locNode = null;
        if (cars != null) {
            locNode = new RouteNode();
            locNode.point = NavController.getInstance().convertPoint(getEndPoint(cars), false);
            locNode.name = getEndName2(cars);
            locNode.uid = getEndUid(cars);
        }

        return locNode;
    }

    /**
     * True when the cached content marks local info tips as present; false when no Cars is cached.
     */
    public static boolean hasLocalInfoTips2() {
        Cars cars = getCars();
        return cars == null ? false : cars.getContent().hasLocalInfoTips();
    }

    /**
     * Local info tips, or "" when there is no Cars or no content.
     */
    public static String getLocalInfoTips2() {
        Cars cars = getCars();
        return cars != null && cars.getContent() != null ? cars.getContent().getLocalInfoTips() : "";
    }

    /**
     * Whether the first route's prefer array carries local enable tips; false when there are no
     * routes or no prefer array.
     */
    public static boolean hasLocalEnableTips2() {
        Cars cars = getCars();
        return cars != null && cars.hasContent() && !cars.getContent().getRoutesList().isEmpty() && cars.getContent().getRoutes(0).hasCarPreferArray() ? cars.getContent().getRoutes(0).getCarPreferArray().hasLocalEnableTips() : false;
    }

    /**
     * Local enable tips of the first route's prefer array, decoded as UTF-8 text, or "".
     */
    public static String getLocalEnableTips2() {
        Cars cars = getCars();
        return cars != null && cars.hasContent() && !cars.getContent().getRoutesList().isEmpty() && cars.getContent().getRoutes(0).hasCarPreferArray() && cars.getContent().getRoutes(0).getCarPreferArray().hasLocalEnableTips() ? cars.getContent().getRoutes(0).getCarPreferArray().getLocalEnableTips().toStringUtf8() : "";
    }

    /**
     * Same scan as hasPreferValue16 but for value 32, with a null check on the first route.
     */
    public static boolean hasPreferFlag32() {
        boolean hasFlag = false;
        Cars cars = getCars();
        if (cars != null && cars.hasContent() && cars.getContent().getRoutesCount() > 0 && cars.getContent().getRoutes(0) != null && cars.getContent().getRoutes(0).hasCarPreferArray()) {
            List carInfoArrays = cars.getContent().getRoutes(0).getCarPreferArray().getCarInfoArrayList();
            if (!carInfoArrays.isEmpty()) {
                for (int j = 0; j < carInfoArrays.size(); ++j) {
                    Cars.Content.Routes.CarPreferInfo preferInfo = (Cars.Content.Routes.CarPreferInfo) carInfoArrays.get(j);
                    if (preferInfo.getCarPreferVal() == 32) {
                        hasFlag = true;
                    }
                }
            }
        }

        return hasFlag;
    }

    /**
     * Label tips of route routeIndex, or "" when unavailable.
     */
    @Nullable
    public static String getRouteLabelTips2(int routeIndex) {
        Cars cars = getCars();
        return cars != null && cars.getContent() != null && !cars.getContent().getRoutesList().isEmpty() && routeIndex < cars.getContent().getRoutesCount() && cars.getContent().getRoutes(routeIndex) != null ? cars.getContent().getRoutes(routeIndex).getRouteLabelTips() : "";
    }

    /**
     * Label name of route routeIndex, with a null name also mapped to "".
     */
    public static String getRouteLabelName2(int routeIndex) {
        Cars cars = getCars();
        return cars != null && cars.getContent() != null && !cars.getContent().getRoutesList().isEmpty() && routeIndex < cars.getContent().getRoutesCount() && cars.getContent().getRoutes(routeIndex) != null ? (cars.getContent().getRoutes(routeIndex).getRouteLabelName() == null ? "" : cars.getContent().getRoutes(routeIndex).getRouteLabelName()) : "";
    }

    /**
     * Distance from nodePoint to the current location through CoordinateUtilEx.getDistanceByMc,
     * the current coordinates truncated to int as in buildRouteNodeMap.
     */
    public static double distanceToCurrentLocation(Point nodePoint) {
        return CoordinateUtilEx.getDistanceByMc(nodePoint, new Point((int) LocationManager.getInstance().getCurLocation(null).longitude, (int) LocationManager.getInstance().getCurLocation(null).latitude));
    }

    /**
     * True when there is no Cars or option, or the net mode is 0 or 3; any other mode gives false.
     */
    public static boolean isNetModeNormal() {
        boolean res = true;
        Cars cars = getCars();
        if (cars != null && cars.hasOption()) {
            int netMode = cars.getOption().getRoutePlanNetMode();
            res = netMode == 0 || netMode == 3;
        }

        return res;
    }

    /**
     * Raw net mode, 0 when there is no Cars or option.
     */
    public static int getRoutePlanNetMode2() {
        Cars cars = getCars();
        return cars != null && cars.hasOption() ? cars.getOption().getRoutePlanNetMode() : 0;
    }

    /**
     * True unless the net mode is 1 or 2, so unlike isNetModeNormal, another mode such as 4 also
     * gives true.
     */
    public static boolean isNetModeNotOffline() {
        boolean res = true;
        Cars cars = getCars();
        if (cars != null && cars.hasOption() && cars.getOption() != null) {
            int netMode = cars.getOption().getRoutePlanNetMode();
            res = netMode != 1 && netMode != 2;
        }

        return res;
    }

    /**
     * Chooses a tip from the net mode and the stored route-plan preference. Mode 0 gives the first
     * text only with preference 2. Mode 2 gives the text with an HTML font tag. Mode 3 gives the
     * first text unless the preference is 3. Mode 1, other modes and a missing option give "".
     */
    public static String getOfflineTips() {
        String netTips = "";
        Cars cars = getCars();
        if (cars != null && cars.hasOption()) {
            int netMode = cars.getOption().getRoutePlanNetMode();
            switch (netMode) {
                case 0:
                    if (BNSettingManager.getPrefRoutPlanMode() == 2) {
                        netTips = "未找到完整的离线数据，已为您在线算路";
                    }
                    break;
                case 2:
                    netTips = "联网失败转离线算路无路况，<font color=\"#3385ff\">点击在线算路</font>";
                    break;
                case 3:
                    if (BNSettingManager.getPrefRoutPlanMode() != 3) {
                        netTips = "未找到完整的离线数据，已为您在线算路";
                    }
            }
        }

        return netTips;
    }

    public static boolean hasSpathSteps() {
        Cars cars = getCars();
        return cars != null && cars.hasContent() && cars.getContent() != null && cars.getContent().getStepsCount() > 0 && cars.getContent().getSteps(0) != null && cars.getContent().getSteps(0).getSpathCount() > 0;
    }

    /**
     * Decodes resultBuf into a list of protobuf messages and returns the first Cars among them;
     * null when there is none or decoding throws IOException.
     */
    @Nullable
    public static Cars parseCars(byte[] resultBuf) {
        try {
            List messages = ProtobufUtils.getMessageLiteList(resultBuf);
            if (messages == null || messages.size() < 0) {
                return null;
            }

            Iterator iterator = messages.iterator();

            while (iterator.hasNext()) {
                MessageMicro message = (MessageMicro) iterator.next();
                if (message instanceof Cars) {
                    return (Cars) message;
                }
            }

            return null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Decodes resultBuf as the message named by PackData's simple class name; any exception, or a
     * message of another type, gives null.
     */
    @Nullable
    public static PackData parsePackData(byte[] resultBuf) {
        try {
            MessageMicro message = ProtobufUtils.getMessageLite(PackData.class.getSimpleName(), resultBuf);
            return message != null && message instanceof PackData ? (PackData) message : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same decoding pattern as parsePackData, for LastWeekEtaResponseMessage.
     */
    public static LastWeekEtaResponseMessage parseLastWeekEta(byte[] resultBuf) {
        try {
            MessageMicro message = ProtobufUtils.getMessageLite(LastWeekEtaResponseMessage.class.getSimpleName(), resultBuf);
            return message != null && message instanceof LastWeekEtaResponseMessage ? (LastWeekEtaResponseMessage) message : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Compares the start name with the fixed keyword that createStartNode and buildRouteNodeMap
     * give the current-location node.
     */
    public static boolean isStartAtCurrentLocation() {
        return "我的位置".equals(getStartName2(getCars()));
    }

    /**
     * URL of the option's local info block, or "" when there is no Cars or option.
     */
    public static String getLocalInfoUrl2() {
        String url = "";
        Cars cars = getCars();
        if (cars != null && cars.getOption() != null) {
            Cars.Option.LocalInfoUrl localInfoUrl = cars.getOption().getLocalInfoUrl();
            if (localInfoUrl != null) {
                url = localInfoUrl.getUrl();
            }
        }

        return url;
    }

    /**
     * Navi type of the cached option when set, else 0.
     */
    @Deprecated
    public static int getNaviType2() {
        Cars cars = getCars();
        return cars != null && cars.getOption() != null && cars.getOption().hasNaviType() ? cars.getOption().getNaviType() : 0;
    }

    /**
     * When logging is on and the param is non-null, logs keyword, point and uid of the start, the
     * end and each through node, plus their suggestion info or a null marker.
     */
    public static void logSearchParam(CommonSearchParam commonSearchParam, String msg) {
        if (LogUtil.LOGGABLE && commonSearchParam != null) {
            LogUtil.e("printSearchParamData", "source is " + msg);
            CommonSearchNode node = commonSearchParam.mStartNode;
            if (node != null) {
                LogUtil.e("printSearchParamData", "printSearchParamData s" + node.keyword + "," + node.pt + "," + node.uid);
                if (node.sugInfo != null) {
                    LogUtil.e("printSearchParamData", "sug searchParamData  s" + node.sugInfo.getTitle() + "," + node.sugInfo.getSubtitle() + "," + node.sugInfo.getUid());
                } else {
                    LogUtil.e("printSearchParamData", "sug searchParamData  s = null");
                }
            }

            node = commonSearchParam.mEndNode;
            if (node != null) {
                LogUtil.e("printSearchParamData", "printSearchParamData e" + node.keyword + "," + node.pt + "," + node.uid);
                if (node.sugInfo != null) {
                    LogUtil.e("printSearchParamData", "sug searchParamData  e" + node.sugInfo.getTitle() + "," + node.sugInfo.getSubtitle() + "," + node.sugInfo.getUid());
                } else {
                    LogUtil.e("printSearchParamData", "sug searchParamData  e = null");
                }
            }

            ArrayList throughList = commonSearchParam.mThroughNodes;
            if (throughList != null && throughList.size() > 0) {
                Iterator iterator = throughList.iterator();

                while (iterator.hasNext()) {
                    node = (CommonSearchNode) iterator.next();
                    if (node != null) {
                        LogUtil.e("printSearchParamData", "printSearchParamData node " + node.keyword + "," + node.pt + "," + node.uid);
                        if (node.sugInfo != null) {
                            LogUtil.e("printSearchParamData", "sug searchParamData node" + node.sugInfo.getTitle() + "," + node.sugInfo.getSubtitle() + "," + node.sugInfo.getUid());
                        } else {
                            LogUtil.e("printSearchParamData", "sug searchParamData node = null");
                        }
                    }
                }
            }

        }
    }

    /**
     * Looks up the model registered as RoutePlanModel and returns its en navi type, or 0 when the
     * model is absent.
     */
    public static int getEnNaviType() {
        RoutePlanModel routePlanModel = (RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel");
        return routePlanModel != null ? routePlanModel.getEnNaviType() : 0;
    }

    /**
     * Passes the flag under the bundle key bAnimation to BNMapController with function id 1.
     */
    public static void setAnimationEnabled(boolean enable3DAnimation) {
        Bundle arg = new Bundle();
        arg.putBoolean("bAnimation", enable3DAnimation);
        BNMapController.getInstance().setMapFuncInfo(1, arg);
    }

    /**
     * Logs the request, then sets the visibility of map element 6.
     */
    public static void setRouteBubbleShow(boolean isShow) {
        NavLogHelper.logSafely("RouteCarYBannerControl", "setRouteBubbleShow --> isShow is " + isShow);
        BNMapController.getInstance().setMapElementShow(6, isShow);
    }

    /**
     * Inclusive bound: 1000 is within scale, 1001 is not.
     */
    public static boolean isWithinScale(int realDistance) {
        return realDistance <= 1000;
    }

    static {
        // Assigns the tag and the two distance thresholds when the class loads, before any method
        // can run.
        TAG = "a";
        MIN_DISTANCE = 10.0D;
        DIST_EPSILON = 1.0D;
    }
}

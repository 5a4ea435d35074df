package com.baidu.navisdk.module.routeresult.logic.support.utils;

import android.text.TextUtils;

import com.baidu.entity.pb.Cars;
import com.baidu.navisdk.model.modelfactory.NaviDataEngine;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.module.routeresult.logic.calcroute.model.DetailPageStepsWrapper;
import com.baidu.nplatform.comapi.basestruct.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the route result page's data out of the car route result ({@link Cars}) that the route plan
 * model holds. Every reader answers a neutral value ("", 0, a (0,0) point) when the result or the
 * asked part is missing. The last End entry of the option is the destination, earlier ones are via
 * points. Route plan net modes: 0 online, 1 offline, 2 offline after the online plan failed,
 * 3 online because the offline data was incomplete.
 */
public class CarsUtils {

    private static final String MY_LOCATION = "我的位置";

    public static Cars getCars() {
        Object model = NaviDataEngine.getInstance().getModel("RoutePlanModel");
        return model instanceof RoutePlanModel ? ((RoutePlanModel) model).getCars() : null;
    }

    /** The taxi fare of one route as the result gives it ("" when it gives none). */
    public static String getTaxiTotalPrice(int routeIndex) {
        Cars cars = getCars();
        if (routeIndex < 0 || cars == null || !cars.hasContent()
                || cars.getContent().getTaxisCount() <= routeIndex) {
            return "";
        }
        Cars.Content.Taxis taxi = cars.getContent().getTaxis(routeIndex);
        return taxi != null && taxi.hasTotalPrice() ? taxi.getTotalPrice() : "";
    }

    public static boolean hasTaxiPrice(int routeIndex) {
        return !TextUtils.isEmpty(getTaxiTotalPrice(routeIndex));
    }

    public static int getRoutesCounts() {
        return getRoutesCounts(getCars());
    }

    public static int getRoutesCounts(Cars cars) {
        return cars != null && cars.hasContent() ? cars.getContent().getRoutesCount() : 0;
    }

    private static Cars.Content.Routes getRoute(Cars cars, int routeIndex) {
        if (routeIndex < 0 || routeIndex >= getRoutesCounts(cars)) {
            return null;
        }
        return cars.getContent().getRoutes(routeIndex);
    }

    /** The route's mrsl (its id on the route server); "" when there is no such route. */
    public static String getCarRouteMrsl(Cars cars, int routeIndex) {
        Cars.Content.Routes route = getRoute(cars, routeIndex);
        return route == null ? "" : route.getMrsl();
    }

    /** Each route's md5 in the current result, in route order (empty without a result). */
    public static String[] getRouteMd5() {
        Cars cars = getCars();
        String[] md5 = new String[getRoutesCounts(cars)];
        for (int i = 0; i < md5.length; i++) {
            md5[i] = getRoute(cars, i).getRouteMd5();
        }
        return md5;
    }

    /** The pack the ETA server wraps its answer in; null when the bytes are not one. */
    public static com.baidu.entity.pb.PackData parseToPackData(byte[] data) {
        try {
            return data == null ? null : com.baidu.entity.pb.PackData.parseFrom(data);
        } catch (Exception e) {
            return null;
        }
    }

    /** The last week's ETA answer inside a pack; null when the bytes are not one. */
    public static com.baidu.entity.pb.LastWeekEtaResponseMessage parseToEtaResponse(byte[] data) {
        try {
            return data == null ? null : com.baidu.entity.pb.LastWeekEtaResponseMessage.parseFrom(data);
        } catch (Exception e) {
            return null;
        }
    }

    /** Sum of the leg distances of one route, in metres. */
    public static int getCarDistance(Cars cars, int routeIndex) {
        Cars.Content.Routes route = getRoute(cars, routeIndex);
        int distance = 0;
        if (route != null) {
            for (Cars.Content.Routes.Legs legs : route.getLegsList()) {
                distance += legs.getDistance();
            }
        }
        return distance;
    }

    /** Sum of the leg durations of one route, in seconds. */
    public static int getCarDuration(Cars cars, int routeIndex) {
        Cars.Content.Routes route = getRoute(cars, routeIndex);
        int duration = 0;
        if (route != null) {
            for (Cars.Content.Routes.Legs legs : route.getLegsList()) {
                duration += legs.getDuration();
            }
        }
        return duration;
    }

    /** The label the result gives one route (e.g. its preference), "" when none. */
    public static String getRouteLabels(Cars cars, int routeIndex) {
        Cars.Content.Routes route = getRoute(cars, routeIndex);
        return route != null ? route.getRouteLabelName() : "";
    }

    /** The toll of one route of the current result, 0 when none. */
    public static int getToll(int routeIndex) {
        Cars.Content.Routes route = getRoute(getCars(), routeIndex);
        return route != null ? route.getToll() : 0;
    }

    /** The number of traffic lights on one route of the current result. */
    public static int getLightNum(int routeIndex) {
        Cars.Content.Routes route = getRoute(getCars(), routeIndex);
        return route != null ? route.getLightNum() : 0;
    }

    private static Cars.Option.End getLastEnd(Cars cars) {
        if (cars == null || !cars.hasOption() || cars.getOption().getEndCount() == 0) {
            return null;
        }
        return cars.getOption().getEnd(cars.getOption().getEndCount() - 1);
    }

    private static Cars.Option.Start getStart(Cars cars) {
        return cars != null && cars.hasOption() && cars.getOption().hasStart() ? cars.getOption().getStart() : null;
    }

    public static String getCarStartName(Cars cars) {
        String name = cars != null && cars.hasOption() ? cars.getOption().getStartName() : null;
        return name == null ? "" : name;
    }

    public static String getCarEndName(Cars cars) {
        String name = cars != null && cars.hasOption() ? cars.getOption().getEndName() : null;
        return name == null ? "" : name;
    }

    public static String getCarStartUid(Cars cars) {
        Cars.Option.Start start = getStart(cars);
        return start != null && start.hasUid() ? start.getUid() : "";
    }

    public static String getCarEndUid(Cars cars) {
        Cars.Option.End end = getLastEnd(cars);
        return end != null && end.hasUid() ? end.getUid() : "";
    }

    public static String getCarStartCityName(Cars cars) {
        Cars.Option.Start start = getStart(cars);
        return start != null && start.hasCityname() ? start.getCityname() : "";
    }

    public static String getCarEndCityName(Cars cars) {
        Cars.Option.End end = getLastEnd(cars);
        return end != null && end.hasCityname() ? end.getCityname() : "";
    }

    public static Point getCarStartPoint(Cars cars) {
        Cars.Option.Start start = getStart(cars);
        return start != null ? decryptPointFromArray(start.getSptList()) : new Point(0, 0);
    }

    public static Point getCarEndPoint(Cars cars) {
        Cars.Option.End end = getLastEnd(cars);
        return end != null ? decryptPointFromArray(end.getSptList()) : new Point(0, 0);
    }

    /** The point of an [x, y] list; (0, 0) when it has fewer than two values. */
    public static Point decryptPointFromArray(List<Integer> xy) {
        if (xy == null || xy.size() < 2) {
            return new Point(0, 0);
        }
        return new Point(xy.get(0), xy.get(1));
    }

    /** True when the result has via points besides the destination. */
    public static boolean hasThroughNode() {
        Cars cars = getCars();
        return cars != null && cars.hasOption() && cars.getOption().getEndCount() > 1;
    }

    public static boolean isStartNodeMyLocation() {
        return TextUtils.equals(getCarStartName(getCars()), MY_LOCATION);
    }

    private static int getNetMode(Cars cars) {
        return cars != null && cars.hasOption() ? cars.getOption().getRoutePlanNetMode() : 0;
    }

    /** True when the routes were planned online (modes 0 and 3); also with no result. */
    public static boolean isNetModeOnline(Cars cars) {
        int mode = getNetMode(cars);
        return mode == 0 || mode == 3;
    }

    public static boolean isOnlineRoute() {
        return isNetModeOnline(getCars());
    }

    /** True when the routes were planned offline (modes 1 and 2). */
    public static boolean isOffLineNetMode() {
        return !isNetModeOnline(getCars());
    }

    /**
     * The destination a banner's end button offers. This build's end_button_info carries only the button's colours and
     * title, no place, so no node can be made from it: null.
     */
    public static com.baidu.navisdk.model.datastruct.RoutePlanNode convertEndInfoToNode(
            Cars.Content.YellowTipsList.end_button_info info) {
        return null;
    }

    /** A route's unique id: its mrsl. */
    public static String getRouteUniqId(Cars cars, int routeIndex) {
        return getCarRouteMrsl(cars, routeIndex);
    }

    /** This build's result has no field for a route planned piece by piece: false. */
    public static boolean isRoutePlanByPiece(Cars cars) {
        return false;
    }

    /** True when the route's legs name no steps (no detail to list). */
    public static boolean isDetailDataEmpty(int routeIndex) {
        return getListDataWithCarResultByNavi(routeIndex).isEmpty();
    }

    /** A route whose legs name no steps has nothing to rebuild them from here: an empty list. */
    public static List<Cars.Content.Steps> tryToRepairData(int routeIndex) {
        return new ArrayList<>();
    }

    /** The steps of one route, in order: each leg's step range (stepis s, n) of the result's step list. */
    public static List<Cars.Content.Steps> getListDataWithCarResultByNavi(int routeIndex) {
        List<Cars.Content.Steps> list = new ArrayList<>();
        Cars cars = getCars();
        if (cars == null || !cars.hasContent() || routeIndex < 0 || routeIndex >= cars.getContent().getRoutesCount()) {
            return list;
        }
        Cars.Content content = cars.getContent();
        for (Cars.Content.Routes.Legs leg : content.getRoutes(routeIndex).getLegsList()) {
            for (Cars.Content.Routes.Legs.Stepis stepis : leg.getStepisList()) {
                for (int i = stepis.getS(); i < stepis.getS() + stepis.getN() && i < content.getStepsCount(); i++) {
                    list.add(content.getSteps(i));
                }
            }
        }
        return list;
    }

    /** The steps with the start (real index 0) before them and the end (real index stepsCount + 1) after them. */
    public static List<DetailPageStepsWrapper> buildStartEnd(List<DetailPageStepsWrapper> steps, int stepsCount) {
        List<DetailPageStepsWrapper> list = new ArrayList<>();
        list.add(new DetailPageStepsWrapper(0, 0, null));
        list.addAll(steps);
        list.add(new DetailPageStepsWrapper(stepsCount + 1, steps.size() + 1, null));
        return list;
    }

    /** The ETAs of the cities on the way are shown for a long-distance result. */
    public static boolean isCityEtaEnable() {
        Cars cars = getCars();
        return cars != null && cars.hasOption() && cars.getOption().getIsLongDistance() == 1;
    }

    /** A failed or cancelled plan: the page's result is dropped. */
    public static void resetData() {
        Object model = NaviDataEngine.getInstance().getModel("RoutePlanModel");
        if (model instanceof RoutePlanModel) {
            ((RoutePlanModel) model).setCars(null);
        }
    }

    /** Metres from the car's last fix to a point in map units; 0 without a fix. */
    public static double getMovingDistance(Point point) {
        com.baidu.nplatform.comapi.basestruct.GeoPoint car =
                com.baidu.navisdk.util.logic.BNLocationManagerProxy.getInstance().getNavingLastValidLocation();
        if (point == null || car == null || !car.isValid()) {
            return 0;
        }
        com.baidu.platform.comapi.basestruct.Point mc = com.baidu.platform.comapi.location.CoordinateUtil.ll2mc(
                car.getLongitudeE6() / 1e6, car.getLatitudeE6() / 1e6);
        return com.baidu.platform.comapi.location.CoordinateUtil.getDistanceByMc(mc.getDoubleX(), mc.getDoubleY(),
                point.getDoubleX(), point.getDoubleY());
    }

    /** The result gives no kind of place for the destination (hub, sight): false. */
    public static boolean isEndNodeTransportOrViewPoint() {
        return false;
    }

    /** The result's tip about how the routes were planned (e.g. a place not found), or "". */
    public static String routeNetTip() {
        Cars cars = getCars();
        return cars != null && cars.hasContent() ? cars.getContent().getLocalInfoTips() : "";
    }
}

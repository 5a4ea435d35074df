package com.baidu.navisdk.module.routeresult.logic.support.utils;

import android.text.TextUtils;

import com.baidu.entity.pb.Cars;
import com.baidu.navisdk.model.modelfactory.NaviDataEngine;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.nplatform.comapi.basestruct.Point;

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
}

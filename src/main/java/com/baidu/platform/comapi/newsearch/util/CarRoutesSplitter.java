/*
 * Turns one multi-route Cars response into a list of single-route Car messages, one per route
 * index. For each index doSplit copies the start and end option, expands the route's leg step
 * ranges into copied steps, does the same for the traffic legs, and assembles the three into a
 * Car. As a side effect, resolveRouteSteps records each copied step's road type in
 * mCarRouteTypeList, which getRouteTypeList exposes. The response being split is kept in the cars
 * field, so every helper reads shared state set by splitRoutes.
 */
package com.baidu.platform.comapi.newsearch.util;

import android.util.Pair;

import com.baidu.entity.pb.Car;
import com.baidu.entity.pb.Cars;
import com.baidu.platform.comapi.basestruct.ComplexPt;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.search.convert.PBConvertUtil;

import java.util.ArrayList;
import java.util.List;

public class CarRoutesSplitter {
    /**
     * Indexed by route, then leg, then step, matching the step order of the returned Cars; a
     * missing road type is recorded as 0.
     */
    private List<List<List<Integer>>> mCarRouteTypeList = new ArrayList<>();
    private Cars cars;

    /**
     * Returns the internal list itself, so it is cleared and refilled by the next splitRoutes call
     * that has content.
     */
    public List<List<List<Integer>>> getRouteTypeList() {
        return this.mCarRouteTypeList;
    }

    /**
     * A null response or one without content yields an empty list, and the road-type list is not
     * cleared in that case.
     */
    public List<Car> splitRoutes(Cars cars) {
        this.cars = cars;
        if (cars == null || !cars.hasContent()) {
            return new ArrayList();
        }
        return doSplit();
    }

    private List<Car> doSplit() {
        List<Car> routers = new ArrayList();
        // Takes the larger of the two counts, e.g. 2 routes and 3 traffics give 3 Cars, the third
        // with empty route legs and traffic legs from traffic index 2.
        int routesCount = Math.max(this.cars.getContent().getRoutesCount(), this.cars.getContent().getTrafficsCount());
        this.mCarRouteTypeList.clear();
        for (int i = 0; i < routesCount; i++) {
            // Arguments are evaluated left to right, so resolveRouteSteps appends exactly one
            // road-type entry per route, in route order; each Car also gets its own freshly built
            // Option.
            routers.add(buildUpCarRoute(resolveOption(), resolveRouteSteps(i), resolveTraffics(i)));
        }
        return routers;
    }

    private Car.Option resolveOption() {
        Cars.Option option = this.cars.getOption();
        Car.Option dst = new Car.Option();
        if (option != null && option.hasStart()) {
            Car.Option.Start startDst = new Car.Option.Start();
            Cars.Option.Start startSrc = option.getStart();
            List<Integer> list = startSrc.getSptList();
            if (list != null) {
                for (Integer spt : list) {
                    startDst.addSpt(spt);
                }
            }
            startDst.setWd(startSrc.getWd());
            startDst.setUid(startSrc.getUid());
            dst.setStart(startDst);
        }
        // Only the last end entry is copied; any earlier end entries are dropped.
        if (option != null && option.getEndCount() > 0) {
            Cars.Option.End end = option.getEnd(option.getEndCount() - 1);
            Car.Option.End endDst = new Car.Option.End();
            List<Integer> list = end.getSptList();
            if (list != null) {
                for (Integer spt : list) {
                    endDst.addSpt(spt);
                }
            }
            endDst.setWd(end.getWd());
            endDst.setUid(end.getUid());
            dst.setEnd(endDst);
        }
        return dst;
    }

    /**
     * Builds the steps of each leg of one route; a leg is kept even when it ends up empty, so leg
     * counts match the source.
     */
    private List<List<Car.Routes.Legs.Steps>> resolveRouteSteps(int routesIndex) {
        List<List<Integer>> stepIdx = getStepIndexes(routesIndex);
        List<List<Car.Routes.Legs.Steps>> legsSteps = new ArrayList();
        List<List<Integer>> legsStepsType = new ArrayList();
        for (List<Integer> steps : stepIdx) {
            List<Car.Routes.Legs.Steps> routeSteps = new ArrayList();
            List<Integer> routeStepType = new ArrayList();
            for (Integer index : steps) {
                int iStep = index.intValue();
                Car.Routes.Legs.Steps curStep = instanceRouteStep(iStep);
                // Indexes past the steps list give null and are skipped, and no road type is added
                // for them, so the type list stays aligned with the copied steps.
                if (curStep != null) {
                    routeSteps.add(curStep);
                    // Reached only when instanceRouteStep returned a step, so iStep lies within
                    // the steps list.
                    Cars.Content.Steps oriStep = this.cars.getContent().getStepsList().get(iStep);
                    if (oriStep.hasRoadType()) {
                        routeStepType.add(Integer.valueOf(oriStep.getRoadType()));
                    } else {
                        routeStepType.add(Integer.valueOf(0));
                    }
                }
            }
            legsSteps.add(routeSteps);
            legsStepsType.add(routeStepType);
        }
        this.mCarRouteTypeList.add(legsStepsType);
        return legsSteps;
    }

    /**
     * Builds the traffic legs for one route from the traffic step ranges, with the route's step
     * ranges as fallback.
     */
    private List<List<Car.Traffic.Routes.Legs.Steps>> resolveTraffics(int routesIndex) {
        List<List<Integer>> stepIndexes = new ArrayList();
        if (this.cars.getContent().getTrafficsCount() > routesIndex) {
            stepIndexes = getTrafficIndexes(routesIndex);
        }
        // Without traffic legs, fall back to the route's own step indexes
        if (stepIndexes.size() == 0 && this.cars.getContent().getSteptsCount() > routesIndex) {
            stepIndexes = getStepIndexes(routesIndex);
        }
        List<List<Car.Traffic.Routes.Legs.Steps>> trafficSteps = new ArrayList();
        for (List<Integer> steps : stepIndexes) {
            List<Car.Traffic.Routes.Legs.Steps> routeSteps = new ArrayList();
            for (Integer index : steps) {
                // These indexes address the stepts list; indexes beyond it give null and are left
                // out.
                Car.Traffic.Routes.Legs.Steps curStep = instanceTrafficStep(index.intValue());
                if (curStep != null) {
                    routeSteps.add(curStep);
                }
            }
            trafficSteps.add(routeSteps);
        }
        return trafficSteps;
    }

    /**
     * Expands each range into consecutive indexes, concatenating all ranges of a leg, e.g. s=4 and
     * n=3 give 4, 5, 6; a range with n of 0 or less adds nothing.
     */
    private List<List<Integer>> getStepIndexes(int routesIndex) {
        List<List<Integer>> stepInfo = new ArrayList();
        // An out-of-range route index returns an empty list, which leaves that Car without route
        // legs.
        if (this.cars.getContent().getRoutesCount() > routesIndex) {
            for (Cars.Content.Routes.Legs legs : this.cars.getContent().getRoutes(routesIndex).getLegsList()) {
                List<Integer> stepIdx = new ArrayList();
                for (Cars.Content.Routes.Legs.Stepis stepis : legs.getStepisList()) {
                    for (int i = stepis.getS(); i < stepis.getS() + stepis.getN(); i++) {
                        stepIdx.add(Integer.valueOf(i));
                    }
                }
                stepInfo.add(stepIdx);
            }
        }
        return stepInfo;
    }

    /**
     * Same expansion as getStepIndexes, but over the traffic legs' steptis ranges.
     */
    private List<List<Integer>> getTrafficIndexes(int routesIndex) {
        List<List<Integer>> stepInfo = new ArrayList();
        if (this.cars.getContent().getTrafficsCount() > routesIndex) {
            for (Cars.Content.Traffics.Legs legs : this.cars.getContent().getTraffics(routesIndex).getLegsList()) {
                List<Integer> stepIdx = new ArrayList();
                for (Cars.Content.Traffics.Legs.Steptis stepis : legs.getSteptisList()) {
                    for (int i = stepis.getS(); i < stepis.getS() + stepis.getN(); i++) {
                        stepIdx.add(Integer.valueOf(i));
                    }
                }
                stepInfo.add(stepIdx);
            }
        }
        return stepInfo;
    }

    /**
     * Copies only the end and status lists of a traffic step; an index past the stepts list
     * returns null.
     */
    private Car.Traffic.Routes.Legs.Steps instanceTrafficStep(int stepsIndex) {
        if (stepsIndex >= this.cars.getContent().getSteptsList().size()) {
            return null;
        }
        Cars.Content.Stepts oriRouteStep = this.cars.getContent().getSteptsList().get(stepsIndex);
        Car.Traffic.Routes.Legs.Steps routeStep = new Car.Traffic.Routes.Legs.Steps();
        List<Integer> end = oriRouteStep.getEndList();
        if (end != null) {
            for (Integer value : end) {
                routeStep.addEnd(value);
            }
        }
        List<Integer> status = oriRouteStep.getStatusList();
        if (status != null) {
            for (Integer value : status) {
                routeStep.addStatus(value);
            }
        }
        return routeStep;
    }

    /**
     * Copies one source step into a Car step, adding start and end locations derived from its
     * encoded path.
     */
    private Car.Routes.Legs.Steps instanceRouteStep(int stepsIndex) {
        if (this.cars.getContent().getStepsCount() <= stepsIndex) {
            return null;
        }
        Cars.Content.Steps oriRouteStep = this.cars.getContent().getStepsList().get(stepsIndex);
        Car.Routes.Legs.Steps routeStep = new Car.Routes.Legs.Steps();
        List<Integer> spath = oriRouteStep.getSpathList();
        Pair<List<Integer>, List<Integer>> fromEndpt = getFromEndPoint(spath);
        if (fromEndpt.first != null) {
            for (Integer location : fromEndpt.first) {
                routeStep.addSstartLocation(location);
            }
        }
        if (fromEndpt.second != null) {
            for (Integer location : fromEndpt.second) {
                routeStep.addSendLocation(location);
            }
        }
        routeStep.setStartInstructions(oriRouteStep.getStartInstructions());
        routeStep.setEndInstructions(oriRouteStep.getEndInstructions());
        routeStep.setDirection(oriRouteStep.getDirection());
        routeStep.setDistance(oriRouteStep.getDistance());
        if (spath != null) {
            for (Integer point : spath) {
                routeStep.addSpath(point);
            }
        }
        routeStep.setTurn(oriRouteStep.getTurn());
        routeStep.setInstructions(oriRouteStep.getInstructions());
        routeStep.setLevel(oriRouteStep.getLevel());
        routeStep.setUsroadname(oriRouteStep.getUsroadname());
        routeStep.getSteprcsList();
        int i = 0;
        // Each steprcs entry is copied into a new object carrying only its status and end.
        while (i < oriRouteStep.getSteprcsCount()) {
            Car.Routes.Legs.Steps.Steprcs list = new Car.Routes.Legs.Steps.Steprcs();
            list.setStatus(oriRouteStep.getSteprcs(i).getStatus());
            list.setEnd(oriRouteStep.getSteprcs(i).getEnd());
            routeStep.addSteprcs(list);
            i++;
        }
        return routeStep;
    }

    /**
     * Decodes the path into point groups and re-encodes the first point of the first group and the
     * last point of the last group; a null or empty decode gives the origin for both.
     */
    private static Pair<List<Integer>, List<Integer>> getFromEndPoint(List<Integer> spath) {
        ComplexPt complexPt = ComplexPt.createComplexPt(spath);
        if (complexPt == null || complexPt.isEmpty()) {
            return new Pair<>(PBConvertUtil.encodePoint(new Point(0.0d, 0.0d)), PBConvertUtil.encodePoint(new Point(0.0d, 0.0d)));
        }
        Point startPt = complexPt.mGeoPt.get(0).get(0);
        ArrayList<Point> arr = complexPt.mGeoPt.get(complexPt.mGeoPt.size() - 1);
        Point endPt = arr.get(arr.size() - 1);
        return new Pair<>(PBConvertUtil.encodePoint(startPt), PBConvertUtil.encodePoint(endPt));
    }

    /**
     * Wraps all legs into a single Routes and all traffic legs into a single Traffic route; empty
     * legs are still added so each leg lines up with its source.
     */
    private Car buildUpCarRoute(Car.Option newOption, List<List<Car.Routes.Legs.Steps>> legsSteps,
            List<List<Car.Traffic.Routes.Legs.Steps>> legsTrafficSteps) {
        Car carRoute = new Car();
        Car.Routes routeDst = new Car.Routes();
        Car.Traffic.Routes trafficRouteInfo = new Car.Traffic.Routes();
        if (legsSteps != null) {
            for (List<Car.Routes.Legs.Steps> routEntity : legsSteps) {
                Car.Routes.Legs legsDst = new Car.Routes.Legs();
                for (Car.Routes.Legs.Steps steps : routEntity) {
                    legsDst.addSteps(steps);
                }
                routeDst.addLegs(legsDst);
            }
        }
        if (legsTrafficSteps != null) {
            for (List<Car.Traffic.Routes.Legs.Steps> trafficList : legsTrafficSteps) {
                Car.Traffic.Routes.Legs legs = new Car.Traffic.Routes.Legs();
                for (Car.Traffic.Routes.Legs.Steps step : trafficList) {
                    legs.addSteps(step);
                }
                trafficRouteInfo.addLegs(legs);
            }
        }
        carRoute.addRoutes(routeDst);
        carRoute.setTraffic(new Car.Traffic().addRoutes(trafficRouteInfo));
        carRoute.setOption(newOption);
        return carRoute;
    }
}

/*
 * Keeps one CarRouteProvider per route of a Cars result and answers per-route queries by index.
 * updateRoutes stores the Cars, splits it into per-route Car entries (or takes them already
 * split), and reuses or creates providers in index order. The stored Cars also supplies the walk
 * path given to every provider, and the raw per-route fields such as mrsl, label name, md5 and
 * traffic digest. Focus and section state are pushed to every provider, so only the chosen index
 * is focused or segmented and the rest are reset.
 */
package com.baidu.platform.comapi.map.provider;

import com.baidu.entity.pb.Car;
import com.baidu.entity.pb.Cars;
import com.baidu.platform.comapi.newsearch.util.CarRoutesSplitter;
import com.baidu.platform.comapi.util.JsonBuilder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MultiCarRouteProvider {
    /**
     * Latest Cars passed to updateRoutes; the raw-field getters read it directly, so their bounds
     * come from its route count, not from the provider list.
     */
    private Cars carsEntity;
    private CarRoutesSplitter routesSplitter = new CarRoutesSplitter();
    /**
     * Slot i renders route i; providers are kept across updates unless the new route count is
     * smaller.
     */
    private CopyOnWriteArrayList<CarRouteProvider> routeProviders = new CopyOnWriteArrayList<CarRouteProvider>();

    public MultiCarRouteProvider(Cars cars) {
        updateRoutes(cars);
    }

    /**
     * Any index at or past the provider count yields an empty string instead of throwing.
     */
    public String getRenderData(int routeIndex) {
        if (routeProviders.size() > routeIndex) {
            return routeProviders.get(routeIndex).getRenderData();
        }
        return "";
    }

    public String getProjectionPaths(int routeIndex) {
        if (routeProviders.size() > routeIndex) {
            return routeProviders.get(routeIndex).getProjectionPaths();
        }
        return "";
    }

    public Cars getCars(){
        return carsEntity;
    }



    /**
     * Reads the stored Cars, not a provider; an index at or past the route count gives an empty
     * string.
     */
    public String getRouteMrsl(int routeIndex) {
        if (carsEntity.getContent().getRoutesCount() > routeIndex) {
            return carsEntity.getContent().getRoutes(routeIndex).getMrsl();
        }
        return "";
    }

    public String getRouteLabelName(int routeIndex) {
        if (carsEntity.getContent().getRoutesCount() > routeIndex) {
            return carsEntity.getContent().getRoutes(routeIndex).getRouteLabelName();
        }
        return "";
    }

    /**
     * Session id is shared by all routes, so no index is taken.
     */
    public String getRouteSessionID(){
        return carsEntity.getContent().getSessionid();
    }

    public String getRouteMD5(int routeIndex){
        if(carsEntity.getContent().getRoutesCount()>routeIndex){
            return carsEntity.getContent().getRoutes(routeIndex).getRouteMd5();
        }
        return "";
    }

    /**
     * Works on the Cars passed in, not the stored one. Each stepis entry of each leg names a run
     * of the content-level steps list: S is the first index and N the count. For example, S=3 and
     * N=2 emit steps 3 and 4, which is kept only if 4 is below the steps list size. Each kept step
     * becomes one object holding its path.
     */
    public String getProjectionPaths(Cars carsPb, int routeIndex) {
        if (carsPb == null || !carsPb.hasContent() || carsPb.getContent().getStepsCount() <= 0) {
            return "";
        }

        List<Cars.Content.Steps> stepsList = carsPb.getContent().getStepsList();
        JsonBuilder jsonBuilder = new JsonBuilder();
        // Any missing route, or a route with no legs, gives an empty string rather than an empty
        // JSON result.
        if (carsPb == null || !carsPb.hasContent() || carsPb.getContent().getRoutesCount() <= routeIndex ||
                carsPb.getContent().getRoutes(routeIndex) == null ||
                carsPb.getContent().getRoutes(routeIndex).getLegsCount() <= 0) {
            return "";
        } else {
            int legsCount = carsPb.getContent().getRoutes(routeIndex).getLegsCount();
            for (int i = 0; i < legsCount; i++) {
                Cars.Content.Routes.Legs legs = carsPb.getContent().getRoutes(routeIndex).getLegs(i);
                if (legs == null || legs.getStepisCount() <= 0) {
                    continue;
                }

                int stepisCount = legs.getStepisCount();
                for (int j = 0; j < stepisCount; j++) {
                    // A null entry ends the scan of this leg, but later legs are still visited.
                    if (legs.getStepis(j) == null) {
                        break;
                    }

                    Cars.Content.Routes.Legs.Stepis stepis = legs.getStepis(j);
                    // Runs whose end would pass the steps list are skipped whole, so no partial
                    // run is emitted.
                    if (stepis != null
                            && stepis.getS() < stepsList.size()
                            && stepis.getS() + stepis.getN() - 1 < stepsList.size()) {
                        for (int k = stepis.getS(); k < stepis.getS() + stepis.getN(); k++) {
                            jsonBuilder.object();
                            List<Integer> spathList = stepsList.get(k).getSpathList();
                            jsonBuilder.key("path").objectValue(ProviderUtils.pathToJson(spathList));
                            jsonBuilder.endObject();
                        }
                    }
                }
            }
            return jsonBuilder.getJson();
        }
    }

    /**
     * Traffic entries are indexed by route, and unlike the other getters this one also copes with
     * no stored Cars or no content.
     */
    public String getTrafficId(int routeIndex) {
        if (carsEntity != null && carsEntity.hasContent()) {
            if (carsEntity.getContent().getTrafficsCount() > routeIndex) {
                return carsEntity.getContent().getTraffics(routeIndex).getDigest();
            }
        }

        return "";
    }

    /**
     * An index outside the list leaves every provider unfocused.
     */
    public void setFocus(int routeIndex) {
        for (int i = 0; i < routeProviders.size(); i++) {
            if (i == routeIndex) {
                routeProviders.get(i).setFocus();
            } else {
                routeProviders.get(i).cleanFocus();
            }
        }
    }

    /**
     * 展示备选路线路段信息
     * carsRouteIndex 路线的索引，
     */
    public void enableSection(int carsRouteIndex) {
        for (int i = 0; i < routeProviders.size(); i++) {
            if (i == carsRouteIndex) {
                routeProviders.get(i).setRouteState(ProviderUtils.RouteState.SEGMENT);
            } else {
                routeProviders.get(i).setRouteState(ProviderUtils.RouteState.ENTIRE);
            }
        }
    }

    /**
     * 清楚段落渲染信息
     */
    public void disableSection() {
        for (CarRouteProvider routeProvider : routeProviders) {
            routeProvider.setRouteState(ProviderUtils.RouteState.ENTIRE);
        }
    }

    public int getRoutesCount() {
        return routeProviders.size();
    }

    /**
     * List i holds the road types for provider i. Null, empty or size-mismatched input is ignored,
     * so no partial update happens.
     */
    public void updateRoadTypes(List<List<List<Integer>>> routeRtypes) {
        if (routeRtypes == null || routeRtypes.size() == 0) {
            return;
        }
        if (routeProviders.size() != routeRtypes.size()) {
            return;
        }

        for (int i = 0; i < routeRtypes.size(); i++) {
            routeProviders.get(i).setRoadTypeList(routeRtypes.get(i));
        }
    }

    /**
     * Takes routes already split. A null list still replaces the stored Cars but leaves the
     * providers untouched.
     */
    public void updateRoutes(Cars cars, List<Car> cProutes) {
        carsEntity = cars;
        if (cProutes == null) {
            return;
        }

        // With fewer new routes than providers, all providers are dropped and rebuilt. Otherwise
        // they are updated in place and extra ones are appended. For example, 3 providers and 2
        // routes gives 2 fresh providers with ids 1 and 2, while 3 providers and 4 routes keeps 3
        // and adds one with id 4.
        if (cProutes.size() < routeProviders.size()) {
            routeProviders.clear();
        }
        for (int i = 0; i < cProutes.size(); i++) {
            updateRouteProvider(i, cProutes.get(i));
        }
    }

    public void updateRoutes(Cars carsPb) {
        carsEntity = carsPb;
        // Splits the combined result into one Car per route before providers are matched to them.
        List<Car> cProutes = routesSplitter.splitRoutes(carsPb);
        if (cProutes.size() < routeProviders.size()) {
            routeProviders.clear();
        }

        carsEntity = carsPb;

        for (int i = 0; i < cProutes.size(); i++) {
            updateRouteProvider(i, cProutes.get(i));
        }
    }

    /**
     * Both callers set carsEntity before calling this, which the walk-path step below relies on.
     */
    private void updateRouteProvider(int routeIndex, Car carsRoute) {
        // Callers go from index 0 upward, so at most one provider is appended per call. The new
        // provider gets its ITS display turned on at creation.
        while (routeProviders.size() <= routeIndex) {
            int id = generateRouteId(routeIndex);
            CarRouteProvider provider = new CarRouteProvider(carsRoute, id);
            provider.openITS();
            routeProviders.add(provider);
        }
        routeProviders.get(routeIndex).updateRoute(carsRoute);
        // The old walk path is cleared first, so a result without walk info leaves none behind.
        routeProviders.get(routeIndex).clearWalkPath();

        if (carsEntity.getContent().hasWalkinf()) {
            routeProviders.get(routeIndex).setWalkPath(carsEntity.getContent().getWalkinf().getPtList());
        }
    }

    /**
     * No bounds check: an index outside the list throws IndexOutOfBoundsException.
     */
    public CarRouteProvider getCarRouteProvider(int carsRouteIndex) {
        return routeProviders.get(carsRouteIndex);
    }

    /**
     * Ids are 1-based: route index 0 gets id 1.
     */
    private int generateRouteId(int index) {
        return 1 + index;
    }

}

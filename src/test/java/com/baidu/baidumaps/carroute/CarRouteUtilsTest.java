package com.baidu.baidumaps.carroute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.baidumaps.carresult.CarResultCache;
import com.baidu.baidunavis.model.NaviSessionManager;
import com.baidu.entity.pb.Cars;
import com.baidu.mapframework.provider.search.controller.RoutePlanByCarSearchWrapper;
import com.baidu.mapframework.searchcontrol.SearchControl;
import com.baidu.mapframework.searchcontrol.SearchResponse;
import com.baidu.navisdk.module.nearbysearch.model.ApproachPoi;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.newsearch.SearchResponseResult;
import com.baidu.platform.comapi.newsearch.result.SearchError;
import com.baidu.platform.comapi.search.PlanNodeInfo;
import com.baidu.platform.comapi.util.SysOSAPIv2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class CarRouteUtilsTest {
    private SearchResponseResult result;

    @Test
    public void aCarRouteForTwoPointsIsReadBackForNavigation() throws Exception {
        SysOSAPIv2.getInstance().init(RuntimeEnvironment.getApplication());
        PlanNodeInfo start = new PlanNodeInfo();
        start.type = 1;
        start.pt = new Point(12950400, 4830500);
        PlanNodeInfo end = new PlanNodeInfo();
        end.type = 1;
        end.pt = new Point(12961900, 4826300);
        SearchControl.searchRequest(new RoutePlanByCarSearchWrapper(start, end, "131", "131", 0, 1,
                new HashMap<String, Object>()), new SearchResponse() {
            @Override
            public void onSearchComplete(SearchResponseResult r) {
                result = r;
            }

            @Override
            public void onSearchError(SearchError e) {
            }
        });
        for (int i = 0; i < 500 && result == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Cars cars = (Cars) SearchControl.getPBData(result);
        CarResultCache.getInstance().cars = cars;

        assertTrue(CarRouteUtils.isCurrentCarsUsable());
        assertEquals(12961900, CarRouteUtils.getEndPoint(cars).getIntX());
        // each route's length is the sum of its legs: 11500 east + 4200 south
        assertEquals(15700, CarRouteUtils.getCarDistance(cars, 0));
        assertEquals(2, CarRouteUtils.getStepsByNavi(1).size());
        assertEquals(0, CarRouteUtils.getCarDistance(cars, 2));
        // the destination the navigation keeps takes the route's end point
        CarRouteUtils.setEndNodeFromCars(cars);
        assertEquals(12961900, NaviSessionManager.getInstance().getEndNode().getGeoPoint().getLongitudeE6());

        // every destination but the last is a via point
        cars.getOption().addEnd(new Cars.Option.End().setWd("C").addSpt(12970000).addSpt(4830000));
        ArrayList<ApproachPoi> vias = CarRouteUtils.getApproachPois();
        assertEquals(1, vias.size());
        assertEquals(116.5, vias.get(0).getGeoPoint().getLongitudeE6() / 1e5, 0.1); // map units to degrees
    }
}

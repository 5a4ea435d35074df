package com.baidu.navisdk.module.future.domain.usecase;

import static org.junit.Assert.assertEquals;

import com.baidu.entity.pb.Cars;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.datastruct.RoutePlanTime;
import com.baidu.navisdk.module.future.data.repository.FTCalcRouteRepository;
import com.baidu.navisdk.module.routeresult.framework.usecase.UseCase;
import com.baidu.navisdk.module.routeresult.framework.usecase.UseCaseHandler;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Future trip: a planned search delivers the parsed routes; one the planner refuses ends in an error. */
@RunWith(RobolectricTestRunner.class)
public class FutureTripSearchRouteTest {
    private final List<Object> events = new ArrayList<>();

    private void search(RoutePlanNode start, int endLonE6) {
        FTCalcRouteRepository repository = new FTCalcRouteRepository();
        repository.init();
        RoutePlanTime time = new RoutePlanTime().setHour(8);
        RoutePlanNode end = new RoutePlanNode(new GeoPoint(endLonE6, 3990000), 1, "B", "");
        UseCaseHandler.getInstance().execute(new FutureTripSearchRoute(repository),
                new FutureTripSearchRoute.RequestValues(time, time, time, start, end, null),
                new UseCase.UseCaseCallback<FutureTripSearchRoute.ResponseValue>() {
                    public void onNext(FutureTripSearchRoute.ResponseValue response) {
                        events.add(response.getCars());
                    }

                    public void onComplete() {
                        events.add("complete");
                    }

                    public void onError(Throwable e) {
                        events.add("error");
                    }
                });
        repository.unInit();
    }

    @Test
    public void aPlannedSearchDeliversTheParsedRoutes() {
        search(new RoutePlanNode(new GeoPoint(11640000, 3990000), 1, "A", ""), 11650000);

        assertEquals(2, events.size());
        Cars cars = (Cars) events.get(0);
        // 0.1 degree of longitude at 39.9 N: some 8.5 km
        int meters = cars.getContent().getRoutes(0).getLegs(0).getDistance();
        assertEquals(8540, meters, 100);
        assertEquals("complete", events.get(1));
    }

    @Test
    public void aSearchThePlannerRefusesEndsInAnError() {
        RoutePlanNode start = new RoutePlanNode(new GeoPoint(11640000, 3990000), 1, "我的位置", "");
        search(start, 11640010);

        assertEquals("[error]", events.toString());
        // the search marks "my location" as the current position on its own copy only
        assertEquals(1, start.mFrom);
    }
}

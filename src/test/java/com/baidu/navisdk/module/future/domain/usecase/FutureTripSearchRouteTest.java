package com.baidu.navisdk.module.future.domain.usecase;

import static org.junit.Assert.assertEquals;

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

/** Job 2, future trip: a route search the planner cannot plan ends in the use case's error; the caller's nodes stay as given. */
@RunWith(RobolectricTestRunner.class)
public class FutureTripSearchRouteTest {
    @Test
    public void aSearchThePlannerRefusesEndsInAnError() {
        FTCalcRouteRepository repository = new FTCalcRouteRepository();
        repository.init();
        final List<String> events = new ArrayList<>();
        RoutePlanTime time = new RoutePlanTime().setHour(8);
        RoutePlanNode start = new RoutePlanNode(new GeoPoint(11640000, 3990000), 1, "我的位置", "");
        RoutePlanNode end = new RoutePlanNode(new GeoPoint(11640010, 3990000), 1, "B", "");

        UseCaseHandler.getInstance().execute(new FutureTripSearchRoute(repository),
                new FutureTripSearchRoute.RequestValues(time, time, time, start, end, null),
                new UseCase.UseCaseCallback<FutureTripSearchRoute.ResponseValue>() {
                    public void onNext(FutureTripSearchRoute.ResponseValue response) {
                        events.add("next");
                    }

                    public void onComplete() {
                        events.add("complete");
                    }

                    public void onError(Throwable e) {
                        events.add("error");
                    }
                });
        repository.unInit();

        assertEquals("[error]", events.toString());
        // the search marks "my location" as the current position on its own copy only
        assertEquals(1, start.mFrom);
    }
}

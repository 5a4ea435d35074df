package com.baidu.navi.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.baidumaps.carresult.CarResultCache;
import com.baidu.baidunavis.model.NavPoint;
import com.baidu.baidunavis.model.RouteNode;
import com.baidu.entity.pb.Cars;
import com.baidu.platform.comapi.util.SysOSAPIv2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ComRouteSearchApiImplTest {
    private RouteSearchResponse ok;
    private RouteSearchResponse failed;

    @Test
    public void aComponentsCarRouteSearchIsAnsweredOnceWithTheRoutesOrTheReason() throws Exception {
        SysOSAPIv2.getInstance().init(RuntimeEnvironment.getApplication());
        ComRouteSearchApiImpl api = ComRouteSearchApiImpl.get(new ComToken("map.android.baidu.aitts", "0.1.2", "9"));
        assertSame(api, ComRouteSearchApiImpl.get(new ComToken("map.android.baidu.aitts", "0.1.2", "9")));

        int id = api.routeSearch(node(11639000, 3990000), node(11645000, 3992000), null, 0, callback(), null);
        waitForAnswer();
        assertEquals(id, ok.requestId);
        Cars cars = (Cars) ok.messageLights.get(0);
        assertSame(cars, CarResultCache.getInstance().cars);
        assertTrue(cars.getContent().getRoutes(0).getLegs(0).getDistance() > 5000);
        assertNull(failed);

        ok = null;
        // two points a few metres apart: the planner's "too close" reason, in words
        api.routeSearch(node(11639000, 3990000), node(11639005, 3990000), null, 0, callback(), null);
        waitForAnswer();
        assertEquals(5002, failed.errorCode);
        assertEquals("起终点过近，建议步行前往", failed.errorMessage);
        assertNull(ok);
    }

    private static RouteNode node(int lonE5, int latE5) {
        RouteNode n = new RouteNode();
        n.point = new NavPoint(lonE5, latE5);
        n.type = 1;
        return n;
    }

    private SearchCallback callback() {
        return new SearchCallback() {
            @Override
            public boolean onSuccessResponse(RouteSearchResponse response) {
                ok = response;
                return true;
            }

            @Override
            public boolean onErrorResponse(RouteSearchResponse response) {
                failed = response;
                return true;
            }
        };
    }

    private void waitForAnswer() throws InterruptedException {
        for (int i = 0; i < 500 && ok == null && failed == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}

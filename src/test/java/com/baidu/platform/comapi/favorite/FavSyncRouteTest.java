package com.baidu.platform.comapi.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import com.baidu.baidumaps.route.util.RouteHelper;
import com.baidu.entity.pb.Cars;
import com.baidu.mapframework.provider.search.controller.RoutePlanByCarSearchWrapper;
import com.baidu.mapframework.searchcontrol.SearchControl;
import com.baidu.mapframework.searchcontrol.SearchResponse;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.newsearch.SearchResponseResult;
import com.baidu.platform.comapi.newsearch.result.SearchError;
import com.baidu.platform.comapi.search.PlanNodeInfo;
import com.baidu.platform.comapi.util.SysOSAPIv2;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class FavSyncRouteTest {
    private SearchResponseResult result;

    @Test
    public void aCarRouteFoundForTwoPlacesIsKeptAsAFavouriteAndSyncsBack() throws Exception {
        SysOSAPIv2.getInstance().init(RuntimeEnvironment.getApplication());
        PlanNodeInfo start = new PlanNodeInfo();
        start.type = 1;
        start.pt = new Point(12950400, 4830500);
        PlanNodeInfo end = new PlanNodeInfo();
        end.type = 2;
        end.keyword = "Beijing Railway Station";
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
        String routeKey = RouteHelper.cacheResult(cars, null);

        FavSyncRoute fav = new FavSyncRoute();
        fav.buildFavCarRouteFromRoute(routeKey, 1, 2, "Xizhimen", "Beijing Railway Station", 131, "F1");
        assertTrue(fav.isValidRoute());
        assertEquals(20, fav.type);
        assertEquals(12950400, fav.startNode.pt.getIntX());
        assertEquals(12961900, fav.endNode.pt.getIntX());
        assertEquals("Beijing Railway Station", fav.endNode.name);
        assertEquals(131, fav.cityId);
        // the route itself goes along as text and reads back as the same two routes
        byte[] pb = Base64.decode(new JSONObject(fav.routeJsonData).getString("pb_fav"), Base64.DEFAULT);
        assertEquals(2, Cars.parseFrom(pb).getContent().getRoutesCount());

        // the synced record reads back as the same favourite
        fav.mCtime = 1700000000L;
        fav.mMtime = 1700000100L;
        JSONObject synced = new JSONObject().put("data", fav.toJsonObject().toString());
        FavSyncRoute back = FavSyncRoute.createFromJson(synced.toString());
        assertEquals(fav.pathName, back.pathName);
        assertEquals(12961900, back.endNode.pt.getIntX());
        assertEquals(1700000100L, back.mMtime);
        assertTrue(back.isValidRoute());

        // a route no longer in the cache makes no favourite
        FavSyncRoute none = new FavSyncRoute();
        none.buildFavCarRouteFromRoute("gone", 1, 2, "a", "b", 131, "");
        assertNull(none.startNode);
        assertFalse(none.isValidRoute());
    }
}

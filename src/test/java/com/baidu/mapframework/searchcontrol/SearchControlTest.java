package com.baidu.mapframework.searchcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.baidu.entity.pb.PoiResult;
import com.baidu.entity.pb.Cars;
import com.baidu.entity.pb.Inf;
import com.baidu.mapframework.provider.search.controller.OneSearchWrapper;
import com.baidu.mapframework.provider.search.controller.PoiDetailSearchWrapper;
import com.baidu.mapframework.provider.search.controller.RoutePlanByCarSearchWrapper;
import com.baidu.mapframework.provider.search.controller.SearchWrapper;
import com.baidu.mapframework.provider.search.controller.SuggestionSearchWrapper;
import com.baidu.platform.comapi.search.SugResult;
import com.baidu.mapframework.provider.search.model.SearchResolver;
import com.baidu.platform.comapi.search.PlanNodeInfo;
import com.baidu.baidumaps.route.util.RouteHelper;
import com.baidu.mapframework.location.LocationManager;
import com.baidu.platform.comapi.search.PoiDetailInfo;
import com.baidu.platform.comapi.MapSdk;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.newsearch.SearchResponseResult;
import com.baidu.platform.comapi.newsearch.result.SearchError;
import com.baidu.platform.comapi.util.SysOSAPIv2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class SearchControlTest {
    private SearchResponseResult result;
    private SearchError error;

    @Before
    public void setUp() {
        // as the app's start does (AppInitializer)
        SysOSAPIv2.getInstance().init(RuntimeEnvironment.getApplication());
    }

    private void search(String word, Point loc) throws InterruptedException {
        send(new OneSearchWrapper(word, "131", loc, new HashMap<String, Object>()));
    }

    private void send(SearchWrapper wrapper) throws InterruptedException {
        result = null;
        error = null;
        SearchControl.searchRequest(wrapper,
                new SearchResponse() {
                    @Override
                    public void onSearchComplete(SearchResponseResult r) {
                        result = r;
                    }

                    @Override
                    public void onSearchError(SearchError e) {
                        error = e;
                    }
                });
        long end = System.currentTimeMillis() + 5000;
        while (result == null && error == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void keywordSearchIsOrderedByDistanceFromThePoint() throws Exception {
        search("gas station", new Point(12961900, 4824760));
        PoiResult nearStation = (PoiResult) SearchControl.getPBData(result);
        assertEquals(3, nearStation.getContentsCount());
        assertEquals("bj0006", nearStation.getContents(0).getUid());

        search("gas station", new Point(12950400, 4830500));
        PoiResult nearXizhimen = (PoiResult) SearchControl.getPBData(result);
        assertEquals("bj0005", nearXizhimen.getContents(0).getUid());

        search("hospital", new Point(12950400, 4830500));
        PoiResult hospital = (PoiResult) SearchControl.getPBData(result);
        assertEquals(1, hospital.getContentsCount());
        assertEquals("Peking Union Medical College Hospital", hospital.getContents(0).getName());
    }

    @Test
    public void withoutANetworkAKeywordSearchGoesToTheOfflineData() throws Exception {
        // the map platform keeps the first application it was given (JNIInitializer at the app's start)
        ConnectivityManager cm = (ConnectivityManager) MapSdk.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo up = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            search("gas station", new Point(12961900, 4824760));
        } finally {
            shadowOf(cm).setActiveNetworkInfo(up);
        }
        assertEquals("OFFLINE", result.resultDataType);
        assertEquals("bj0006", ((PoiResult) SearchControl.getPBData(result)).getContents(0).getUid());
    }

    @Test
    public void aWordNothingMatchesEndsInTheNoResultError() throws Exception {
        search("volcano", new Point(12958160, 4825907));
        assertNull(result);
        assertNotNull(error);
        assertEquals(11, error.getErrorCode());
    }

    @Test
    public void poiDetailOpensFromAResultsUid() throws Exception {
        search("coffee", new Point(12960500, 4825600));
        String uid = ((PoiResult) SearchControl.getPBData(result)).getContents(0).getUid();
        assertEquals("bj0010", uid);

        send(new PoiDetailSearchWrapper(uid, new android.os.Bundle()));
        assertEquals(6, result.getResultType());
        assertEquals("Dongchang'an Street 1, Beijing", ((Inf) SearchControl.getPBData(result)).getContent().getAddr());
        PoiDetailInfo detail = (PoiDetailInfo) SearchResolver.getInstance()
                .querySearchResult(6, SearchResolver.RESULT_TYPE_OBJ);
        assertEquals("Starbucks Coffee Oriental Plaza", detail.name);
        assertEquals(12960500, detail.geo.getIntX());
    }

    @Test
    public void carRouteIsBuiltFromTheCurrentLocationToAKeyword() throws Exception {
        android.location.Location fix = new android.location.Location("gps");
        fix.setLongitude(116.39);
        fix.setLatitude(39.95);
        LocationManager.getInstance().onFix(fix);
        PlanNodeInfo start = new PlanNodeInfo();
        start.type = 1;
        start.pt = RouteHelper.getCurrentLocationPoint();
        PlanNodeInfo end = new PlanNodeInfo();
        end.type = 2;
        end.keyword = "Beijing Railway Station";
        send(new RoutePlanByCarSearchWrapper(start, end, "131", "131", 0, 1, new HashMap<String, Object>()));
        assertEquals(801, result.getResultType());
        Cars cars = (Cars) SearchControl.getPBData(result);
        assertEquals(2, cars.getContent().getRoutesCount());
        Cars.Content.Routes.Legs leg = cars.getContent().getRoutes(0).getLegs(0);
        int expected = Math.abs(12961900 - start.pt.getIntX()) + Math.abs(4824760 - start.pt.getIntY());
        assertEquals(expected, leg.getDistance());
        assertEquals(Math.round(expected / (40000.0 / 3600)), leg.getDuration());
        assertEquals("12961900,4824760", cars.getOption().getEnd(0).getPt());
        assertEquals("com.baidu.entity.pb.Cars", RouteHelper.cacheResult(cars, null));
    }

    @Test
    public void suggestionsForAWordComeNearestFirst() throws Exception {
        send(new SuggestionSearchWrapper("station", 0, 131, null, 12, new Point(12950400, 4830500), 0));
        assertEquals(506, result.getResultType());
        SugResult sug = (SugResult) SearchResolver.getInstance().querySearchResult(13, SearchResolver.RESULT_TYPE_OBJ);
        assertEquals(java.util.Arrays.asList("PetroChina Gas Station Xizhimen", "Beijing Railway Station"),
                sug.getPoiNames().subList(0, 2));
    }
}

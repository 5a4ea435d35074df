package com.weltedex.aiapps.miniappimpl.navi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.iov.aiapp.adapter.map.listener.MapSearchService;
import com.baidu.iov.aiapp.adapter.map.model.PoiInfo;
import com.baidu.navisdk.ui.search.INavPoiSearcher;
import com.baidu.navisdk.ui.search.INavSearchResponse;
import com.baidu.navisdk.ui.search.NavPoiSearcherWrapper;
import com.baidu.navisdk.ui.search.model.NavPoiResult;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mini app's map: place suggestions come from the navigation's searcher; distances between two places. */
@RunWith(RobolectricTestRunner.class)
public class IOVMapTest {

    private final List<String> answers = new ArrayList<>();
    private final MapSearchService.PoiSearchListener listener = new MapSearchService.PoiSearchListener() {
        @Override
        public void onSuccess(List<PoiInfo> result) {
            for (PoiInfo poi : result) {
                answers.add(poi.poiName + "@" + poi.latitude + "," + poi.longitude);
            }
        }

        @Override
        public void onFailed(String errorMessage) {
            answers.add("failed " + errorMessage);
        }
    };

    @After
    public void noSearcher() {
        NavPoiSearcherWrapper.INSTANCE.setSearcher(null);
    }

    @Test
    public void suggestionsAreThePlacesTheSearcherFinds() {
        NavPoiSearcherWrapper.INSTANCE.setSearcher(new INavPoiSearcher() {
            @Override
            public void search(String keyword, INavSearchResponse response) {
                NavPoiResult r = new NavPoiResult();
                r.name = keyword + "站";
                r.geoPoint = new GeoPoint(116500000, 39900000);
                response.onSearchComplete(Collections.singletonList(r));
            }

            @Override
            public void searchByVoice(String k, String q, String s, int c, INavSearchResponse response) {
            }
        });
        IOVMapHolder.getIovMap().doSuggestionAddress("加油", listener);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(Collections.singletonList("加油站@39.9,116.5"), answers);
    }

    @Test
    public void noAnswerFromTheSearcherFailsOnce() {
        IOVMapHolder.getIovMap().doSuggestionAddress("加油", "北京", listener);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(Collections.singletonList("failed timeout"), answers);
    }

    @Test
    public void distanceIsFormattedWithTwoDecimals() {
        PoiInfo poi = new PoiInfo();
        poi.latitude = 39.9;
        poi.longitude = 116.4;
        assertEquals("0.00", IOVMapHolder.getIovMap().getDistance(poi, 39.9, 116.4));
        String far = IOVMapHolder.getIovMap().getDistance(poi, 39.91, 116.4);
        assertEquals(true, far.matches("\\d+\\.\\d\\d") && Double.parseDouble(far) > 1000);
    }
}

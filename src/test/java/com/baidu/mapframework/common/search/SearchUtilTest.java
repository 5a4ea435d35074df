package com.baidu.mapframework.common.search;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.entity.pb.PoiResult;
import com.baidu.mapframework.provider.search.controller.OneSearchWrapper;
import com.baidu.mapframework.searchcontrol.SearchControl;
import com.baidu.mapframework.searchcontrol.SearchResponse;
import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.newsearch.SearchResponseResult;
import com.baidu.platform.comapi.newsearch.result.SearchError;
import com.baidu.platform.comapi.util.SysOSAPIv2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class SearchUtilTest {
    private SearchResponseResult result;

    @Test
    public void theMapShowsAKeywordResultInsideTheBoundOfItsPlaces() throws Exception {
        SysOSAPIv2.getInstance().init(RuntimeEnvironment.getApplication());
        SearchControl.searchRequest(new OneSearchWrapper("gas station", "131", new Point(12961900, 4824760),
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
        PoiResult stations = (PoiResult) SearchControl.getPBData(result);
        assertEquals(3, stations.getContentsCount());

        MapBound bound = SearchUtil.getPoiResultBound(stations, false);
        assertEquals(12950400, bound.leftBottomPt.getIntX());
        assertEquals(4824100, bound.leftBottomPt.getIntY());
        assertEquals(12963880, bound.rightTopPt.getIntX());
        assertEquals(4830500, bound.rightTopPt.getIntY());
        // none of them is a verified ("acc") hit: only verified ones wanted gives an empty bound
        assertEquals(0, SearchUtil.getPoiResultBound(stations, true).rightTopPt.getIntX());
        // several places, no address intent: the result opens as a list
        assertTrue(SearchUtil.shouldJump2List(stations));

        assertArrayEquals(new String[]{"100", "200", "300", "400"}, SearchUtil.parseResBound(" (100,200;300,400) "));
        assertNull(SearchUtil.parseResBound("(1,2,3,)"));
    }
}

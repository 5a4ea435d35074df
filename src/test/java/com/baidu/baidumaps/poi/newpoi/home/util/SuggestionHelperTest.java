package com.baidu.baidumaps.poi.newpoi.home.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.baidumaps.poi.model.PoiSugModel;
import com.baidu.entity.pb.SusvrResponse;
import com.baidu.mapframework.common.mapview.MapViewFactory;
import com.baidu.mapframework.provider.search.controller.SuggestionSearchWrapper;
import com.baidu.mapframework.provider.search.model.SearchResolver;
import com.baidu.mapframework.searchcontrol.SearchControl;
import com.baidu.mapframework.searchcontrol.SearchResponse;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.newsearch.SearchResponseResult;
import com.baidu.platform.comapi.newsearch.result.SearchError;
import com.baidu.platform.comapi.util.SysOSAPIv2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SuggestionHelperTest {
    private boolean answered;

    @Test
    public void serverSuggestionsBecomeRowsAfterTheNewestHistoryThatIsNotAmongThem() throws Exception {
        SysOSAPIv2.getInstance().init(RuntimeEnvironment.getApplication());
        // the map the search home sits on (saving a row reads its indoor floor)
        MapViewFactory.getInstance().preCreateMapViewInstance();
        // the search history is kept for the whole run: start from none
        SuggestionHelper.clearHistory();
        SearchControl.searchRequest(new SuggestionSearchWrapper("station", 0, 131, null, 12, new Point(12950400, 4830500), 0),
                new SearchResponse() {
                    @Override public void onSearchComplete(SearchResponseResult r) { answered = true; }
                    @Override public void onSearchError(SearchError e) { answered = true; }
                });
        long end = System.currentTimeMillis() + 5000;
        while (!answered && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        SusvrResponse response = (SusvrResponse) SearchResolver.getInstance().querySearchResultCache(13).messageLite;

        List<PoiSugModel> rows = SuggestionHelper.buildSuggestions("station", response);
        assertEquals(response.getPoiArrayCount(), rows.size());
        assertEquals(response.getPoiArray(0).getPoiName(), rows.get(0).getTitle());
        assertTrue(rows.get(0).distance.endsWith("m"));
        assertTrue(rows.get(rows.size() - 1).isLastSug);
        assertFalse(rows.get(0).isLastSug);

        // a place the user chose earlier that the server did not suggest comes first
        PoiSugModel chosen = new PoiSugModel();
        chosen.setTitle("station square");
        chosen.setAddress("Xicheng, Beijing");
        SuggestionHelper.saveSuggestion(chosen);
        rows = SuggestionHelper.buildSuggestions("station", response);
        assertEquals(response.getPoiArrayCount() + 1, rows.size());
        assertEquals(1, rows.get(0).type);
        assertEquals("Xicheng, Beijing", rows.get(0).getAddress());
    }
}

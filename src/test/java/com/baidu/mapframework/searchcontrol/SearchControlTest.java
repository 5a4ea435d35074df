package com.baidu.mapframework.searchcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.entity.pb.PoiResult;
import com.baidu.mapframework.provider.search.controller.OneSearchWrapper;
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
        result = null;
        error = null;
        SearchControl.searchRequest(new OneSearchWrapper(word, "131", loc, new HashMap<String, Object>()),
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
    public void aWordNothingMatchesEndsInTheNoResultError() throws Exception {
        search("volcano", new Point(12958160, 4825907));
        assertNull(result);
        assertNotNull(error);
        assertEquals(11, error.getErrorCode());
    }
}

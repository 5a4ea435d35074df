package com.baidu.baidunavis.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.navisdk.ui.search.INavSearchResponse;
import com.baidu.navisdk.ui.search.NavPoiSearcherWrapper;
import com.baidu.navisdk.ui.search.model.NavPoiResult;
import com.baidu.platform.comapi.JNIInitializer;
import com.baidu.platform.comapi.util.SysOSAPIv2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NavPoiSearcherTest {
    private List<NavPoiResult> found;
    private boolean answered;

    @Test
    public void navigationFindsPlacesByWordThroughTheMapSearch() throws Exception {
        SysOSAPIv2.getInstance().init(RuntimeEnvironment.getApplication());
        JNIInitializer.setContext(RuntimeEnvironment.getApplication());
        NavPoiSearcherWrapper.INSTANCE.setSearcher(new NavPoiSearcher());
        NavPoiSearcherWrapper.INSTANCE.search("gas station", new INavSearchResponse() {
            @Override
            public void onSearchComplete(List<NavPoiResult> results) {
                found = results;
                answered = true;
            }

            @Override
            public void onSearchError(int errorCode, String resultDataType) {
                answered = true;
            }
        });
        for (int i = 0; i < 500 && !answered; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(3, found.size());
        NavPoiResult first = found.get(0);
        assertTrue(first.name, first.name.toLowerCase().contains("gas"));
        // the place's map point is handed to navigation in degrees (times 1e5)
        assertEquals(116.4, first.geoPoint.getLongitudeE6() / 1e5, 0.2);
        assertEquals(39.9, first.geoPoint.getLatitudeE6() / 1e5, 0.2);
        assertEquals(131, first.cityId);
    }
}

package com.baidu.baidumaps.poi.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.baidu.entity.pb.Inf;
import com.baidu.entity.pb.PoiResult;
import com.baidu.entity.pb.SpecialResult;
import com.baidu.mapframework.provider.search.controller.OneSearchWrapper;
import com.baidu.mapframework.provider.search.controller.PoiDetailSearchWrapper;
import com.baidu.mapframework.provider.search.controller.SearchWrapper;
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

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class PoiCommonControllerTest {
    private boolean answered;
    private PoiResult list;
    private Inf detail;
    private SpecialResult special;

    private void send(SearchWrapper wrapper) throws InterruptedException {
        answered = false;
        SearchControl.searchRequest(wrapper, new SearchResponse() {
            @Override public void onSearchComplete(SearchResponseResult r) { answered = true; }
            @Override public void onSearchError(SearchError e) { answered = true; }
        });
        long end = System.currentTimeMillis() + 5000;
        while (!answered && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void aResultIsHandedOnByItsSearchType() throws Exception {
        SysOSAPIv2.getInstance().init(RuntimeEnvironment.getApplication());
        PoiCommonController controller = new PoiCommonController() {
            @Override public void onPoiListComplete(PoiResult r) { list = r; }
            @Override public void onPoiDetailComplete(Inf inf) { detail = inf; }
        };
        send(new OneSearchWrapper("gas station", "131", new Point(12961900, 4824760), new HashMap<String, Object>()));
        controller.dispatchResultShow(11);
        String uid = list.getContents(0).getUid();
        assertNull(detail);

        send(new PoiDetailSearchWrapper(uid, new Bundle()));
        controller.dispatchResultShow(6);
        assertEquals(uid, detail.getContent().getUid());
        assertEquals(list.getContents(0).getName(), detail.getContent().getName());
        assertEquals(detail.toByteArray().length, controller.pbDetailData.length);
    }

    @Test
    public void aSpecialResultTypeWithNothingCachedIsSkipped() {
        SysOSAPIv2.getInstance().init(RuntimeEnvironment.getApplication());
        PoiCommonController controller = new PoiCommonController() {
            @Override public void onSpecialQueryComplete(SpecialResult r) { special = r; }
        };
        controller.dispatchResultShow(26);
        assertNull(special);
    }
}

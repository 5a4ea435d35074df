package com.baidu.navi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.baidumaps.poi.model.PoiSugModel;
import com.baidu.baidumaps.poi.newpoi.home.util.SuggestionHelper;
import com.baidu.mapframework.common.mapview.MapViewFactory;
import com.baidu.platform.comapi.util.SysOSAPIv2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SugRequestManagerTest {
    private List<PoiSugModel> rows;
    private String failure;

    private void ask(String word) throws InterruptedException {
        rows = null;
        failure = null;
        SugRequestManager.getInstance().getSugRequestList(word, new SugRequestManager.OnSugResponseListener() {
            @Override
            public void onSugResponse(List<PoiSugModel> list) {
                rows = list;
            }

            @Override
            public void onFail(String msg) {
                failure = msg;
            }
        });
        for (int i = 0; i < 500 && rows == null && failure == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void navigationsSearchBoxGetsSuggestionRowsForAWordAndTheEmptyAnswerForNone() throws Exception {
        SysOSAPIv2.getInstance().init(RuntimeEnvironment.getApplication());
        MapViewFactory.getInstance().preCreateMapViewInstance();
        SuggestionHelper.clearHistory();

        ask("station");
        assertNull(failure);
        assertFalse(rows.isEmpty());
        assertEquals(rows.size() - 1, indexOfLast(rows));

        ask("volcano");
        assertNull(rows);
        assertEquals(SugRequestManager.ERROR_MSG_DATA_NULL, failure);
    }

    private static int indexOfLast(List<PoiSugModel> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isLastSug) {
                return i;
            }
        }
        return -1;
    }
}

package com.baidu.baidumaps.poi.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.util.SysOSAPIv2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PoiSearchHelperTest {
    private Message answer;

    @Test
    public void aPoiUidIsResolvedToItsPointInDegrees() throws Exception {
        SysOSAPIv2.getInstance().init(RuntimeEnvironment.getApplication());
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                answer = Message.obtain(msg);
            }
        };
        PoiSearchHelper.getInstance().fetchPointByUid("bj0002", handler);
        long end = System.currentTimeMillis() + 5000;
        while (answer == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(answer);
        assertEquals(1002002, answer.what);
        GeoPoint point = (GeoPoint) answer.obj;
        // Beijing Railway Station: about 116.4 E, 39.7 N (map units converted back to degrees x 1e5)
        assertEquals(116.4, point.getLongitudeE6() / 1e5, 0.1);
        assertEquals(39.7, point.getLatitudeE6() / 1e5, 0.1);
    }
}

package com.baidu.navisdk.module.routeresult.logic.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.baidu.entity.pb.TaResponse;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.module.routeresult.view.support.module.futuretrip.BNRRSyncTripInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

/** "Add to travel assistant" with no travel server on this machine: one request at a time, then failure. */
@RunWith(RobolectricTestRunner.class)
public class BNRRFutureTripUtilsTest {
    @After
    public void clear() {
        System.clearProperty("navi.server");
    }

    @Test
    public void withNoServerTheSyncReportsFailureOnce() throws Exception {
        BNContextManager.getInstance().setApplicationContext(RuntimeEnvironment.getApplication());
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        System.setProperty("navi.server", "http://127.0.0.1:" + port);
        final List<Boolean> heard = new ArrayList<>();
        BNRRFutureTripUtils utils = new BNRRFutureTripUtils();
        utils.setSyncTravelAssistantInfoListener(new BNRRFutureTripUtils.OnSyncTravelAssistantInfoListener() {
            @Override
            public void onSyncTravelAssistantInfo(boolean ok, TaResponse.TaResult result) {
                heard.add(ok);
            }
        });
        BNRRSyncTripInfo trip = new BNRRSyncTripInfo().setTzoffset(8).setNologin(false);
        utils.postSyncRequest(trip);
        assertTrue(utils.isRequestIng());
        utils.postSyncRequest(trip);
        for (int i = 0; i < 250 && heard.isEmpty(); i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("[false]", heard.toString());
        assertFalse(utils.isRequestIng());
    }
}

package com.baidu.iov.aiapps.common.network.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A mini-app host POST whose server can't be reached ends in onError, on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class AbsHttpPostRequestTest {

    @Test
    public void unreachableServerReportsError() throws Exception {
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        String url = "http://127.0.0.1:" + port + "/miniapp/app/package_list";
        String[] got = new String[2];
        new AbsHttpPostRequest() {
            protected void onSuccess(String u, int code, String body) { got[0] = "success"; }
            protected void onError(String u, String err) { got[0] = u; got[1] = err; }
            protected String getUrl() { return url; }
            protected Map<String, String> getParams() { return Collections.singletonMap("ak", "k"); }
        }.execute();
        for (int i = 0; i < 100 && got[0] == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(url, got[0]);
        assertTrue(got[1], got[1].contains("ConnectException"));
    }
}

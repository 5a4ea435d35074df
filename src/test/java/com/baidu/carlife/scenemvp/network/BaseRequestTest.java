package com.baidu.carlife.scenemvp.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.carlife.radio.api.ApiUrls;
import com.baidu.carlife.radio.api.MusicServerStandIn;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BaseRequestTest {

    private MusicServerStandIn server;

    @Before
    public void startServer() throws Exception {
        server = MusicServerStandIn.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aRequestWithItsOwnParamsIsSignedAndAnsweredByTheRadioServer() throws Exception {
        final String[] body = new String[1];
        BaseRequest request = new BaseRequest() {
            @Override
            public String getUrl() {
                return ApiUrls.getAlbumListUrl();
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("category", "资讯");
                params.put("page", "1");
                return params;
            }

            @Override
            public void onSuccess(int code, String content) {
                body[0] = content;
            }

            @Override
            public void onError(String errorCode, String message) {
                body[0] = "error " + errorCode;
            }

            @Override
            public void onCookies(Map<String, String> cookies) {
            }
        };
        request.execute();
        for (int i = 0; i < 100 && body[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(body[0]);
        JSONArray albums = new JSONObject(body[0]).getJSONObject("data").getJSONArray("list");
        assertEquals(2, albums.length());
        assertEquals("Morning News", albums.getJSONObject(0).getString("name"));
    }
}

package com.baidu.carlife.network.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.baidu.galdera.common.net.HttpClient2;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** What a server request tells its listener: the request's own reading of the answer, or the failure code. */
@RunWith(RobolectricTestRunner.class)
public class BaseJsonRequestTest {

    private HttpServer server;
    private final List<Integer> heard = new ArrayList<>();

    /** Reads {"count": n} and answers n. */
    private final BaseJsonRequest request = new BaseJsonRequest() {
        @Override
        protected String getUrl() {
            return "https://galdera.example/count";
        }

        @Override
        protected int responseSuccessCallBack(String response) throws JSONException {
            return new JSONObject(response).getInt("count");
        }
    };

    @After
    public void tearDown() {
        System.clearProperty(HttpClient2.SERVER_PROPERTY);
        if (server != null) {
            server.stop(0);
        }
    }

    private void answer(String body) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] out = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        System.setProperty(HttpClient2.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        int before = heard.size();
        request.registerResponseListener(heard::add);
        request.toGetRequest();
        for (int i = 0; i < 100 && heard.size() == before; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void theListenerGetsTheRequestsReadingOrMinusThreeForAnUnreadableAnswer() throws Exception {
        answer("{\"count\": 4}");
        server.stop(0);
        answer("<html>busy</html>");
        assertEquals(List.of(4, -3), heard);
    }

    @Test
    public void withoutNetworkNothingIsSentAndTheListenerGetsMinusTwo() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        request.registerResponseListener(heard::add);
        request.toGetRequest();
        assertEquals(List.of(-2), heard);
    }
}

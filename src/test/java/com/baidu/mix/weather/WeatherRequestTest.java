package com.baidu.mix.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.galdera.common.net.HttpClient2;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

/** The Samsung weather card's request: the signed position form goes to the weather host, the answer to the card. */
@RunWith(RobolectricTestRunner.class)
public class WeatherRequestTest {

    private HttpServer server;

    @After
    public void tearDown() {
        System.clearProperty(HttpClient2.SERVER_PROPERTY);
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void theSignedFormGoesOutAndTheAnswerReachesTheCard() throws Exception {
        AtomicReference<String> form = new AtomicReference<>();
        AtomicReference<String> path = new AtomicReference<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            path.set(exchange.getRequestURI().getPath());
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            form.set(body.toString("UTF-8"));
            byte[] out = "{\"weather\":\"晴\",\"temp\":\"21\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        System.setProperty(HttpClient2.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());

        AtomicReference<String> answer = new AtomicReference<>();
        new WeatherRequest(new WeatherRequest.Callback2() {
            @Override
            public void onSuccess(String response) {
                answer.set(response);
            }

            @Override
            public void onError(int errorType) {
                answer.set("error " + errorType);
            }
        }).toPostRequest();
        for (int i = 0; i < 100 && answer.get() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertEquals("{\"weather\":\"晴\",\"temp\":\"21\"}", answer.get());
        assertEquals("/weather/now", path.get());
        assertTrue(form.get(), form.get().contains("coordtype=2"));
        assertTrue(form.get(), form.get().matches(".*(^|&)sign=[0-9a-f]{32}(&|$).*"));
    }
}

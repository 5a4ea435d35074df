package com.baidu.mapframework.commonlib.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.baidu.mapframework.commonlib.network.handler.TextHttpResponseHandler;
import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import okhttp3.Headers;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestManagerTest {

    private static class Text extends TextHttpResponseHandler {
        int status = -1;
        String body;

        Text() {
            super(Module.UNDEFINED_MODULE, ScheduleConfig.forData());
        }

        @Override
        public void onSuccess(int statusCode, Headers headers, String responseString) {
            status = statusCode;
            body = responseString;
        }

        @Override
        public void onFailure(int statusCode, Headers headers, String responseString, Throwable error) {
            status = statusCode;
            body = responseString;
        }
    }

    @Test
    public void synchronousGetAddsTheParametersAndReportsSuccessOrTheServersStatus() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // a byte-order mark first: the text handler drops it
            byte[] out = ("\uFEFF" + path + "?" + exchange.getRequestURI().getQuery()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(path.startsWith("/missing") ? 404 : 200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            HttpRequestManager http = new HttpRequestManager(OkHttpManager.DEFAULT_TIME_OUT, null);
            HashMap<String, String> params = new HashMap<>();
            params.put("wd", "故宫");

            Text ok = new Text();
            http.getRequest(true, base + "/search?qt=s", null, params, ok);
            assertEquals(200, ok.status);
            assertEquals("/search?qt=s&wd=故宫", ok.body);

            Text missing = new Text();
            http.getRequest(true, base + "/missing", null, null, missing);
            assertEquals(404, missing.status);
            assertEquals("/missing?null", missing.body);

            // nothing listens there: status 0, no body
            server.stop(0);
            Text down = new Text();
            http.getRequest(true, base + "/search", null, null, down);
            assertEquals(0, down.status);
            assertNull(down.body);
        } finally {
            server.stop(0);
        }
    }
}

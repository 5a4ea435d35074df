package com.baidu.baidumaps.secure;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.mapframework.commonlib.network.handler.TextHttpResponseHandler;
import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.runtime.http.HttpProxy;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Headers;

@RunWith(RobolectricTestRunner.class)
public class FreeFlowRequestTest {

    private static final TextHttpResponseHandler IGNORE =
            new TextHttpResponseHandler(Module.LOCAL_MAP_MODULE, ScheduleConfig.forSetupData()) {
                @Override
                public void onSuccess(int statusCode, Headers headers, String responseString) {
                }

                @Override
                public void onFailure(int statusCode, Headers headers, String responseString, Throwable e) {
                }
            };

    @Test
    public void refreshCarriesPhoneInfoAndASignOverItsValues() throws Exception {
        BlockingQueue<String> got = new LinkedBlockingQueue<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            got.add(ex.getRequestURI().getRawQuery() + "|"
                    + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/freeflow/userident/find";
            FreeFlowRequest request = HttpProxy.getDefault().create(FreeFlowRequest.class);
            request.sendRefreshData(url, "1", "31_13", "10.0.0.2", IGNORE);
            String first = got.poll(10, TimeUnit.SECONDS);
            request.sendRefreshData(url, "2", "31_13", "10.0.0.2", IGNORE);
            String second = got.poll(10, TimeUnit.SECONDS);

            assertTrue(first, first.contains("os=android"));
            assertTrue(first, first.contains("track=1") && first.contains("network=31_13")
                    && first.contains("localip=10.0.0.2"));
            assertNotEquals(sign(first), sign(second));
        } finally {
            server.stop(0);
        }
    }

    private static String sign(String request) {
        Matcher m = Pattern.compile("sign=([0-9a-f]{32})").matcher(request);
        assertTrue(request, m.find());
        return m.group(1);
    }
}

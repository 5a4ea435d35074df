package com.baidu.che.codriver.violation.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.baidu.che.codriver.util.EncryptUtil;
import com.baidu.che.codriver.violation.model.CarViolationSearchModel;
import com.baidu.galdera.common.net.HttpClient2;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** The violation query goes to the co-driver server setting; its AES answer becomes the violation list. */
@RunWith(RobolectricTestRunner.class)
public class CarViolationSearchRequestTest {

    private static final String KEY = "0123456789abcdef";
    private HttpServer server;

    @After
    public void tearDown() {
        System.clearProperty(HttpClient2.SERVER_PROPERTY);
        System.clearProperty("codriver.aes.key");
        System.clearProperty("codriver.aes.iv");
        server.stop(0);
    }

    @Test
    public void answerIsDecryptedIntoTheViolations() throws Exception {
        String[] form = new String[1];
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/violation/search", exchange -> {
            form[0] = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String json = "{\"data\":{\"hasCar\":true,\"plate\":\"A12345\",\"totalCount\":1,\"endorsements\":"
                    + "[{\"city\":\"Beijing\",\"score\":3,\"penalties\":200}]}}";
            byte[] out;
            try {
                out = Base64.encode(EncryptUtil.encryptByAES(json, KEY, KEY), Base64.NO_WRAP);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        System.setProperty(HttpClient2.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        System.setProperty("codriver.aes.key", KEY);
        System.setProperty("codriver.aes.iv", KEY);

        CarViolationSearchModel[] got = new CarViolationSearchModel[1];
        String[] err = new String[1];
        new CarViolationSearchRequest(RuntimeEnvironment.getApplication(), new CarViolationSearchRequest.Callback() {
            public void onSuccess(CarViolationSearchModel model) { got[0] = model; }
            public void onError(String errMsg) { err[0] = errMsg; }
            public void onSuccess(String model) { }
        }, true).execute();
        for (int i = 0; i < 100 && got[0] == null && err[0] == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(null, err[0]);
        assertEquals("A12345", got[0].plate);
        assertEquals("Beijing", got[0].endorsements.get(0).city);
        assertEquals(200, got[0].endorsements.get(0).penalties);
        assertTrue(form[0], form[0].contains("history=1"));
    }
}

package com.baidu.che.codriver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.baidu.che.codriver.util.EncryptUtil;
import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.R;
import com.baidu.galdera.common.net.HttpClient2;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** Screen 601 asks the co-driver server (its setting) for the violation history and lists the AES answer's rows. */
@RunWith(RobolectricTestRunner.class)
public class CarViolationHistoryFragmentTest {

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
    public void historyScreenListsTheServersViolations() throws Exception {
        String[] form = new String[1];
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/violation/search", exchange -> {
            form[0] = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String json = "{\"data\":{\"hasCar\":true,\"endorsements\":[{\"place\":\"Main St\",\"penalties\":200}]}}";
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

        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        View view = activity.getNaviFragmentManager().showFragment(601, null).getView();
        for (int i = 0; i < 100 && view.findViewById(R.id.history_item_place) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("Main St", ((TextView) view.findViewById(R.id.history_item_place)).getText().toString());
        assertEquals("200", ((TextView) view.findViewById(R.id.history_item_money)).getText().toString());
        assertTrue(form[0], form[0].contains("history=1"));
    }
}

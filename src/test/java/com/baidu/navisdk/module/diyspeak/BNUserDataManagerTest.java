package com.baidu.navisdk.module.diyspeak;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.framework.message.BNEventCenter;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The driver's score for DIY speech: a score answer on the navi server posts the score event. */
@RunWith(RobolectricTestRunner.class)
public class BNUserDataManagerTest {
    private HttpServer server;

    @After
    public void stop() {
        System.clearProperty("navi.server");
        server.stop(0);
    }

    @Test
    public void aScoreAnswerPostsTheDriveScore() throws Exception {
        BNContextManager.getInstance().setApplicationContext(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/CarOwnerDriveScore", ex -> {
            String query = ex.getRequestURI().getQuery();
            byte[] body = (query != null && query.contains("dimension=drive")
                    ? "{\"error\":0,\"data\":{\"score\":87}}" : "{\"error\":1}").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        System.setProperty("navi.server", "http://127.0.0.1:" + server.getAddress().getPort());
        final List<Integer> scores = new ArrayList<>();
        BNEventCenter.getInstance().register(new BNEventCenter.BNOnEvent() {
            public String getName() { return "test"; }
            public void onEvent(Object e) { scores.add(((BNEventDriveScore) e).mScore); }
        }, BNEventDriveScore.class);

        BNUserDataManager.requestDriveScore();
        for (int i = 0; i < 250 && scores.isEmpty(); i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("[87]", scores.toString());
    }
}

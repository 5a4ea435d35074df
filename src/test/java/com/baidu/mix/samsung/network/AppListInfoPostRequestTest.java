package com.baidu.mix.samsung.network;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.galdera.common.net.HttpClient2;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.mix.samsung.ui.data.SamsungSpHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

/** The app list request: a reply the server sends empty is a failure, not a fresh list. */
@RunWith(RobolectricTestRunner.class)
public class AppListInfoPostRequestTest {

    private HttpServer server;

    @After
    public void tearDown() {
        System.clearProperty(HttpClient2.SERVER_PROPERTY);
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void anEmptyReplyIsAnErrorAndNotRecordedAsFetched() throws Exception {
        GaldeRaContext.reset(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        System.setProperty(HttpClient2.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());

        AtomicBoolean failed = new AtomicBoolean();
        new AppListInfoPostRequest(catalog -> Unit.INSTANCE, error -> {
            failed.set(true);
            return Unit.INSTANCE;
        }).execute();
        for (int i = 0; i < 100 && !failed.get(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertTrue(failed.get());
        assertFalse(SamsungSpHelper.INSTANCE.getSp().contains("request_time"));
    }
}

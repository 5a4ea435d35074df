package com.baidu.carlife.network;

import static org.junit.Assert.assertEquals;

import com.baidu.carlife.model.ExtensionInfo;
import com.baidu.galdera.common.net.HttpClient2;
import com.baidu.galdera.util.Md5Util;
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
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** The home music card asks the server for its cards: signed with the card request's own salt, cards parsed. */
@RunWith(RobolectricTestRunner.class)
public class RandomCardRequestTest {

    private HttpServer server;

    @After
    public void tearDown() {
        System.clearProperty(HttpClient2.SERVER_PROPERTY);
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void cardsComeBackParsedAndTheRequestIsSignedWithTheCardSalt() throws Exception {
        AtomicReference<String> form = new AtomicReference<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            form.set(body.toString("UTF-8"));
            byte[] out = "{\"errno\":0,\"data\":[{\"id\":\"7\",\"title\":\"Jazz\"},{\"id\":\"8\",\"title\":\"Rock\"}]}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        System.setProperty(HttpClient2.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());

        List<ExtensionInfo> cards = new ArrayList<>();
        new RandomCardRequest().load(new RandomCardRequest.RandomCardCallback() {
            @Override
            public void onSuccess(ArrayList<ExtensionInfo> extensionInfos) {
                cards.addAll(extensionInfos);
            }

            @Override
            public void onFail(String errorMsg) {
            }
        });
        for (int i = 0; i < 100 && cards.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(2, cards.size());
        assertEquals("7", cards.get(0).getId());
        assertEquals("Rock", cards.get(1).getTitle());
        Map<String, String> sent = new HashMap<>();
        for (String pair : form.get().split("&")) {
            String[] kv = pair.split("=", 2);
            sent.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
        }
        // logged out: ak, include_type, loc in key order, inside the card request's own prefix and suffix
        String signed = "YOUR_SIGN_PREFIX" + "ak=YOUR_ACCESS_KEYinclude_type=2loc=1" + "YOUR_SIGN_SUFFIX";
        assertEquals(Md5Util.toMd5(signed).toLowerCase(), sent.get("sign"));
    }
}

package com.baidu.che.codriver.ui;

import android.util.Base64;

import com.baidu.che.codriver.util.EncryptUtil;
import com.baidu.galdera.common.net.HttpClient2;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** A co-driver server on this machine: answers each path with its JSON, AES-encrypted as the real one; keeps the forms. */
class CodriverTestServer {

    private static final String KEY = "0123456789abcdef";
    final List<String> forms = new ArrayList<>();
    private final HttpServer server;

    CodriverTestServer(String... pathsAndAnswers) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        for (int i = 0; i < pathsAndAnswers.length; i += 2) {
            String json = pathsAndAnswers[i + 1];
            server.createContext(pathsAndAnswers[i], exchange -> {
                forms.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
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
        }
        server.start();
        System.setProperty(HttpClient2.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        System.setProperty("codriver.aes.key", KEY);
        System.setProperty("codriver.aes.iv", KEY);
    }

    void stop() {
        System.clearProperty(HttpClient2.SERVER_PROPERTY);
        System.clearProperty("codriver.aes.key");
        System.clearProperty("codriver.aes.iv");
        server.stop(0);
    }
}

package com.baidu.navisdk.framework.interfaces.impl;

import com.baidu.navisdk.ui.util.TipTool;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The UGC tests' local navi.server. */
class UgcTestServer {

    /** A local navi.server: reports answer errno 0, suggestions are the word+"了一公里"; toasts go to the list. */
    static HttpServer reportServer(StringBuilder sent, List<String> toasts) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String q = ex.getRequestURI().getRawQuery();
            sent.append(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] answer = (q == null ? "{\"errno\":0}" : "{\"tags\":[\"" + URLDecoder.decode(
                    q.replaceAll(".*word=([^&]*).*", "$1"), "UTF-8") + "了一公里\"]}").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, answer.length);
            ex.getResponseBody().write(answer);
            ex.close();
        });
        server.start();
        System.setProperty("navi.server", "http://127.0.0.1:" + server.getAddress().getPort());
        TipTool.setToastinInterface((context, text) -> toasts.add(text));
        return server;
    }

    static void idleUntil(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Waits for the answer's toast, then puts things back. */
    static void awaitToast(HttpServer server, List<String> toasts) throws Exception {
        idleUntil(() -> !toasts.isEmpty());
        System.clearProperty("navi.server");
        server.stop(0);
        TipTool.setToastinInterface(null);
    }
}

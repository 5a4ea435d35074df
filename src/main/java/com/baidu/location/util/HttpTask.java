package com.baidu.location.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * One POST of the location service, in either of two forms: binary (send/sendOn: requestBytes
 * out, responseBytes back, onPrepare and onResult around it) or a form (startRequest/
 * executeRequest: buildParams fills params, the text answer lands in response, then
 * onRequestComplete). A result counts when HTTP 200 comes back. The server is the setting
 * "galdera.server.host" (a server on this machine, default http://127.0.0.1:8090): only the URL's path and
 * query are sent there, never to the host the URL names.
 */
public abstract class HttpTask {
    public static final String SERVER_PROPERTY = "galdera.server.host";

    protected byte[] requestBytes;
    protected byte[] responseBytes;
    protected String responseContent;
    protected Map<String, String> params;
    protected String response;
    protected String requestUrl;

    /** Called on the sending thread before a binary request is queued. */
    public void onPrepare() {
    }

    public void onResult(boolean success) {
    }

    /** Called on the sending thread before a form request is queued. */
    public void buildParams() {
    }

    public void onRequestComplete(boolean success) {
    }

    public void send(String url) {
        sendOn(null, url);
    }

    public void sendOn(Executor executor, final String url) {
        onPrepare();
        run(executor, new Runnable() {
            @Override
            public void run() {
                responseBytes = post(url, requestBytes, "application/octet-stream");
                onResult(responseBytes != null);
            }
        });
    }

    public void startRequest(String url) {
        executeRequest(null, url);
    }

    public void executeRequest(Executor executor, final String url) {
        buildParams();
        final StringBuilder form = new StringBuilder();
        try {
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                }
            }
        } catch (Exception e) {
            // UTF-8 is always there
        }
        run(executor, new Runnable() {
            @Override
            public void run() {
                byte[] body = post(url, form.toString().getBytes(StandardCharsets.UTF_8),
                        "application/x-www-form-urlencoded");
                response = body == null ? null : new String(body, StandardCharsets.UTF_8);
                onRequestComplete(body != null);
            }
        });
    }

    private static void run(Executor executor, Runnable task) {
        if (executor != null) {
            executor.execute(task);
        } else {
            new Thread(task, "HttpTask").start();
        }
    }

    /** The answer's body, or null when the request failed or the answer was not 200. */
    private static byte[] post(String url, byte[] body, String contentType) {
        String host = System.getProperty(SERVER_PROPERTY, "http://127.0.0.1:8090");
        if (host == null || body == null) {
            return null;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(host + new URL(url).getFile()).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestProperty("Content-Type", contentType);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body);
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream answer = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    answer.write(buf, 0, n);
                }
                return answer.toByteArray();
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}

package com.baidu.location.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;

/**
 * One binary POST of the location service: requestBytes go out, the answer lands in
 * responseBytes and onResult tells whether it came (HTTP 200). The server is the setting
 * "galdera.server.host" (a server on this machine): only the URL's path and query are sent there,
 * never to the host the URL names; without the setting the request fails.
 */
public abstract class HttpTask {
    public static final String SERVER_PROPERTY = "galdera.server.host";

    protected byte[] requestBytes;
    protected byte[] responseBytes;
    protected String responseContent;

    /** Called on the sending thread before the request is queued. */
    public abstract void onPrepare();

    public abstract void onResult(boolean success);

    public void send(final String url) {
        onPrepare();
        new Thread(new Runnable() {
            @Override
            public void run() {
                post(url);
            }
        }, "HttpTask").start();
    }

    public void sendOn(ExecutorService executor, final String url) {
        onPrepare();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                post(url);
            }
        });
    }

    private void post(String url) {
        boolean success = false;
        String host = System.getProperty(SERVER_PROPERTY);
        if (host != null && requestBytes != null) {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(host + new URL(url).getFile()).openConnection();
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.setRequestProperty("Content-Type", "application/octet-stream");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(requestBytes);
                }
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    try (InputStream in = conn.getInputStream()) {
                        ByteArrayOutputStream body = new ByteArrayOutputStream();
                        byte[] buf = new byte[4096];
                        for (int n; (n = in.read(buf)) > 0; ) {
                            body.write(buf, 0, n);
                        }
                        responseBytes = body.toByteArray();
                    }
                    success = true;
                }
            } catch (Exception e) {
                success = false;
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        onResult(success);
    }
}

package cn.zenrevik.autosdk;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One blocking HTTP GET with a timeout (connect and read).
 */
public final class HttpRequest2 {
    private long timeout = 15000L;

    public void setTimeout(long timeoutMs) {
        this.timeout = timeoutMs;
    }

    /** The same as get(url). */
    public HttpResponse2 request(String url) {
        return get(url);
    }

    /** The same as get(url). */
    public HttpResponse2 execute(String url) {
        return get(url);
    }

    /**
     * Null when the address is null or the connection fails; else the status and body. The setting
     * "galdera.server.host" (a system property, default http://127.0.0.1:8090) sends the request to
     * that host instead, keeping path and query.
     */
    public HttpResponse2 get(String url) {
        if (url == null) {
            return null;
        }
        HttpURLConnection conn = null;
        try {
            String host = System.getProperty("galdera.server.host", "http://127.0.0.1:8090");
            if (host != null) {
                url = host + new URL(url).getFile();
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout((int) timeout);
            conn.setReadTimeout((int) timeout);
            HttpResponse2 resp = new HttpResponse2();
            resp.code = conn.getResponseCode();
            resp.success = resp.code >= 200 && resp.code < 300;
            InputStream in = resp.success ? conn.getInputStream() : conn.getErrorStream();
            if (in != null) {
                try (InputStream is = in) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    int n;
                    while ((n = is.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                    resp.data = out.toByteArray();
                }
            }
            return resp;
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}

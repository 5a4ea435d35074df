package cn.com.chinatelecom.gateway.lib.report;

import android.content.Context;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the carrier sign-in SDK's report sender. The server is the setting
 * "galdera.server.host" (default this machine): only the URL's path goes there, never to the host the URL
 * names. The answer's text, or "" when the request fails.
 */
public class HttpHelper {
    public static String post(Context context, String url, String body) {
        String host = System.getProperty("galdera.server.host", "http://127.0.0.1:8090");
        if (host == null) {
            return "";
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(host + new URL(url).getFile()).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = conn.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            return "";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}

// Stand-in for the panorama SDK's plugin HTTP client: sends a request's path and query to the panorama server
// at the setting "galdera.server.host" (default this machine) instead of the host the URL names; null when the
// request fails.
package com.baidu.pano.platform.plugin;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PluginHttpExecutor {

    public static byte[] getThumbnail(Context context, String url) {
        return get(url);
    }

    public static byte[] get(String url) {
        String host = System.getProperty("galdera.server.host", "http://127.0.0.1:8090");
        if (host == null || url == null) {
            return null;
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(host + new URL(url).getFile()).openConnection();
            if (conn.getResponseCode() != 200) {
                return null;
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                return out.toByteArray();
            }
        } catch (Exception e) {
            return null;
        }
    }
}

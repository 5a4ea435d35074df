package com.baidu.searchbox.aperf.bosuploader;

import android.net.Uri;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Asks the upload service (UploadEnv's address) for a business's upload credentials. */
final class StsFetcher {
    private StsFetcher() {
    }

    static StsInfo fetch(String tag) {
        HttpURLConnection conn = null;
        try {
            String url = Uri.parse(UploadEnv.getBaseUrl()).buildUpon().appendPath("sts")
                    .appendQueryParameter("type", tag).build().toString();
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = conn.getInputStream()) {
                return StsParser.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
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

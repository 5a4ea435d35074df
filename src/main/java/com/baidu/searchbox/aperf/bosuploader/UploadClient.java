package com.baidu.searchbox.aperf.bosuploader;

import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Uploads one file: a POST of its bytes to the provider's URL with the business type and file name
 * as parameters. HTTP 200 is success; the answer's text is the message.
 */
public class UploadClient {
    private static final UploadClient INSTANCE = new UploadClient();

    public static UploadClient getInstance() {
        return INSTANCE;
    }

    public UploadResponse uploadFile(String type, String fileName, File file, UrlProvider2 urlProvider) {
        HttpURLConnection conn = null;
        try {
            String url = Uri.parse(urlProvider.getUrl()).buildUpon().appendQueryParameter("type", type)
                    .appendQueryParameter("name", fileName).build().toString();
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            try (OutputStream out = conn.getOutputStream(); InputStream in = new FileInputStream(file)) {
                in.transferTo(out);
            }
            boolean ok = conn.getResponseCode() == HttpURLConnection.HTTP_OK;
            try (InputStream in = ok ? conn.getInputStream() : conn.getErrorStream()) {
                return new UploadResponse(ok, in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            return new UploadResponse(false, String.valueOf(e.getMessage()));
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}

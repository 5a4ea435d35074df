package com.baidu.hi.plugin.logcenter.utils;

import com.baidu.hi.plugin.logcenter.LogCenterLogger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class HttpUtil {

    /** Posts text; returns {answer body, response code} (the body is null on failure). */
    public static String[] postString(String url, String content, String contentType, String charset, int timeoutMillis) {
        Charset cs = charset == null ? StandardCharsets.UTF_8 : Charset.forName(charset);
        String[] result = post(url, content == null ? new byte[0] : content.getBytes(cs),
                contentType == null ? "text/plain; charset=" + cs.name() : contentType, timeoutMillis);
        return new String[] {result[1], result[0]};
    }

    /** Posts the request parameters followed by the file's bytes; returns {response code, answer body}. */
    public static String[] postFile(String url, File file, int timeoutMillis, String params) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            if (params != null) {
                body.write(params.getBytes(StandardCharsets.UTF_8));
            }
            body.write(Files.readAllBytes(file.toPath()));
        } catch (IOException e) {
            LogCenterLogger.errorWithThrowable("read " + file, e);
            return new String[] {null, null};
        }
        return post(url, body.toByteArray(), "application/octet-stream", timeoutMillis);
    }

    private static String[] post(String url, byte[] body, String contentType, int timeoutMillis) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(timeoutMillis);
            connection.setReadTimeout(timeoutMillis);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buf = new byte[4096];
                    for (int n = stream.read(buf); n != -1; n = stream.read(buf)) {
                        answer.write(buf, 0, n);
                    }
                }
            }
            return new String[] {String.valueOf(code), answer.toString("UTF-8")};
        } catch (IOException e) {
            LogCenterLogger.errorWithThrowable("post " + url, e);
            return new String[] {null, null};
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}

package com.baidu.che.codriver.util;

import com.baidu.galdera.common.net.HttpClient2;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One HTTP request of the co-driver's server calls, run on a background thread: a GET, or a POST of the body's
 * parameters as JSON when a body is set, to the host of the setting "galdera.server.host" (HttpClient2.target, default
 * this machine), keeping path and query. The answer's text goes to onSuccess (status 2xx), anything else to onError.
 */
public class DefaultHttpClient {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final int TIMEOUT_MS = 10000;

    public interface RequestCallback {
        void onSuccess(String response);

        void onError(String error);
    }

    private final RequestCallback mCallback;
    private final Map<String, String> mHeaders = new LinkedHashMap<>();
    private String mUrl;
    private Map<String, String> mBody;

    public DefaultHttpClient(RequestCallback callback) {
        mCallback = callback;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void addHeader(String name, String value) {
        mHeaders.put(name, value);
    }

    public void setBody(Map<String, String> body) {
        mBody = body;
    }

    public void execute() {
        EXECUTOR.execute(this::request);
    }

    private void request() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) HttpClient2.target(mUrl).url().openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            for (Map.Entry<String, String> header : mHeaders.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (mBody != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(new Gson().toJson(mBody).getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                mCallback.onError("http " + code);
                return;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, n);
                }
                mCallback.onSuccess(bytes.toString("UTF-8"));
            }
        } catch (Exception e) {
            mCallback.onError(String.valueOf(e.getMessage()));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}

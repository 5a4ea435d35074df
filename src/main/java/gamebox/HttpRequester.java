package gamebox;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;

/**
 * Sends the game box's HTTP requests on the URL UrlSigner built: a body is POSTed, no body is a
 * GET. A status other than 2xx throws UrlSigner.HttpStatusException; other I/O failures are tried
 * again up to params.maxRetries times. The reply is read in params.charset. The member service's requests (the
 * host MemberApi names) go to the game box's member base on the "gamebox.server" setting (GameBoxConfig).
 */
public final class HttpRequester {
    private static final String MEMBER_HOST = "member.example";

    public static String send(Context context, String url, UrlSigner.RequestParams params) throws IOException {
        return send(context, url, null, params);
    }

    public static String send(Context context, String url, byte[] data, UrlSigner.RequestParams params)
            throws IOException {
        int attempts = Math.max(params.maxRetries, 0) + 1;
        IOException failure = null;
        for (int i = 0; i < attempts; i++) {
            try {
                return sendOnce(url, data, params);
            } catch (UrlSigner.HttpStatusException e) {
                throw e;
            } catch (IOException e) {
                failure = e;
            }
        }
        throw failure;
    }

    private static String sendOnce(String url, byte[] data, UrlSigner.RequestParams params) throws IOException {
        URL target = new URL(url);
        if (MEMBER_HOST.equals(target.getHost())) {
            target = new URL(GameBoxConfig.memberCenterUrl + target.getFile());
        }
        HttpURLConnection conn = (HttpURLConnection) target.openConnection();
        try {
            if (params.sslContext != null && conn instanceof HttpsURLConnection) {
                ((HttpsURLConnection) conn).setSSLSocketFactory(params.sslContext.getSocketFactory());
            }
            conn.setConnectTimeout(params.timeoutMillis);
            conn.setReadTimeout(params.timeoutMillis);
            conn.setUseCaches(params.cacheEnabled);
            conn.setRequestProperty("Accept-Encoding", "gzip");
            if (params.headers != null) {
                for (Map.Entry<String, String> header : params.headers.entrySet()) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (params.cookies != null && !params.cookies.isEmpty()) {
                conn.setRequestProperty("Cookie", String.join("; ", params.cookies));
            }
            if (data != null) {
                byte[] body = data;
                if (params.compress) {
                    ByteArrayOutputStream zipped = new ByteArrayOutputStream();
                    try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
                        gzip.write(data);
                    }
                    body = zipped.toByteArray();
                    conn.setRequestProperty("Content-Encoding", "gzip");
                }
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = conn.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new UrlSigner.HttpStatusException(status);
            }
            InputStream in = conn.getInputStream();
            if ("gzip".equalsIgnoreCase(conn.getContentEncoding())) {
                in = new GZIPInputStream(in);
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            try (InputStream stream = in) {
                byte[] buffer = new byte[4096];
                for (int n; (n = stream.read(buffer)) != -1; ) {
                    reply.write(buffer, 0, n);
                }
            }
            return new String(reply.toByteArray(), params.charset);
        } finally {
            conn.disconnect();
        }
    }
}

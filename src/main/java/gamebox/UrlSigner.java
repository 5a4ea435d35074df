/*
 * Sends HTTP POSTs through HttpRequester after building the target URL. Signed requests append
 * auth_ver, the app key, a millisecond nonce, device properties, optional codes, provider extras
 * and the caller's path. A signature over the sorted query plus the secret is then appended as s.
 * Unsigned requests only append the path. Static defaults seed each RequestParams when it is
 * created.
 */
package gamebox;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.net.ssl.SSLContext;

public final class UrlSigner {
    /**
     * Process-wide defaults, copied into each RequestParams when it is created; changing them
     * later does not affect existing params objects.
     */
    public static String sAppKey;
    public static String sSignSecret;
    public static String sDeviceCode;
    public static String sSourceCode;
    public static String sCommentText;
    public static String sReportAppKey;

    /**
     * Carries the HTTP status code, which also appears in the message.
     */
    public static final class HttpStatusException extends IOException {
        private int statusCode;

        public HttpStatusException(final int statusCode) {
            super("Http status exception-" + statusCode);
            this.statusCode = statusCode;
        }
    }

    /**
     * Per-request options; requests are signed unless signed is set to false.
     */
    public static final class RequestParams {
        public String path;
        public int timeoutMillis = 20000;
        public String charset = "UTF-8";
        public boolean compress = false;
        public boolean cacheEnabled = false;
        public boolean signed = true;
        public int retryCount;

        public int maxRetries = -1;
        public List<String> cookies;
        public HashMap<String, List<String>> multiParts;

        public HashMap<String, String> headers;

        public SSLContext sslContext;

        /**
         * Copied at construction; a null app key or secret is filled in from the LibConfig
         * provider when the URL is signed.
         */
        public String appKey = UrlSigner.sAppKey;
        public String signSecret = UrlSigner.sSignSecret;
        public String deviceCode = UrlSigner.sDeviceCode;
        public String sourceCode = UrlSigner.sSourceCode;
        public String commentText = UrlSigner.sCommentText;
        public String reportAppKey = UrlSigner.sReportAppKey;
    }

    public static String postBytes(final Context context,
                                   final String url,
                                   final byte[] data,
                                   final RequestParams params) throws IOException {
        new HttpRequester();
        // The URL is built, and signed if requested, before the bytes are sent.
        return HttpRequester.send(context, buildUrl(url, params), data, params);
    }

    public static String postText(final Context context,
                                  final String url,
                                  final String text) throws IOException {
        final RequestParams params = new RequestParams();
        // The text is sent as UTF-8 with default params, so it is signed using the static
        // defaults.
        return postBytes(context, url, text.getBytes("UTF-8"), params);
    }

    public static String postWithParams(final Context context,
                                        final String url,
                                        final RequestParams params) throws IOException {
        new HttpRequester();
        return HttpRequester.send(context, buildUrl(url, params), params);
    }

    private static String buildSignedUrl(final String url,
                                         final String path,
                                         String appKey,
                                         String secret,
                                         final String deviceCode,
                                         final String sourceCode,
                                         final String commentText,
                                         final String reportAppKey) throws IOException {
        // The nonce is the current time in milliseconds, so each call yields a different URL and
        // signature.
        final long timestamp = System.currentTimeMillis();
        final StringBuilder query = new StringBuilder();
        query.append(url);

        // Example: "/api" becomes "/api?auth_ver=2…", "/api?x=1" becomes "/api?x=1&auth_ver=2…",
        // and "/api?" gets nothing added.
        if (!url.contains("?")) {
            query.append('?');
        } else {
            if (!url.endsWith("?")) {
                query.append("&");
            }
        }
        query.append("auth_ver=2");
        query.append("&appkey=");
        if (appKey == null) {
            LibConfig.getInstance();
            appKey = LibConfig.sProvider.getAppKey();
        }
        query.append(appKey);
        query.append("&nonce=");
        query.append(timestamp);
        // These use the one-argument URLEncoder form, which encodes with the platform default
        // charset.
        query.append("&hardware=").append(URLEncoder.encode(DeviceInfoHelper.hardware()));
        query.append("&id=").append(URLEncoder.encode(DeviceInfoHelper.id()));
        query.append("&product=").append(URLEncoder.encode(DeviceInfoHelper.product()));
        query.append("&display=").append(URLEncoder.encode(DeviceInfoHelper.display()));
        query.append("&board=").append(URLEncoder.encode(DeviceInfoHelper.board()));
        query.append("&device=").append(URLEncoder.encode(DeviceInfoHelper.device()));
        query.append("&serial=").append(URLEncoder.encode(DeviceInfoHelper.serial()));
        query.append("&brand=").append(URLEncoder.encode(DeviceInfoHelper.brand()));
        query.append("&bootloader=").append(URLEncoder.encode(DeviceInfoHelper.bootloader()));
        query.append("&vr=").append(URLEncoder.encode(DeviceInfoHelper.versionRelease()));
        query.append("&vs=").append(URLEncoder.encode(DeviceInfoHelper.versionSdk()));

        // dc is always sent, as "unknown" when absent; encodePair returns an empty string only
        // when UTF-8 encoding fails, which the check guards.
        final String dcPair = encodePair("dc", deviceCode == null ? "unknown" : deviceCode);
        if (!TextUtils.isEmpty(dcPair)) {
            query.append("&");
            query.append(dcPair);
        }
        // sc, cmt and reportappkey are added only when non-empty.
        if (!TextUtils.isEmpty(sourceCode)) {
            final String scPair = encodePair("sc", sourceCode);
            if (!TextUtils.isEmpty(scPair)) {
                query.append("&");
                query.append(scPair);
            }
        }
        if (!TextUtils.isEmpty(commentText)) {
            final String commentPair = encodePair("cmt", commentText);
            if (!TextUtils.isEmpty(commentPair)) {
                query.append("&");
                query.append(commentPair);
            }
        }
        if (!TextUtils.isEmpty(reportAppKey)) {
            final String reportAppKeyPair = encodePair("reportappkey", reportAppKey);
            if (!TextUtils.isEmpty(reportAppKeyPair)) {
                query.append("&");
                query.append(reportAppKeyPair);
            }
        }
        LibConfig.getInstance();
        // Provider extras are appended raw, unencoded, and so must already be query text.
        final String customizedExtraParams = LibConfig.sProvider.getExtraParams();
        if (!TextUtils.isEmpty(customizedExtraParams)) {
            query.append("&");
            query.append(customizedExtraParams);
        }
        // The path is also appended raw and lands before the signature, so it is covered by it.
        if (!TextUtils.isEmpty(path)) {
            query.append("&");
            query.append(path);
        }

        // Everything so far is signed, including any query parameters already in the caller's URL.
        final String unsigned = query.toString();

        if (secret == null) {
            LibConfig.getInstance();
            secret = LibConfig.sProvider.getSignSecret();
        }
        final String s = computeSignature(unsigned, secret);

        // s is appended after signing and is not part of the signed text.
        return query.append("&s=").append(s).toString();
    }

    private static String buildUrl(final String url, final String path) {
        // With no path, the URL is returned unchanged.
        if (TextUtils.isEmpty(path)) {
            return url;
        }
        final StringBuilder query = new StringBuilder();
        query.append(url);

        if (!url.contains("?")) {
            query.append('?');
        } else {
            if (!url.endsWith("?")) {
                query.append("&");
            }
        }
        query.append(path);
        return query.toString();
    }

    private static String buildUrl(final String url, final RequestParams params) throws IOException {
        if (params.signed) {
            return buildSignedUrl(url, params.path, params.appKey, params.signSecret,
                    params.deviceCode, params.sourceCode, params.commentText, params.reportAppKey);
        } else {
            return buildUrl(url, params.path);
        }
    }

    private static String encodePair(final String key, final String value) {
        // Encodes both key and value as UTF-8.
        try {
            return URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8");
        } catch(final UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * Parses the query back out of the built URL and sorts the keys with a TreeMap; a repeated key
     * keeps its last value. Keys and values are concatenated with no separators, an empty value
     * becomes "-", and the secret goes last before digesting. Example: "b=2&a=&c=x" gives "a-b2cx"
     * plus the secret.
     */
    private static String computeSignature(final String url, final String secret) throws IOException {
        final List<Pair<String, String>> params;
        try {
            params = UriQueryParser.parseQueryParams(new URI(url), "UTF-8");
        } catch (final URISyntaxException e) {
            // A malformed URL surfaces as an IOException naming the URL.
            throw new IOException("failed to parse url: " + url);
        }
        final TreeMap<String, String> sorted = new TreeMap<String, String>();
        for (final Pair<String, String> param: params) {
            sorted.put(param.first, param.second);
        }
        final StringBuilder builder = new StringBuilder();
        for (final Map.Entry<String, String> entry: sorted.entrySet()) {
            builder.append(entry.getKey());
            builder.append(TextUtils.isEmpty(entry.getValue()) ? "-" : entry.getValue());
        }
        builder.append(secret);
        return DigestUtil.digest(builder.toString());
    }

}

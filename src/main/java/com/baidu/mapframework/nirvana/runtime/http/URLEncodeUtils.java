package com.baidu.mapframework.nirvana.runtime.http;

import com.baidu.mapframework.nirvana.annotation.SignToken;
import com.baidu.mapframework.nirvana.annotation.UrlEncode;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Query strings and request signatures of the generated request classes.
 */
public final class URLEncodeUtils {
    private URLEncodeUtils() {
    }

    public static String urlEncode(String value, UrlEncode.UrlEncodeType type) {
        String encoded = com.baidu.platform.comapi.util.URLEncodeUtils.urlEncode(value);
        if (type == UrlEncode.UrlEncodeType.ENGINE) {
            encoded = encoded.replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
        }
        return encoded;
    }

    /** k1=v1&k2=v2 in key order, each value encoded as the type says. */
    public static String getUrlQueryString(Map<String, String> params, UrlEncode.UrlEncodeType type) {
        StringBuilder sb = new StringBuilder();
        if (params == null) {
            return "";
        }
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(urlEncode(e.getValue(), type));
        }
        return sb.toString();
    }

    /** MD5 (hex) of the engine-encoded query string of the parameters followed by the type's token. */
    public static String signString(Map<String, String> params, SignToken.SignTokenType type) {
        String text = getUrlQueryString(params, UrlEncode.UrlEncodeType.ENGINE) + type.getToken();
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}

package com.baidu.iov.aiapps.common.network.request;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs the parameters of a mini-app host request: the parameters sorted by name as {@code name=value} joined by
 * {@code &}, between the configured prefix and suffix, digested and written as lower-case hex.
 */
public final class RequestParamSigner {

    private RequestParamSigner() {
    }

    public static String signToMd5(Map<String, String> params, String prefix, String suffix) {
        return digest("MD5", params, prefix, suffix);
    }

    /** The co-driver's server requests sign the same way, with MD5 (their form names no digest). */
    public static String sign(Map<String, String> params, String prefix, String suffix) {
        return signToMd5(params, prefix, suffix);
    }

    public static String signToSHA1(Map<String, String> params, String prefix, String suffix) {
        return digest("SHA-1", params, prefix, suffix);
    }

    private static String digest(String algorithm, Map<String, String> params, String prefix, String suffix) {
        StringBuilder text = new StringBuilder(prefix == null ? "" : prefix);
        String separator = "";
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            text.append(separator).append(entry.getKey()).append('=').append(entry.getValue());
            separator = "&";
        }
        text.append(suffix == null ? "" : suffix);
        try {
            byte[] hash = MessageDigest.getInstance(algorithm).digest(text.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

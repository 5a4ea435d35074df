/*
 * Builds the signed parameter map sent with token requests: a random 50-character nonce, the
 * current time in seconds, and a sign hashed by Md5Util from SECRET_KEY, timestamp and nonce
 * concatenated, alongside the app and client keys.
 */
package com.baidu.intercom;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

class SignParams {

    private static final int NONCE_LENGTH = 50;

    private static String generateNonce() {
        Random random = new Random();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < NONCE_LENGTH; i++) {
            // Each position is, with equal odds, an uppercase letter A–Z (codes 65–90), a
            // lowercase letter a–z (97–122) or a digit; nextInt(3) never reaches the default case.
            switch (random.nextInt(3)) {
                case 0:
                    builder.append((char) Math.round(Math.random() * 25 + 65));
                    break;
                case 1:
                    builder.append((char) Math.round(Math.random() * 25 + 97));
                    break;
                case 2:
                    builder.append(new Random().nextInt(10));
                    break;
                default:
                    break;
            }
        }
        return builder.toString();
    }

    static Map<String, Object> buildSignedParams() {
        String nonce = generateNonce();
        // Milliseconds are divided down to whole seconds, e.g. 12345678 ms gives 12345.
        long timestamp = new Date().getTime() / 1000;
        String source = ImConfig.SECRET_KEY + timestamp + nonce;
        String sign = com.baidu.galdera.util.Md5Util.toMd5(source);
        Map<String, Object> map = new HashMap<>();
        map.put("appKey", ImConfig.APP_KEY);
        map.put("nonce", nonce);
        map.put("timestamp", timestamp);
        map.put("sign", sign);
        map.put("logID", 2);
        map.put("clientKey", ImConfig.CLIENT_ID);

        return map;
    }
}

package com.baidu.iov.v2x.flashtrans.server.util;

import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the V2X cloud's request signer, whose secret is not in the code: signs the sorted
 * parameters ("k=v" joined by '&', without the sign itself) with MD5 and no secret.
 */
public class RequestSigner {

    public static String sign(TreeMap<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if ("sign".equals(entry.getKey())) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return Md5Utils.toMd5(sb.toString());
    }
}

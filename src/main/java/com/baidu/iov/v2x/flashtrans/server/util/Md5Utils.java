package com.baidu.iov.v2x.flashtrans.server.util;

import com.baidu.navisdk.util.common.MD5;

/**
 * MD5 of a text (UTF-8) as 32 lower-case hex digits.
 */
public class Md5Utils {
    /** The MD5 of the text's UTF-8 bytes as lowercase hex (the navigation SDK's MD5). */
    public static String toMd5(String text) {
        return MD5.toMD5(text);
    }
}

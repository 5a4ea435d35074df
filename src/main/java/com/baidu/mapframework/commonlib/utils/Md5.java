package com.baidu.mapframework.commonlib.utils;

import com.baidu.navisdk.util.common.MD5;

/** MD5 digests as the map framework's callers use them (the navigation SDK's MD5). */
public class Md5 {
    /** The MD5 of the text's UTF-8 bytes as 32 lower-case hex digits; null for null text. */
    public static String md5s(String text) {
        return MD5.toMD5(text);
    }
}

package com.baidu.che.codriversdk;

import com.baidu.navisdk.util.common.MD5;

/**
 * MD5 of a byte array as lower-case hex (used for package signature hashes), by the app's MD5.
 */
public class Md5Util {

    public static String md5Hex(byte[] data) {
        String hex = MD5.toMD5(data);
        return hex == null ? "" : hex;
    }
}

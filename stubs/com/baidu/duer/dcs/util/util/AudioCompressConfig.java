package com.baidu.duer.dcs.util.util;

/**
 * Stand-in for the DuerOS SDK's audio compression switches of the upload.
 */
public class AudioCompressConfig {
    public static boolean isDcs;
    private static boolean compress;

    public static void setCompress(boolean compressPcm) {
        compress = compressPcm;
    }
}

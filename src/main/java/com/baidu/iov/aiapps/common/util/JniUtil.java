/*
 * Loads the native library when the class is first used and exposes five string getters, all
 * implemented in that library; if it cannot load, class initialization fails.
 */
package com.baidu.iov.aiapps.common.util;

/**
 * jni工具类。如下所有信息存在so文件中
 */
public class JniUtil {

    static {
        System.loadLibrary("JniUtilLib");
    }

    /**
     * 从so文件中拿AK
     */
    public static native String getAK();

    /**
     * 渠道
     */
    public static native String getChannel();

    /**
     * 默认token
     */
    public static native String getDefaultToken();

    /**
     * password
     */
    public static native String getPassword();

    /**
     * rsa 加密公钥
     */
    public static native String getRsaPubKey();


}

/*
 * Single switch query; isSupported returns true on every call, unconditionally.
 */
package com.baidu.im.frame.config;

/**
 * Feature switch
 * 
 */
public class FeatureFlags {

    public static boolean isSupported() {
        return true;
    }
}

package com.baidu.che.codriver.utils;

import android.content.Context;

/**
 * Stand-in for the native phone-number location codec and its number-segment data file (neither is here).
 * With no data, no number has a known province, city or carrier: getLocation answers null.
 */
public class NaiveLocationCodecUtils {
    private static final NaiveLocationCodecUtils INSTANCE = new NaiveLocationCodecUtils();

    public static NaiveLocationCodecUtils getInstance(Context context) {
        return INSTANCE;
    }

    /** "1province:2city:3carrier" of the number; null when not known. */
    public String getLocation(String number) {
        return null;
    }
}

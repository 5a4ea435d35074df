package com.baidu.carlife.util;

/**
 * The app's shared preferences under the name some callers use; the same store as PreferenceUtil2.
 */
public class PreferenceHelper2 extends PreferenceUtil2 {

    private static final PreferenceHelper2 INSTANCE = new PreferenceHelper2();

    public static PreferenceHelper2 getInstance() {
        return INSTANCE;
    }
}

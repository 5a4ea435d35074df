package com.baidu.location.indoor.mapversion.vdr;

/** The A/B test group the device is in, sent with log uploads; null while it is in none. */
public class AbTestConfig {
    private static final AbTestConfig INSTANCE = new AbTestConfig();
    public String abTest;

    public static AbTestConfig getInstance() {
        return INSTANCE;
    }
}

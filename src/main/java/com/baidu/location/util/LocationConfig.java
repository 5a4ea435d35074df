package com.baidu.location.util;

/**
 * Location service settings; speedCheckMode 1 skips the Bluetooth scan above 5 m/s.
 */
public class LocationConfig {
    public static int speedCheckMode = 0;
}

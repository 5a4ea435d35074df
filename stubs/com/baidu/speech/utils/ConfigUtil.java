// Stand-in for the speech SDK's configuration flags (the maker's speech engine, not served).
package com.baidu.speech.utils;

public class ConfigUtil {
    public static boolean enableHotfixWakeup = false;
}

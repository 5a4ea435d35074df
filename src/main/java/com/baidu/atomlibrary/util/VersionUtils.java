/*
 * Returns the hard-coded version string while useFixedVersion is true, and an empty string
 * otherwise.
 */
package com.baidu.atomlibrary.util;

public class VersionUtils {
    /** 使用固定版本 */
    private static boolean useFixedVersion = true;

    public static String getVersion() {
        if (useFixedVersion) {
            return "1.37.1";
        }
        return getFallbackVersion();
    }

    private static String getFallbackVersion() {
        return "";
    }

}

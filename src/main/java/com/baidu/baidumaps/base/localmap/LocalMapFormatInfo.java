/*
 * Pairs an enabled flag with a format version number, both set by the constructor and read back
 * through two getters.
 */
package com.baidu.baidumaps.base.localmap;

public class LocalMapFormatInfo {
    boolean enabled;
    int formatVersion;

    public LocalMapFormatInfo(boolean enabled, int formatVersion) {
        this.enabled = enabled;
        this.formatVersion = formatVersion;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getFormatVersion() {
        return formatVersion;
    }
}

/*
 * Holds an enabled flag and a count, set once by the constructor and read back through two
 * getters.
 */
package com.baidu.baidumaps.base.localmap;

public class DownloadState2 {

    boolean enabled;

    int count;

    public DownloadState2(boolean enabled, int count) {
        this.enabled = enabled;
        this.count = count;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public int getCount() {
        return count;
    }

}

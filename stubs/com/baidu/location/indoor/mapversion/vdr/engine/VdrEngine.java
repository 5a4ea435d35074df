// Stand-in for the native VDR engine that is readied before the VDR config is fetched (library not
// here): prepare only notes that it was asked for.
package com.baidu.location.indoor.mapversion.vdr.engine;

public class VdrEngine {
    private boolean prepared;

    public void prepare() {
        prepared = true;
    }
}

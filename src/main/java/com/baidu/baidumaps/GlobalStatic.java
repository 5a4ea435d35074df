/*
 * Single-constant enum holding a version name, version code and debug flag; the package-private
 * init sets all three, and until it runs the getters return null, 0 and false.
 */
package com.baidu.baidumaps;

public enum  GlobalStatic {

    INSTANCE;

    private String versionName;

    private int versionCode;

    private boolean debug;

    void init(String versionName, int versionCode, boolean debug) {
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.debug = debug;
    }

    public String versionName() {
        return versionName;
    }

    public int versionCode() {
        return versionCode;
    }

    public boolean isDebug() {
        return debug;
    }
}

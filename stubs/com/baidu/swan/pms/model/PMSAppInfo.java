// Stand-in for the mini-app runtime's package manager record of a mini app (fields read by the host's code).
package com.baidu.swan.pms.model;

public class PMSAppInfo {
    public String appId;
    public String appKey;
    public String appName;
    public String iconUrl;
    public int appCategory;
    public long versionCode;
    public int csProtocolVersion;
    public long appSign;
    /** Whether the server marked the app as forbidden. */
    public boolean forbidden;

    public boolean isForbiddenApp() {
        return forbidden;
    }
}

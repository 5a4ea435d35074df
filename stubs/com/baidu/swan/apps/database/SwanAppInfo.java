package com.baidu.swan.apps.database;

/**
 * Stands in for the mini-app runtime's app record (its app database entry): the id, name, logo and
 * launch scheme the host's app lists show and open.
 */
public class SwanAppInfo {
    private String appId;
    private String name;
    private String appLogoUrl;
    private String aps;

    public String getAppID() {
        return appId;
    }

    public void setAppID(String appId) {
        this.appId = appId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAppLogoUrl() {
        return appLogoUrl;
    }

    public void setAppLogoUrl(String appLogoUrl) {
        this.appLogoUrl = appLogoUrl;
    }

    /** The launch scheme of the app. */
    public String getAps() {
        return aps;
    }

    public void setAps(String aps) {
        this.aps = aps;
    }
}

package com.baidu.navisdk.util.http;

/**
 * The navigation servers' addresses by name ("eta", "sync_to_travel_assistant", ...): the base address is the
 * setting "navi.server" (system property; default http://localhost:8094, this machine), the name its path. No
 * stand-in serves it here, so these requests end in onFailure (status 0) and the pages show "no result".
 */
public class HttpURLManager {
    private static final HttpURLManager INSTANCE = new HttpURLManager();

    public static HttpURLManager getInstance() {
        return INSTANCE;
    }

    /** The address in use for the named request. */
    public String getUsedUrl(String name) {
        String base = System.getProperty("navi.server", "http://localhost:8094");
        return base.endsWith("/") ? base + name : base + "/" + name;
    }

    /** The address of the named request on the online server (the same setting here). */
    public String getOnlineUrl(String name) {
        return getUsedUrl(name);
    }
}

package com.baidu.che.codriver.request;

import com.baidu.galdera.common.net.HttpClient2;

/**
 * Addresses of the co-driver servers. The host is the setting "galdera.server.host" (HttpClient2.SERVER_PROPERTY,
 * e.g. http://127.0.0.1:8090 for a server on this machine); HttpClient2 sends every request there when it is set.
 */
public final class ApiConstants {

    private static final String DEFAULT_HOST = "https://codriver.example";

    private ApiConstants() {
    }

    private static String host() {
        String host = System.getProperty(HttpClient2.SERVER_PROPERTY);
        if (host == null || host.length() == 0) {
            return DEFAULT_HOST;
        }
        return host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
    }

    /** The current-weather query (POST: av, ak, cn, crd = "lng_lat", coordtype, sign). */
    public static String getWeatherHost() {
        return host() + "/weather/now";
    }
}

package com.baidu.swan.account.request;

/**
 * Constants for Global Server.
 */
public class ApiHost {

    /**
     * Server Host.
     */
    private static final String HOST = "https://service.example";

    /**
     * Get the global server host.
     *
     * @return the server host string.
     */
    public static String getHost() {
        // GetPhoneRequest builds its URL by appending its path to this host.
        return HOST;
    }
}

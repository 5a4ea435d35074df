// Stand-in for the mini-app runtime's url processor (the runtime is not here): it would add the runtime's common
// parameters, which are not here, so the address stays as given.
package com.baidu.swan.apps.network;

public final class UrlProcessor {
    private UrlProcessor() {
    }

    public static String processUrl(String url) {
        return url;
    }
}

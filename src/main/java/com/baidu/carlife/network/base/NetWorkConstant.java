package com.baidu.carlife.network.base;

/**
 * The app server's request urls by name. The host is a placeholder: HttpClient2's "galdera.server.host" setting
 * sends the requests to the server it names.
 */
public class NetWorkConstant {
    private static final String GALDERA_HOST = "https://galdera.example/galdera/";

    public enum GalderaUrl {
        SKIN_PKG_LIST("skin/list");

        private final String path;

        GalderaUrl(String path) {
            this.path = path;
        }
    }

    public static String getUrl(GalderaUrl url) {
        return GALDERA_HOST + url.path;
    }
}

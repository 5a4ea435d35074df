// Stand-in for the DuerOS SDK's network manager (the maker's SDK, not served; its engine is native). It keeps the
// settings it is given and connects to nothing.
package com.baidu.duer.dcs.http;

import com.baidu.duer.dcs.http.callback.HttpRequestErrorCallback;

public class HttpManager {
    public static String proxyIp;
    public static int proxyPort;
    public static boolean isIgnoreCertificateError;

    private static final HttpManager INSTANCE = new HttpManager();
    private HttpRequestErrorCallback errorCallback;
    private String networkConfig;

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    public void setHttpRequestErrorCallback(HttpRequestErrorCallback cb) {
        errorCallback = cb;
    }

    public void setNetworkConfig(String config) {
        networkConfig = config;
    }

    public void init(String userAgent, String userAgentSuffix, String hosts, boolean preconnect, boolean bdBus,
                     String hostMap) {
    }

    /** The native network engine; there is none here. */
    public Object getTurbonetEngine() {
        return null;
    }

    public void release() {
        errorCallback = null;
    }
}

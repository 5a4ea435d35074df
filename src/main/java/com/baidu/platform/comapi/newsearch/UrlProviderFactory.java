/*
 * Picks the UrlProvider implementation from two static switches plus the debug HTTPS setting. Each
 * call to getUrlProvider builds a new provider.
 */
package com.baidu.platform.comapi.newsearch;

import com.baidu.platform.comapi.DebugConfig;

public class UrlProviderFactory {

    /**
     * Only stored and read back here. It does not affect which provider getUrlProvider returns.
     */
    private static boolean NEWCLIENT_DOMAIN = true;
    private static boolean USING_HTTPS = true;

    public static boolean isNewClientDomainEnable() {
        return NEWCLIENT_DOMAIN;
    }

    public static void setNewClientDomain(boolean newClientDomain) {
        NEWCLIENT_DOMAIN = newClientDomain;
    }

    public static boolean isUsingHttps() {
        return USING_HTTPS;
    }

    public static void setSSLConfig(boolean https) {
        USING_HTTPS = https;
    }

    /**
     * Debug HTTPS config wins first. For example, with it off and setSSLConfig(false) called, a
     * DefaultUrlProvider is returned; with the default true, an HTTPSUrlProvider is returned.
     */
    public static UrlProvider getUrlProvider() {
        if (DebugConfig.getInstance().getHttpsConfig()) {
            return new HTTPSUrlProvider();
        }
        if (USING_HTTPS) {
            return new HTTPSUrlProvider();
        } else {
            return new DefaultUrlProvider();
        }
    }
}

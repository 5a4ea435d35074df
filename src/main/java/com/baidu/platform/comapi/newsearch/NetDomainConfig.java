/*
 * Builds client service URLs from a UrlProvider's scheme and domain plus a caller-supplied path.
 * getConfiguredClientUrl checks UrlProviderFactory's new-domain flag on each call. That flag
 * chooses between the new client domain with a "/client" prefix and the older client domain
 * without it.
 */
package com.baidu.platform.comapi.newsearch;

public class NetDomainConfig {
    private static final String SCHEME_SEPARATOR = "://";

    public static final String CLIENT_PATH = "/client";
    public static final String OPN_ZT_PATH = "/opn/zt";

    public static class ClientDomainPath {

        public static final String SUG = "/su";
        public static final String USER_SYSTEM = "/usersystem/";
        public static final String GUIDE_BOOK = "/guidebook/";
        public static final String CROSS_MARKING = "/crossmarketing/";
        public static final String SCRIBE = "/scribe/";
        public static final String DSYNC = "/dsync/";
        public static final String USYNC = "/usync/";
        public static final String IMAP = "/imap/";
        public static final String PHPUI2 = "/phpui2/";
        public static final String MCS = "/mcs/";
        public static final String FOOT_PRINT = "/footprint/";
        public static final String FOOT_MAP = "/footmap/";
    }

    /**
     * The caller supplies only the part after the domain, normally one of the ClientDomainPath
     * constants, each of which begins with a slash. It is appended verbatim, with no separator
     * added or removed.
     */
    public static String getConfiguredClientUrl(UrlProvider urlProvider,
                                                String clientPath) {
        StringBuilder sb = new StringBuilder();
        // Because the flag is read on every call, the same clientPath yields different URLs if the
        // flag changes. With SUG, the new form is scheme + "://" + new client domain +
        // "/client/su", and the old form is scheme + "://" + client domain + "/su".
        if (UrlProviderFactory.isNewClientDomainEnable()) {
            sb.append(urlProvider.getScheme()).append(SCHEME_SEPARATOR)
                    .append(urlProvider.getNewClientDomain()).append(CLIENT_PATH)
                    .append(clientPath);
        } else {
            sb.append(urlProvider.getScheme()).append(SCHEME_SEPARATOR)
                    .append(urlProvider.getClientDomain()).append(clientPath);
        }
        return sb.toString();
    }
}

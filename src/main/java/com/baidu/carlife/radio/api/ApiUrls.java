package com.baidu.carlife.radio.api;

/**
 * Addresses of the radio and music server. The host is a setting: the system property
 * "galdera.server.host" (for example http://127.0.0.1:8090 for a server on this machine); without
 * it this machine too.
 */
public final class ApiUrls {

    public static final String HOST_PROPERTY = "galdera.server.host";

    private static final String DEFAULT_HOST = "http://127.0.0.1:8090";

    private ApiUrls() {
    }

    /** The two parts of the servers' request signing key: the servers' secret, not held by the program (empty). */
    public static String getKeySignPrefix() {
        return "";
    }

    public static String getKeySignPostfix() {
        return "";
    }

    /** The AES key and IV the servers share with the client: settings ("codriver.aes.key", "codriver.aes.iv"). */
    public static String getAesKey() {
        return System.getProperty("codriver.aes.key", "");
    }

    public static String getAesIV() {
        return System.getProperty("codriver.aes.iv", "");
    }

    public static String getPrivateFmHost() {
        String host = System.getProperty(HOST_PROPERTY);
        if (host == null || host.length() == 0) {
            return DEFAULT_HOST;
        }
        return host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
    }

    private static String url(String path) {
        return getPrivateFmHost() + path;
    }

    public static String getUserOnlineUrl() {
        return url("/radio/user/online");
    }

    public static String getCategoryListUrl() {
        return url("/radio/category/list");
    }

    public static String getAlbumListUrl() {
        return url("/radio/album/list");
    }

    public static String getTrackListUrl() {
        return url("/radio/track/list");
    }

    public static String getIndividualRadioUrl() {
        return url("/radio/individual");
    }

    public static String getAudioDetailUrl() {
        return url("/radio/audio/detail");
    }

    public static String getMusicDetailUrl() {
        return url("/radio/music/detail");
    }

    public static String getSongLyricUrl() {
        return url("/radio/song/lyric");
    }

    public static String getSubscribeUrl() {
        return url("/radio/subscribe");
    }

    public static String getSubscribeListUrl() {
        return url("/radio/subscribe/list");
    }

    public static String getFavoriteAddUrl() {
        return url("/radio/favorite/add");
    }

    public static String getFeedbackAddUrl() {
        return url("/radio/feedback/add");
    }

    public static String getConfigInfoUrl() {
        return url("/radio/config/info");
    }

    public static String getSongSearchUrl() {
        return url("/radio/song/search");
    }

    public static String getDataEngineUrl() {
        return url("/radio/dataengine");
    }
}

package cn.zenrevik.autosdk.utils;

/**
 * The catalogue's addresses that UrlManager reads: the song-list tag pages, and the two list hosts
 * the enciphered query is appended to (on the catalogue host UrlManager names).
 */
public enum LocalMapFormatInfo {
    SONGLIST_TAG_URL("http://mobi.zenrevik.cn/"),
    HOST_URL_SUB_LIST("http://mobi.zenrevik.cn/mobi.s?f=kuwo&q="),
    HOST_URL_N("http://mobi.zenrevik.cn/mobi.s?f=kuwo&q=");

    private final String url;

    LocalMapFormatInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}

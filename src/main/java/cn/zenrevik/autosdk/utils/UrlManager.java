/*
 * Builds request URLs for catalogue lists, search, tag lists and pictures. Data queries combine
 * fixed parameters and caller arguments, get a cached device-parameter prefix, are encrypted with
 * LocalMapDownloadManager.encrypt and Base64-encoded, and are then appended to a base URL. There
 * are three cached prefixes: a plain one, a p2p variant carrying userAgent, and a picture prefix
 * that already contains its base URL. Picture and tag-list URLs stay readable, with names
 * URL-encoded as UTF-8 where they are added.
 */
package cn.zenrevik.autosdk.utils;

import android.text.TextUtils;
import android.util.Log;

import cn.zenrevik.autosdk.OnlineType;
import cn.zenrevik.autosdk.OnlineExtra;
import cn.zenrevik.autosdk.api.SearchMode;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class UrlManager {
    /**
     * Filled on the first buildCommonParams call and ending in '&' so a query can follow. Once
     * set, it is reused without rereading DeviceInfo.
     */
    protected static String cachedCommonParams = null;
    /**
     * Cache of the p2p prefix built by buildCommonParamsP2p, in the same form.
     */
    protected static String cachedCommonParamsP2p = null;
    /**
     * Starts with artistPicBaseUrl itself. An empty value counts as unset and is rebuilt.
     */
    private static String cachedPicCommonParams = null;
    /**
     * The Base64 ciphertext from encryptUrl is appended directly after q=.
     */
    public static String qukuDataBaseUrl = "http://mobi.zenrevik.cn/mobi.s?f=kuwo&q=";
    public static final String songListTagUrl = LocalMapFormatInfo.SONGLIST_TAG_URL.getUrl();
    public static String subListHostUrl = LocalMapFormatInfo.HOST_URL_SUB_LIST.getUrl();
    public static String hostUrl = LocalMapFormatInfo.HOST_URL_N.getUrl();
    private static String artistPicBaseUrl = "http://artistpicserver.zenrevik.cn/pic.web?";

    /**
     * A negative n2 omits paging; otherwise the page size is fixed at 30. The digest s is sent as
     * given and also compared with "32": any other value, null included, adds kset=pad. Example:
     * n=5, n2=0, s="32" gives
     * type=get_qz_data&showtype=1&id=5&start=0&count=30&digest=32&hasmv=1&hasinner=1, then
     * encryptUrl adds the prefix and encrypts.
     */
    public static String buildQukuDataUrl(final long n, final int n2, final String s) {
        final StringBuilder sb = new StringBuilder();
        sb.append("type=get_qz_data");
        sb.append("&showtype=1");
        sb.append("&id=");
        sb.append(n);
        if (n2 >= 0) {
            sb.append("&start=");
            sb.append(n2);
            sb.append("&count=30");
        }
        if (!TextUtils.isEmpty((CharSequence) s)) {
            sb.append("&digest=");
            sb.append(s);
        }
        sb.append("&hasmv=1").append("&hasinner=1");
        if (!"32".equals(s)) {
            sb.append("&kset=pad");
        }
        final String string = sb.toString();
        Log.d("UrlManagerUtils", "ys:ui|get quku data url= " + sb.toString());
        return encryptUrl(string);
    }

    /**
     * Public entry for a readable song picture URL; all the work happens in buildRidPicUrl.
     */
    public static String getRidPicUrl(final long ridWeb, final String s, final String s2, final String s3) {
        return buildRidPicUrl(ridWeb, s, s2, s3);
    }

    /**
     * Only LIBRARY_SUBLIST adds id and the sublist flags, so value is ignored for other types.
     * Paging appears only for a non-negative start i, with i2 as the count. The digest and kset
     * rule matches buildQukuDataUrl.
     */
    public static String buildListUrl(final OnlineType listType, final long value, final int i, final int i2, final String str) {
        final StringBuilder sb = new StringBuilder();
        sb.append("type=").append(listType.getTypeName());
        switch (listType) {
            default:
                break;
            case LIBRARY_SUBLIST:
                sb.append("&kubb=2").append("&fs=1");
                sb.append("&showtype=1");
                sb.append("&id=").append(value);
                break;
        }
        if (i >= 0) {
            sb.append("&start=").append(i);
            sb.append("&count=").append(i2);
        }
        if (!TextUtils.isEmpty((CharSequence) str)) {
            sb.append("&digest=").append(str);
        }
        sb.append("&hasmv=1").append("&hasinner=1");
        if (!"32".equals(str)) {
            sb.append("&kset=pad");
        }
        if (OnlineType.LIBRARY_SUBLIST == listType) {
            sb.append("&hasad=1").append("&hsy=1").append("&isnew=2").append("&newcate=1");
        }
        return encryptUrl(sb.toString());
    }

    /**
     * Starts from the p2p prefix and adds type-specific parameters: the hasring and hasrec flags
     * for LIBRARY_MAIN, id and key str for the artist list, and id plus sublist flags for both
     * sublist types. value is read only in the last two cases.
     */
    public static String buildEncryptedListUrl(final OnlineType listType, final long value, final int i, final int i2, final String str, final String str2) {
        final StringBuilder buildCommonParamsP2p = buildCommonParamsP2p();
        buildCommonParamsP2p.append("type=").append(listType.getTypeName());
        buildCommonParamsP2p.append("&uid=").append(DeviceInfo.DEVICE_ID);
        buildCommonParamsP2p.append("&vipsec=1");
        switch (listType) {
            default:
                break;
            case LIBRARY_MAIN:
                buildCommonParamsP2p.append("&hasring=1&pcv=1&&hasrec=1&pcv_r=1");
                break;
            case LIBRARY_ARTIST_MUSIC_LIST:
                buildCommonParamsP2p.append("&id=").append(value);
                buildCommonParamsP2p.append("&key=").append(str);
                buildCommonParamsP2p.append("&presell=1");
                break;
            case LIBRARY_SUBLIST:
            case LIBRARY_SUBLIST_SUBLIST:
                buildCommonParamsP2p.append("&kubb=2").append("&fs=1");
                buildCommonParamsP2p.append("&showtype=1");
                buildCommonParamsP2p.append("&id=").append(value);
                break;
        }
        if (i >= 0) {
            buildCommonParamsP2p.append("&start=").append(i);
            buildCommonParamsP2p.append("&count=").append(i2);
        }
        if (!TextUtils.isEmpty((CharSequence) str2)) {
            buildCommonParamsP2p.append("&digest=").append(str2);
        }
        buildCommonParamsP2p.append("&hasmv=1").append("&hasinner=1");
        if (OnlineType.LIBRARY_MAIN == listType || OnlineType.LIBRARY_SUBLIST == listType || OnlineType.LIBRARY_SUBLIST_SUBLIST == listType) {
            buildCommonParamsP2p.append("&hasad=1").append("&hsy=1").append("&isnew=2").append("&newcate=1")
                    .append("&supportfan=1").append("&isg=1");
        }
        final String string = buildCommonParamsP2p.toString();
        // LIBRARY_MAIN and the sublist types encrypt the query alone and append it to their own
        // host. Other types go through encryptUrl, which also prepends the plain prefix, so that
        // query carries both prefixes.
        if (OnlineType.LIBRARY_MAIN == listType) {
            // getBytes() here uses the platform default charset.
            return new StringBuilder().append(UrlManager.hostUrl).append(encryptBytes(string.getBytes())).toString();
        }
        if (OnlineType.LIBRARY_SUBLIST == listType || OnlineType.LIBRARY_SUBLIST_SUBLIST == listType) {
            return new StringBuilder().append(UrlManager.subListHostUrl).append(encryptBytes(string.getBytes())).toString();
        }
        return encryptUrl(string);
    }

    /**
     * Readable URL on songListTagUrl. Digest and id are appended as they are, and the p2p prefix
     * comes last, leaving a trailing '&'.
     */
    public static String buildTagListPageUrl(final OnlineExtra onlineExtra, final int i, final int i2) {
        return new StringBuilder(UrlManager.songListTagUrl).append("taglist.jsp?").append("type=").append(onlineExtra.getOnlineType().getTypeName())
                .append("&digest=").append(onlineExtra.getDigest()).append("&start=").append(i).append("&count=").append(i2)
                .append("&id=").append(onlineExtra.getId()).append("&").append(buildCommonParamsP2p()).toString();
    }

    // prefixes the common params, then encrypts and Base64-encodes the whole query
    private static String encryptUrl(final String str) {
        final StringBuilder buildCommonParams = buildCommonParams();
        buildCommonParams.append(str);
        final byte[] bytes = buildCommonParams.toString().getBytes();
        final byte[] key = LocalMapDownloadManager.key;
        final int keyLength = LocalMapDownloadManager.keyLength;
        // Encrypts with LocalMapDownloadManager's static key over the full byte length.
        final byte[] encrypted = LocalMapDownloadManager.encrypt(bytes, bytes.length, key);
        return UrlManager.qukuDataBaseUrl + new String(Base64Encoder.encode(encrypted, encrypted.length));
    }

    /**
     * Any non-null searchMode adds mode=all, whatever its value. A null or empty word sends an
     * empty word parameter. A negative page i omits pn, while rn=30 is always added.
     */
    public static String buildSearchUrl(final String str, final SearchMode searchMode, final int i) {
        final StringBuilder sb = new StringBuilder();
        sb.append("type=new_search");
        if (searchMode != null) {
            sb.append("&mode=all");
        }
        if (TextUtils.isEmpty((CharSequence) str)) {
            sb.append("&word=");
        } else {
            try {
                sb.append("&word=" + URLEncoder.encode(str, "utf-8"));
            } catch (UnsupportedEncodingException ex) {
                ex.printStackTrace();
            }
        }
        if (i >= 0) {
            sb.append("&pn=" + i);
        }
        return encryptUrl(sb.append("&rn=30").toString());
    }

    /**
     * Same cipher and Base64 step as encryptUrl, but with no prefix or base URL; callers add their
     * own host.
     */
    private static String encryptBytes(final byte[] array) {
        final byte[] key = LocalMapDownloadManager.key;
        final int keyLength = LocalMapDownloadManager.keyLength;
        final byte[] encrypted = LocalMapDownloadManager.encrypt(array, array.length, key);
        return new String(Base64Encoder.encode(encrypted, encrypted.length));
    }

    /**
     * Readable URL made of the picture prefix, the id, the URL-encoded name and filename, and a
     * fixed 1024 by 768 size. Name and filename are sent empty when null or empty.
     */
    public static String buildArtistPicUrl(final long n, final String str, final String str2) {
        final StringBuilder sb = new StringBuilder(getPicCommonParams());
        sb.append("type=big_artist_pic&pictype=url&content=list");
        sb.append("&id=" + n);
        try {
            sb.append(TextUtils.isEmpty((CharSequence) str) ? "&name=" : ("&name=" + URLEncoder.encode(str, "utf-8")));
            sb.append(TextUtils.isEmpty((CharSequence) str2) ? "&filename=" : ("&filename=" + URLEncoder.encode(str2, "utf-8")));
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
        return sb.append("&width=1024").append("&height=768").toString();
    }

    /**
     * Same pattern as buildArtistPicUrl for a song id, with a fixed size of 320 and song, artist
     * and album names.
     */
    private static String buildRidPicUrl(final long n, final String str, final String str2, final String str3) {
        final StringBuilder sb = new StringBuilder(getPicCommonParams());
        sb.append("type=rid_pic&pictype=url&content=list");
        sb.append("&size=320");
        sb.append("&rid=" + n);
        try {
            sb.append(TextUtils.isEmpty((CharSequence) str) ? "&songname=" : ("&songname=" + URLEncoder.encode(str, "utf-8")));
            sb.append(TextUtils.isEmpty((CharSequence) str2) ? "&artist=" : ("&artist=" + URLEncoder.encode(str2, "utf-8")));
            sb.append(TextUtils.isEmpty((CharSequence) str3) ? "&album=" : ("&album=" + URLEncoder.encode(str3, "utf-8")));
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Like buildTagListPageUrl, but without digest, paging or id.
     */
    public static String buildTagListUrl(final OnlineExtra onlineExtra) {
        return new StringBuilder(UrlManager.songListTagUrl).append("taglist.jsp?").append("type=").append(onlineExtra.getOnlineType().getTypeName())
                .append("&").append(buildCommonParamsP2p()).toString();
    }

    /**
     * Returns a new StringBuilder on every call, so callers append to a copy and never alter the
     * cache. It is synchronized so the first fill happens only once. The result holds user, prod
     * (VERSION_NAME), a fixed corp and source parameters, ending in '&'.
     */
    private static synchronized StringBuilder buildCommonParams() {
        final StringBuilder sb = new StringBuilder();
        if (UrlManager.cachedCommonParams == null) {
            sb.append("user=").append(DeviceInfo.DEVICE_ID);
            sb.append("&prod=").append(DeviceInfo.VERSION_NAME);
            sb.append("&corp=kuwo");
            sb.append("&source=").append(DeviceInfo.apkFileName);
            sb.append("&");
            UrlManager.cachedCommonParams = sb.toString();
        } else {
            sb.append(UrlManager.cachedCommonParams);
        }
        return sb;
    }

    /**
     * Same caching as buildCommonParams, but prod carries DeviceInfo.userAgent and p2p=1 is added
     * before the trailing '&'.
     */
    private static synchronized StringBuilder buildCommonParamsP2p() {
        final StringBuilder sb = new StringBuilder();
        if (UrlManager.cachedCommonParamsP2p == null) {
            sb.append("user=").append(DeviceInfo.DEVICE_ID);
            sb.append("&prod=").append(DeviceInfo.userAgent);
            sb.append("&corp=kuwo");
            sb.append("&source=").append(DeviceInfo.apkFileName);
            sb.append("&p2p=1");
            sb.append("&");
            UrlManager.cachedCommonParamsP2p = sb.toString();
        } else {
            sb.append(UrlManager.cachedCommonParamsP2p);
        }
        return sb;
    }

    /**
     * Unlike the other two caches, this one is not synchronized. It returns the cached String
     * itself, so callers wrap it in a new StringBuilder before appending.
     */
    private static String getPicCommonParams() {
        if (UrlManager.cachedPicCommonParams == null || "".equals(UrlManager.cachedPicCommonParams)) {
            UrlManager.cachedPicCommonParams = new StringBuilder(UrlManager.artistPicBaseUrl).append("user=").append(DeviceInfo.DEVICE_ID)
                    .append("&prod=").append(DeviceInfo.VERSION_NAME).append("&corp=kuwo").append("&source=").append(DeviceInfo.apkFileName)
                    .append("&").toString();
        }
        return UrlManager.cachedPicCommonParams;
    }
}

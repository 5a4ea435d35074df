/*
 * Prepares a stream URL for playback. It rejects null and any URL that is neither valid nor ends
 * in ".aac", adds "http:" when the URL does not start with "http", and swaps a ts transcode
 * parameter for aac.
 */
package com.baidu.carlife.logic.playback;

import android.webkit.URLUtil;

public class AudioUrlNormalizer {
    private AudioUrlNormalizer() {}

    public static AudioUrlNormalizer getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public String normalizeUrl(String url) {
        if (url == null || (!URLUtil.isValidUrl(url) && !url.endsWith(".aac"))) {
            return null;
        }
        if (!url.startsWith("http")) {
            url = "http:" + url;
        }
        if (url.contains("transcode=ts")) {
            url = url.replace("transcode=ts", "transcode=aac");
        }
        return url;
    }

    private static class SingletonHolder {
        private static final AudioUrlNormalizer INSTANCE = new AudioUrlNormalizer();
    }
}

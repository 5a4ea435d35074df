/*
 * Normalizes a stream URL, returning null unless the input is a URL Android accepts or ends in
 * ".aac".
 */
package com.baidu.carlife.logic.media;

import android.webkit.URLUtil;

public class UrlResolver
{
    private UrlResolver() {
    }

    public static UrlResolver getInstance() {
        return InstanceHolder.instance;
    }

    public String resolveUrl(final String s) {
        String replace = null;
        if (s == null) {
            return replace;
        }
        if (!URLUtil.isValidUrl(s) && !s.endsWith(".aac")) {
            return replace;
        }
        replace = s;
        if (!s.startsWith("http")) {
            replace = "http:" + s;
        }
        if (replace.contains("transcode=ts")) {
            return replace.replace("transcode=ts", "transcode=aac");
        }
        return replace;
    }

    private static class InstanceHolder
    {
        private static final UrlResolver instance;

        static {
            instance = new UrlResolver();
        }
    }
}

/*
 * Builds a swan scheme URL for an app id: the prefix returned by btp(), then swan/<appId>/? and
 * three fixed query parameters. appId is appended without encoding.
 */
package com.baidu.iov.aiapps.core.entry;

import com.baidu.searchbox.unitedscheme.f;

public class AiAppsUrlBuilder {
    /**
     * 获取ScheMe的url
     * @param appId app appId
     * @return scheme url
     */
    public static final String buildSchemeUrl(String appId) {
        return new StringBuffer()
                .append(f.btp()).append("://").append("swan/").append(appId).append("/?")
                .append("_baiduboxapp=%7B%22from%22%3A%22%22%2C%22ext%22%3A%7B%7D%7D").append("&")
                .append("callback=_bdbox_js_275").append("&")
                .append("upgrade=0")
                .toString();
    }
}

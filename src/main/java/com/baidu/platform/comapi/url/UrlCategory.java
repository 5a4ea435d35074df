/*
 * Holds one function point, its description and its candidate URLs, of which the config store's
 * lookup uses the first selected one.
 */
package com.baidu.platform.comapi.url;

import java.util.ArrayList;
import java.util.List;

public class UrlCategory {
    // 功能点
    public String functionPoint;
    // 功能描述
    public String description;
    /**
     * Final, so getUrls always returns this same live list and setUrls copies into it.
     */
    private final List<UrlItem> urls = new ArrayList<>();
    public List<UrlItem> getUrls() {
        return urls;
    }

    public void setUrls(List<UrlItem> urls) {
        this.urls.clear();
        this.urls.addAll(urls);
    }
}

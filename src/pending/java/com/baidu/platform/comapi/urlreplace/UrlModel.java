/*
 * Holds one config entry: its key, a description and the list of candidate URLs, where setUrls
 * copies the given nodes into the model's own list.
 */
package com.baidu.platform.comapi.urlreplace;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: UrlModel.java
 */
public class UrlModel {
    public String functionPoint; //功能点
    public String description; //描述
    private final List<UrlNode> urls= new ArrayList<>();//url组

    public List<UrlNode> getUrls() {
        return urls;
    }

    public void setUrls(List<UrlNode> urls) {
        this.urls.clear();
        this.urls.addAll(urls);
    }
}

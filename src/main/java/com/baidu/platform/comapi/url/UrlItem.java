package com.baidu.platform.comapi.url;

/**
 * One server address of a category and whether it is the chosen one.
 */
public class UrlItem {
    public String url;
    public boolean selected;
}

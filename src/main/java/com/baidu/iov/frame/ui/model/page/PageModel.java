package com.baidu.iov.frame.ui.model.page;

/**
 * Where a mini-app page loads from: base url, page path, query parameters and the page's generation mark.
 */
public class PageModel {
    public String mBaseUrl;
    public String mPage;
    public String mParams;
    public String gen;
}

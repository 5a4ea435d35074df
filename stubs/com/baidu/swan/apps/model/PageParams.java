// Stand-in for the mini-app runtime's page parameters (the runtime is not here): base url, page path, query and
// generation mark of one page.
package com.baidu.swan.apps.model;

public class PageParams {
    public String mBaseUrl;
    public String mPage;
    public String mParams;
    public String gen;

    /** The page of an address: its path and its query, under the given base url. */
    public static PageParams create(String url, String baseUrl) {
        PageParams params = new PageParams();
        int query = url.indexOf('?');
        params.mPage = query < 0 ? url : url.substring(0, query);
        params.mParams = query < 0 ? "" : url.substring(query + 1);
        params.mBaseUrl = baseUrl;
        return params;
    }
}

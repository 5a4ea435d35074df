// Stand-in for the mini-app runtime's page parameters (the runtime is not here): base url, page path, query and
// generation mark of one page.
package com.baidu.swan.apps.model;

public class PageParams {
    public String mBaseUrl;
    public String mPage;
    public String mParams;
    public String gen;
}

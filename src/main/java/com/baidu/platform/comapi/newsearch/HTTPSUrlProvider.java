package com.baidu.platform.comapi.newsearch;

/**
 * The request urls over https, same server and paths as DefaultUrlProvider.
 */
public class HTTPSUrlProvider extends DefaultUrlProvider {
    @Override
    public String getScheme() {
        return "https://";
    }
}

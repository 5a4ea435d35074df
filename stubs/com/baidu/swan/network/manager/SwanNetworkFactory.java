// Stand-in for the mini-app runtime's request factory (the runtime's network stack is not here).
package com.baidu.swan.network.manager;

import com.baidu.searchbox.http.request.HttpRequestBuilder;
import com.baidu.swan.network.config.SwanNetworkConfig;

public final class SwanNetworkFactory {

    private SwanNetworkFactory() {
    }

    public static HttpRequestBuilder getSwanRequestBuilder(SwanNetworkConfig config) {
        return new HttpRequestBuilder(config.url);
    }
}

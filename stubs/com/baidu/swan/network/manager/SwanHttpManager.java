// Stand-in for the mini-app runtime's HTTP manager (the runtime's network stack is not here): there are no
// defaults (headers, timeouts) to apply.
package com.baidu.swan.network.manager;

import com.baidu.searchbox.http.request.HttpRequestBuilder;
import com.baidu.swan.network.config.SwanNetworkConfig;

public final class SwanHttpManager {
    private static final SwanHttpManager DEFAULT = new SwanHttpManager();

    public static SwanHttpManager getDefault() {
        return DEFAULT;
    }

    public void setNetworkConfig(HttpRequestBuilder builder, SwanNetworkConfig config) {
    }
}

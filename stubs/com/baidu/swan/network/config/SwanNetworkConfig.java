// Stand-in for the mini-app runtime's request description (the runtime's network stack is not here).
package com.baidu.swan.network.config;

import okhttp3.RequestBody;

public class SwanNetworkConfig {
    public String method;
    public String url;
    public RequestBody requestBody;
}

// Stand-in for the DuerOS SDK's network error callback (the maker's SDK, not served).
package com.baidu.duer.dcs.http.callback;

public interface HttpRequestErrorCallback {
}

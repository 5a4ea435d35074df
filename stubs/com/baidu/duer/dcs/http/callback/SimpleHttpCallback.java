// Stand-in for the DuerOS SDK's HTTP callback with empty defaults (the maker's SDK, not served).
package com.baidu.duer.dcs.http.callback;

import com.baidu.duer.dcs.http.HttpCall;
import com.baidu.duer.dcs.http.HttpResponse;

public class SimpleHttpCallback extends HttpCallback {
    @Override
    public void onError(HttpCall call, Exception e, int id) {
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
    }
}

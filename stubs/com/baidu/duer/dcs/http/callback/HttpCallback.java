// Stand-in for the DuerOS SDK's HTTP callback (the maker's SDK, not served).
package com.baidu.duer.dcs.http.callback;

import com.baidu.duer.dcs.http.HttpCall;
import com.baidu.duer.dcs.http.HttpResponse;

public abstract class HttpCallback {
    public abstract void onError(HttpCall call, Exception e, int id);

    public abstract void onResponse(HttpCall call, HttpResponse response);

    public void onCancel() {
    }
}

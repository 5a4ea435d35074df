// Stand-in for the mini-app SDK's HTTP callback (the SDK's network stack is not here): the answer of one request.
package com.baidu.searchbox.http.callback;

import okhttp3.Response;

public abstract class ResponseCallback<T> {

    public abstract T parseResponse(Response response, int statusCode) throws Exception;

    public abstract void onSuccess(T response, int statusCode);

    public abstract void onFail(Exception e);
}

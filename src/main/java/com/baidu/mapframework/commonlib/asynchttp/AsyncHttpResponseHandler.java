package com.baidu.mapframework.commonlib.asynchttp;

import org.apache.http.Header;

/** The async HTTP client's response callback: told the status, headers and body of a finished request. */
public abstract class AsyncHttpResponseHandler {

    public abstract void onSuccess(int statusCode, Header[] headers, byte[] responseBody);

    public abstract void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error);
}

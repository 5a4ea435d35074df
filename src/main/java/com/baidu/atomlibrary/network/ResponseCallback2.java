/*
 * Receives a request's outcome: an IOException on failure, otherwise the response.
 */
package com.baidu.atomlibrary.network;

import java.io.IOException;

/**
 * 网络请求回调
 */

public interface ResponseCallback2 {

    void onFailure(IOException ex);

    void onResponse(NetworkResponse2 result) throws IOException;
}

package com.baidu.iov.aiapps.common.network.request;

import com.baidu.iov.aiapps.common.network.callback.ResponseCallback2;

/**
 * An invocation of a Retrofit method that sends a request to a webserver and returns a response. Each call yields its
 * own HTTP request and response pair. Use {@linkplain #copy() copy} to make multiple calls with the same parameters
 * to the same web server.
 * 重新定义retrofit2 Call
 *
 * @param <T> the type
 */
public interface HttpRequest2<T> {
    /**
     * Asynchronously send the request and notify {@code responseCallback} of its response or if an error occurred
     * talking to the server, creating the request, or processing the response.
     *
     * @param responseCallback the response callback
     */
    void enqueue(ResponseCallback2<T> responseCallback);

    /**
     * Cancels the request, if possible. Requests that are already complete cannot be canceled.
     */
    void cancel();

    /**
     * Returns true if {@link #cancel()} has been called.
     *
     * @return the boolean
     */
    boolean isCanceled();


    /**
     * Create a new, identical call to this one which can be enqueued or executed even if this call
     * has already been.
     *
     * @return the http request . copy
     */
    HttpRequest2<T> copy();
}

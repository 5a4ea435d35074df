/*
 * Receives an HTTP response and drops it: the success, failure and progress callbacks have empty
 * bodies, so no status, headers, body or error from a request using this handler reaches any
 * caller.
 */
package com.baidu.mapframework.commonlib.network.handler;

import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;

import okhttp3.Headers;

public class BlackholeHttpResponseHandler extends BaseHttpResponseHandler {

    /**
     * The module and schedule config are passed unchanged to the base handler, which this class
     * adds no state to.
     */
    public BlackholeHttpResponseHandler(com.baidu.mapframework.nirvana.module.Module module, ScheduleConfig scheduleConfig) {
        super(module, scheduleConfig);
    }

    @Override
    public void onFailure(int statusCode, Headers headers, byte[] responseBody, Throwable error) {
    }

    @Override
    public void onProgress(long bytesWritten, long bytesTotal) {
    }

    @Override
    public void onSuccess(int statusCode, Headers headers, byte[] responseBody) {
    }
}

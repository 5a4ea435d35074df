/*
 * Sends a request to the URL from ApiUrls.getUserOnlineUrl with no parameter map and only logs the
 * response or the error; cookies are ignored.
 */
package com.baidu.carlife.radio.request;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.radio.api.ApiUrls;
import com.baidu.carlife.scenemvp.network.BaseRequest;

import java.util.Map;

public class ChannelListRequest extends BaseRequest {

    @Override
    public String getUrl() {
        return ApiUrls.getUserOnlineUrl();
    }

    @Override
    public void execute() {
        super.execute();
    }

    @Override
    public void onSuccess(int statusCode, String responseString) {
        LogUtil2.info("radio_request", "statusCode = " + statusCode + "; response=" + responseString);
    }

    @Override
    public void onError(String errorString, String error) {
        LogUtil2.error("radio_request", "error = " + error);
    }

    @Override
    public void onCookies(Map<String, String> cookies) {

    }

    /**
     * Returns null rather than an empty map, so how the request goes out without parameters is
     * left to BaseRequest.
     */
    @Override
    public Map<String, String> getParams() {
        return null;
    }
}

/*
 * Sends a request to the URL from ApiUrls.getFeedbackAddUrl and only logs the outcome: the status
 * code and raw response on success, the error text on failure. Cookies are ignored.
 */
package com.baidu.carlife.radio.request;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.radio.api.ApiUrls;
import com.baidu.carlife.scenemvp.network.BaseRequest;

import java.util.Map;

public class ProgramInfoRequest extends BaseRequest {
    @Override
    public String getUrl() {
        return ApiUrls.getFeedbackAddUrl();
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
}

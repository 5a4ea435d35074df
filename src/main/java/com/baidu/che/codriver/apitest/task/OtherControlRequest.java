/*
 * Sends a POST to the other-control endpoint that carries only the device id as uid, and hands the
 * response body or the error message to one callback. The base request class drives it: getUrl and
 * getParams supply the request, then onSuccess or onError report the result after logging it under
 * the network tag.
 */
package com.baidu.che.codriver.apitest.task;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.iov.aiapps.common.network.request.AbsHttpPostRequest;
import com.baidu.che.codriver.request.ApiConstants;
import com.baidu.che.codriver.util.CoDriverUtil;

import java.util.HashMap;
import java.util.Map;

public class OtherControlRequest extends AbsHttpPostRequest {
    private OtherControlCallback mCallBack;

    public OtherControlRequest(OtherControlCallback otherControlCallback) {
        mCallBack = otherControlCallback;
    }

    @Override
    public void onSuccess(String url, int statusCode, String response) {
        LogUtil2.i("network", "OtherControlRequest.onSuccess: " + response);
        mCallBack.onSuccess(response);
    }

    @Override
    public void onError(String url, String message) {
        LogUtil2.i("network", "OtherControlRequest.onError: " + message);
        mCallBack.onError(message);
    }

    @Override
    public String getUrl() {
        return ApiConstants.getOtherControlApi();
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Uses the same CoDriverUtil.getIMEI value that ContinuePlayRequest sends as uuid.
        params.put("uid", CoDriverUtil.getIMEI());
        return params;
    }

    public interface OtherControlCallback {
        void onSuccess(String response);
        void onError(String error);
    }
}

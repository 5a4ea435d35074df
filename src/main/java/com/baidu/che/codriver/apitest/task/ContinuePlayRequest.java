/*
 * Builds a POST request to the continue-play endpoint from a fixed set of form parameters and
 * passes the outcome to one callback. The base request class supplies the request through getUrl
 * and getParams, then reports back through onSuccess or onError. Each of those logs the text under
 * the network tag and hands on only the body or the message, dropping the URL and the status code.
 */
package com.baidu.che.codriver.apitest.task;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.common.CommonConfig;
import com.baidu.iov.aiapps.common.network.request.AbsHttpPostRequest;
import com.baidu.che.codriver.request.ApiConstants;
import com.baidu.che.codriver.util.CoDriverUtil;

import java.util.HashMap;
import java.util.Map;

public class ContinuePlayRequest extends AbsHttpPostRequest {
    /**
     * Must not be null, because both result methods call it without a check.
     */
    private ContinuePlayCallback mCallBack;

    public ContinuePlayRequest(ContinuePlayCallback continuePlayCallback) {
        mCallBack = continuePlayCallback;
    }

    @Override
    public void onSuccess(String url, int statusCode, String response) {
        LogUtil2.i("network", "ContinuePlayRequest.onSuccess: " + response);
        mCallBack.onSuccess(response);
    }

    @Override
    public void onError(String url, String message) {
        LogUtil2.i("network", "ContinuePlayRequest.onError: " + message);
        mCallBack.onError(message);
    }

    @Override
    public String getUrl() {
        return ApiConstants.getContinuePlayApi();
    }

    @Override
    public Map<String, String> getParams() {
        // A new map is built on each call. The coordinates, query word and client IP are fixed
        // literals, ext is always empty, and the key, channel, version and device id are read from
        // shared config at call time.
        Map<String, String> params = new HashMap<>();
        params.put("coordtype", "2");
        params.put("crd", "113.522581_22.269971");
        params.put("word", "继续播放");
        params.put("ak", CommonConfig.getAk());
        params.put("cn", CommonConfig.getChannel());
        params.put("c", "i");
        params.put("av", CoDriverUtil.getAV());
        params.put("uuid", CoDriverUtil.getIMEI());
        params.put("ext", "");
        params.put("clientip", "172.24.112.85");

        return params;
    }

    public interface ContinuePlayCallback {
        void onSuccess(String response);
        void onError(String error);
    }
}

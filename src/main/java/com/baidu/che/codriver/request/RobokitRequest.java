package com.baidu.che.codriver.request;

import android.content.Context;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.common.CommonConfig;
import com.baidu.che.codriver.util.CoDriverUtil;
import com.baidu.iov.aiapps.common.network.request.AbsHttpPostRequest;
import com.baidu.iov.aiapps.common.network.request.RequestParamSigner;

import java.util.HashMap;
import java.util.Map;

/**
 * The online understanding request: sends one text, with the params every request carries (e.g. the UI control
 * the screen offers as "device_status"), and hands the server's JSON answer to the callback.
 */
public class RobokitRequest extends AbsHttpPostRequest {

    private static final Map<String, String> sOtherParams = new HashMap<>();

    private final Context mContext;
    private final RobokitRequestCallback mCallback;
    private String mQuery;

    public RobokitRequest(Context context, RobokitRequestCallback callback) {
        mContext = context;
        mCallback = callback;
    }

    public static synchronized void addOtherParams(String key, String value) {
        sOtherParams.put(key, value);
    }

    public static synchronized void removeOtherParams(String key) {
        sOtherParams.remove(key);
    }

    public void execute(String query) {
        mQuery = query;
        execute();
    }

    @Override
    public String getUrl() {
        return ApiConstants.getRobokitApi();
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        synchronized (RobokitRequest.class) {
            params.putAll(sOtherParams);
        }
        params.put("ak", CommonConfig.getAk());
        params.put("cn", CommonConfig.getChannel());
        params.put("uuid", CoDriverUtil.getCuid());
        params.put("query", mQuery);
        params.put("sign", RequestParamSigner.sign(params, ApiConstants.getKeySignPrefix(mContext),
                ApiConstants.getKeySignPostfix(mContext)));
        return params;
    }

    @Override
    public void onSuccess(String url, int statusCode, String response) {
        mCallback.onSuccess(response);
    }

    @Override
    public void onError(String url, String errMsg) {
        LogUtil2.info(TAG, "RobokitRequest.onError: " + errMsg);
        mCallback.onError(errMsg);
    }

    public interface RobokitRequestCallback {
        void onSuccess(String response);

        void onError(String error);
    }
}

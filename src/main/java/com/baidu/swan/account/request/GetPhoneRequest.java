/*
 * Builds a POST request that sends one uid as the "baidu_id" parameter to the phone-number path on
 * the shared host. It relays the base class's success and error results to a callback given at
 * construction.
 */
package com.baidu.swan.account.request;

import com.baidu.iov.aiapps.common.network.request.AbsHttpPostRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Get Phone Number Request
 */
public class GetPhoneRequest extends AbsHttpPostRequest {

    private static final String TAG = GetPhoneRequest.class.getSimpleName();

    /**
     * Get Phone Number Request Url
     */
    private static final String URL_HOT_LIST = "/account/api/getphonenumber";

    private String mUid;
    private PhoneCallback mCallback;

    public GetPhoneRequest(String uid, PhoneCallback callback) {
        mUid = uid;
        mCallback = callback;
    }

    @Override
    public void onSuccess(String phone, int statusCode, String rawData) {
        // A null callback is allowed, and the result is then dropped.
        if (mCallback != null) {
            mCallback.onSuccess(phone, statusCode, rawData);
        }
    }

    @Override
    public void onError(String errType, String errMsg) {
        if (mCallback != null) {
            mCallback.onError(errType, errMsg);
        }
    }

    @Override
    public String getUrl() {
        // Host and path are joined with no separator, so the path constant must keep its leading
        // slash.
        return ApiHost.getHost() + URL_HOT_LIST;
    }

    @Override
    public Map<String, String> getParams() {
        // A new map is built on each call, and a null uid is stored as a null value.
        Map<String, String> params = new HashMap<>();
        params.put("baidu_id", mUid);
        return params;
    }

    public interface PhoneCallback {
        void onSuccess(String result, int statusCode, String rawData);

        void onError(String errType, String errMsg);
    }
}

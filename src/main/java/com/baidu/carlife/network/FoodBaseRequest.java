package com.baidu.carlife.network;

import com.baidu.carlife.network.base.BaseJsonRequest;
import com.baidu.carlife.network.base.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The restaurant queue service: a form POST naming its "method"; the answer is {"errno": 0, "errmsg": "", "data": …}.
 * A non-zero errno fails with ERROR_DATA and keeps the server's errmsg for the page's toast.
 */
abstract class FoodBaseRequest extends BaseJsonRequest {

    private String errMsg;
    // the user's place in a queue, for the requests about it
    protected String orderId;
    protected String serialId;

    protected abstract String getMethod();

    protected void putParams(RequestParams params) {
    }

    /** Reads the answer's data; what it returns goes to the listener. Nothing to read by default. */
    protected int readData(JSONObject json) {
        return RESULT_OK;
    }

    public String getErrMsg() {
        return errMsg;
    }

    @Override
    protected String getUrl() {
        return "https://galdera.example/galdera/food";
    }

    @Override
    protected RequestParams getPostRequestParams() {
        RequestParams params = new RequestParams();
        params.put("method", getMethod());
        if (orderId != null) {
            params.put("orderid", orderId);
            params.put("serialid", serialId);
        }
        putParams(params);
        return params;
    }

    @Override
    protected int responseSuccessCallBack(String response) throws JSONException {
        JSONObject json = new JSONObject(response);
        if (json.optInt("errno", -1) != 0) {
            errMsg = json.optString("errmsg");
            return ERROR_DATA;
        }
        errMsg = null;
        return readData(json);
    }
}

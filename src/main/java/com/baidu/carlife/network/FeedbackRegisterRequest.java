package com.baidu.carlife.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.carlife.network.base.BaseJsonRequest;
import com.baidu.carlife.network.base.RequestParams;
import com.baidu.galdera.core.CommonParams;
import com.baidu.navisdk.util.common.PackageUtil;
import com.baidu.navisdk.util.common.PreferenceHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers this phone with the feedback server (the server the feedback pages read their history from). The
 * answer {"errno": 0, "clientid", "appid", "deviceid"} is kept under the preferences the pages check before they
 * send or load feedback; an answer without all three fails with ERROR_DATA.
 */
public class FeedbackRegisterRequest extends BaseJsonRequest {
    public static final String FEEDBACK_HOST = "https://ufosdk.baidu.com/?m=Client";

    private final String appName;
    private final Context context;

    public FeedbackRegisterRequest(String appName, Context context) {
        this.appName = appName;
        this.context = context;
    }

    @Override
    protected String getUrl() {
        return FEEDBACK_HOST + "&a=register";
    }

    @Override
    protected RequestParams getPostRequestParams() {
        RequestParams params = new RequestParams();
        params.put("appname", appName);
        params.put("devid", PackageUtil.getCuid());
        params.put("model", Build.MODEL);
        params.put("osversion", String.valueOf(Build.VERSION.SDK_INT));
        return params;
    }

    @Override
    protected int responseSuccessCallBack(String response) throws JSONException {
        JSONObject json = new JSONObject(response);
        String clientId = json.optString("clientid");
        String appId = json.optString("appid");
        String deviceId = json.optString("deviceid");
        if (json.optInt("errno", -1) != 0 || TextUtils.isEmpty(clientId) || TextUtils.isEmpty(appId)
                || TextUtils.isEmpty(deviceId)) {
            return ERROR_DATA;
        }
        PreferenceHelper prefs = PreferenceHelper.getInstance(context);
        prefs.putString(CommonParams.FEEDBACK_CLIENTID, clientId);
        prefs.putString(CommonParams.FEEDBACK_APPID, appId);
        prefs.putString(CommonParams.FEEDBACK_DEVICEID, deviceId);
        return RESULT_OK;
    }
}

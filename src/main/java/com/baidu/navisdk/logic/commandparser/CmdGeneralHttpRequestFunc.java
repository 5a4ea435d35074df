package com.baidu.navisdk.logic.commandparser;

import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.logic.CommandBase;
import com.baidu.navisdk.logic.CommandResult;
import com.baidu.navisdk.logic.NaviErrCode;
import com.baidu.navisdk.logic.ReqData;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.http.center.BNHttpBinaryResponseHandler;
import com.baidu.navisdk.util.http.center.BNHttpCenter;
import com.baidu.navisdk.util.http.center.BNHttpCenterHelper;
import com.baidu.navisdk.util.http.center.BNHttpParams;
import com.baidu.navisdk.util.http.center.NameValuePair;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The general HTTP request command ("cmd.general.httprequest.func"): the caller adds its Callback for the
 * request (addFunc), which gives the address, the parameters and the method (getRequestType 1 = POST, else
 * GET). A JSON answer goes to parseResponseJSON and then to the request's handler (arg1 0, RspData with the
 * JSONObject); any other answer body to responseImage (handler data null). No network, a failed request or an
 * empty answer end in an error answer.
 */
public class CmdGeneralHttpRequestFunc extends CommandBase {
    public interface Callback {
        String getUrl();

        List<NameValuePair> getRequestParams();

        int getRequestType();

        boolean parseResponseJSON(JSONObject json);

        void responseImage(byte[] data);
    }

    private static final Map<ReqData, Callback> sFuncs = new HashMap<>();

    public static void addFunc(ReqData req, Callback callback) {
        synchronized (sFuncs) {
            sFuncs.put(req, callback);
        }
    }

    @Override
    protected CommandResult exec() {
        final Callback callback;
        synchronized (sFuncs) {
            callback = sFuncs.remove(mReqData);
        }
        if (callback == null) {
            mRet.set(NaviErrCode.getAppError(2));
            return mRet;
        }
        if (!NetworkUtils.isNetworkAvailable(BNContextManager.getInstance().getApplicationContext())) {
            mRet.set(NaviErrCode.getSDKError(1));
            return mRet;
        }
        final Object[] data = new Object[1];
        BNHttpParams params = new BNHttpParams();
        params.isAsync = false;
        BNHttpBinaryResponseHandler handler = new BNHttpBinaryResponseHandler() {
            @Override
            public void onSuccess(int statusCode, byte[] body) {
                if (body == null || body.length == 0) {
                    mRet.set(NaviErrCode.getAppError(4));
                    return;
                }
                try {
                    JSONObject json = new JSONObject(new String(body, StandardCharsets.UTF_8));
                    callback.parseResponseJSON(json);
                    data[0] = json;
                } catch (JSONException e) {
                    callback.responseImage(body);
                }
                mRet.setSuccess();
            }

            @Override
            public void onFailure(int statusCode, byte[] body, Throwable error) {
                mRet.set(NaviErrCode.getAppError(5));
            }
        };
        HashMap<String, String> form = BNHttpCenterHelper.formatParams(callback.getRequestParams());
        if (callback.getRequestType() == 1) {
            BNHttpCenter.getInstance().post(callback.getUrl(), form, handler, params);
        } else {
            BNHttpCenter.getInstance().get(callback.getUrl(), form, handler, params);
        }
        if (mRet.isSuccess()) {
            reply(0, data[0]);
        }
        return mRet;
    }
}

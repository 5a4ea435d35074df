/*
 * Fetches passport info in two chained HTTP calls. The first call posts a JSON-wrapped
 * "beforeSign" string to a signing endpoint. On success, the second call posts a parameter map
 * plus the returned "sign" to the passport info endpoint. Both requests go through the
 * FreeFlowRequest proxy. A failure at the first step, or a response with no readable sign, goes
 * straight to the caller's handler. A successful sign makes the passport call report to that
 * handler.
 */
package com.baidu.baidumaps.secure;

import com.baidu.mapframework.commonlib.network.handler.TextHttpResponseHandler;
import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.runtime.http.HttpProxy;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

public class PassportSigner {

    /**
     * When true, both methods put a fixed phone number parameter into expandParams. It is never
     * changed here, so expandParams stays empty.
     */
    private static boolean useTestPhone = false;

    /**
     * 获取 pass token 签名
     */
    private static void requestSignature(String channelId, String msgId, TextHttpResponseHandler handler) {

        String expandParams = useTestPhone ? "phoneNum=12300000000" : "";
        String msg = "";
        String openType = "1";
        String signUserId = "";

        // Builds key=value pairs joined by "&" in alphabetical key order. It uses the same six
        // values that requestPassportInfo puts into params, before the returned sign is added to
        // them.
        String beforeSign = "channelId=" + channelId
                + "&" + "expandParams=" + expandParams
                + "&" + "message=" + msg
                + "&" + "msgId=" + msgId
                + "&" + "openType=" + openType
                + "&" + "userId=" + signUserId;

        final String sendStr = String.format(" {\"beforeSign\":\"%s\"}", beforeSign);

        // Any exception thrown while creating the proxy or the request is only printed. In that
        // case the handler receives no callback at all.
        try {
            FreeFlowRequest freeFlowRequest = HttpProxy.getDefault().create(FreeFlowRequest.class);
            freeFlowRequest.requestCMPassportSign("https://ffapi.example/devorder/dsa_sign",
                    RequestBody.create(MediaType.parse("application/json; charset=utf-8"), sendStr),
                    handler);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The params map is final because the anonymous callback reads it later and adds "sign" to it.
     * So the map is only complete once the signature request succeeds.
     */
    public static void requestPassportInfo(String channelId, String msgId, final TextHttpResponseHandler handler) {
        String signUserId = "";
        String expandParams = useTestPhone ? "phoneNum=12300000000" : "";
        String msg = "";
        String openType = "1";

        final HashMap<String, String> params = new HashMap<>();
        params.put("channelId", channelId);
        params.put("msgId", msgId);
        params.put("expandParams", expandParams);
        params.put("message", msg);
        params.put("openType", openType);
        params.put("userId", signUserId);

        // The inner handler sits between the two requests. Signature failures are forwarded to the
        // caller unchanged.
        requestSignature(channelId, msgId, new TextHttpResponseHandler(Module.UNDEFINED_MODULE, ScheduleConfig.forSetupData()) {
            @Override
            public void onFailure(int statusCode, Headers headers, String responseBody, Throwable error) {
                handler.onFailure(statusCode, headers, responseBody, error);
            }

            @Override
            public void onSuccess(int statusCode, Headers headers, String responseBody) {
                try {
                    // Throws JSONException if the body is not a JSON object or has no "sign"
                    // string. The catch below reports that as a failure and skips the passport
                    // request.
                    JSONObject jsonObject = new JSONObject(responseBody);
                    String sign = jsonObject.getString("sign");
                    params.put("sign", sign);
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.onFailure(statusCode, headers, responseBody, e);
                    return;
                }

                // The caller's handler is passed straight through, so the passport response
                // reaches it without further processing.
                FreeFlowRequest freeFlowRequest = HttpProxy.getDefault().create(FreeFlowRequest.class);
                freeFlowRequest.requestCMPassport("http://wap.cmpassport.com/openapi/wabpGetUseInfo",
                        params, handler);

            }
        });
    }

}

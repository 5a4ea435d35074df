/*
 * Gets carrier passport user info in two requests. signRequest posts a JSON body whose beforeSign
 * string is built from the same fields as the parameter map. On success, requestUserInfo adds the
 * returned sign to the map and sends the map to the passport endpoint with the caller's callback.
 * A failure or an unparsable sign at the first step is passed to callback.onFailure, so the caller
 * only sees the final outcome.
 */
package com.baidu.baidumaps.secure;

import com.baidu.mapframework.commonlib.network.handler.TextHttpResponseHandler;
import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.runtime.http.HttpProxy;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;

import java.util.HashMap;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class FreeFlowSigner {

    /**
     * Picks the expandParams value in both the signed string and the parameter map, keeping the
     * two equal.
     */
    private static boolean useTestPhone = false;

    private static void signRequest(String reflushSrc, String cmccPcid, final TextHttpResponseHandler handler) {
        // Field values are inserted into the JSON text as given, with keys listed alphabetically
        // and the same values that requestUserInfo puts in its map.
        final String body =
            String.format(" {\"beforeSign\":\"channelId=%s&expandParams=%s&message=&msgId=%s&openType=1&userId=\"}",
                reflushSrc,
                (useTestPhone ? "phoneNum=13800000000" : ""), cmccPcid);
        try {
            HttpProxy.getDefault().create(FreeFlowRequest.class)
                    .requestCMPassportSign("https://ffapi.example/devorder/dsa_sign",
                            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body),
                            handler);
        } catch (Exception e) {
            // An exception here is only printed, and the handler is not invoked.
            e.printStackTrace();
        }
    }

    /**
     * channelId and msgId are passed to signRequest as well, so the signed text and the sent
     * parameters carry the same values.
     */
    public static void requestUserInfo(String channelId, String msgId, final TextHttpResponseHandler callback) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("channelId", channelId);
        params.put("msgId", msgId);
        params.put("expandParams", useTestPhone ? "phoneNum=13800000000" : "");
        params.put("message", "");
        params.put("openType", "1");
        params.put("userId", "");

        signRequest(channelId, msgId, new TextHttpResponseHandler(Module.UNDEFINED_MODULE,
                ScheduleConfig.forSetupData()) {
            @Override
            public void onSuccess(int statusCode, Headers headers, String responseString) {
                try {
                    String sign = new JSONObject(responseString).getString("sign");
                    // The sign must be in params before the second request; a response without it
                    // goes to callback.onFailure with the JSONException.
                    params.put("sign", sign);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailure(statusCode, headers, responseString, e);
                    return;
                }
                HttpProxy.getDefault().create(FreeFlowRequest.class)
                        .requestCMPassport("http://wap.cmpassport.com/openapi/wabpGetUseInfo", params, callback);
            }

            @Override
            public void onFailure(int statusCode, Headers headers, String responseString, Throwable throwable) {
                // A failed signing request is forwarded unchanged to the caller's callback.
                callback.onFailure(statusCode, headers, responseString, throwable);
            }
        });
    }
}

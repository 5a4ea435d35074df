package com.baidu.navisdk.module.ugc.report.voice;

import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.util.http.HttpURLManager;
import com.baidu.navisdk.util.http.center.BNHttpCenter;
import com.baidu.navisdk.util.http.center.BNHttpTextResponseHandler;
import com.baidu.navisdk.util.logic.BNLocationManagerProxy;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A road event said by voice (accident, danger, works…), reported at the car's place to the navigation server
 * (HttpURLManager "ugc_report"); the callback hears whether it arrived (the answer's errno 0).
 */
public class UgcVoiceReportImpl {

    public static UgcVoiceReportImpl newUgcVoiceReport() {
        return new UgcVoiceReportImpl();
    }

    /** businessTrigger and source (the page: 3 light navigation) go with the report as they are. */
    public void ugcVoiceReport(int eventType, String tag, String detail, String speechId, int businessTrigger,
                               final IUgcVoiceReportCallback callback, int source) {
        Map<String, String> params = new HashMap<>();
        params.put("tag", tag == null ? "" : tag);
        params.put("detail", detail == null ? "" : detail);
        params.put("speech_id", speechId == null ? "" : speechId);
        params.put("business_trigger", String.valueOf(businessTrigger));
        report(eventType, params, callback, source);
    }

    /** Reports the event with the given params (the details page's choices) at the car's place. */
    public void report(int eventType, Map<String, String> params, final IUgcVoiceReportCallback callback, int source) {
        params.put("type", String.valueOf(eventType));
        params.put("source", String.valueOf(source));
        LocData loc = BNLocationManagerProxy.getInstance().getNavingCurLocation();
        if (loc != null) {
            params.put("x", String.valueOf(loc.longitude));
            params.put("y", String.valueOf(loc.latitude));
        }
        BNHttpCenter.getInstance().post(HttpURLManager.getInstance().getUsedUrl("ugc_report"), params,
                answerHandler(callback), null);
    }

    /** Tells the callback (if any) whether the server's answer says errno 0. */
    public static BNHttpTextResponseHandler answerHandler(final IUgcVoiceReportCallback callback) {
        return new BNHttpTextResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String responseString) {
                boolean ok;
                try {
                    ok = new JSONObject(responseString).optInt("errno", -1) == 0;
                } catch (Exception e) {
                    ok = false;
                }
                if (callback == null) {
                    return;
                }
                if (ok) {
                    callback.uploadComplete();
                } else {
                    callback.uploadFailed();
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString, Throwable error) {
                if (callback != null) {
                    callback.uploadFailed();
                }
            }
        };
    }
}

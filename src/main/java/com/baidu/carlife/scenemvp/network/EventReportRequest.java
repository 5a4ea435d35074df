/*
 * Sends an event report to the recommendation event endpoint, using BaseRequest's signing, and
 * forwards non-empty results to one registered Callback2. A caller sets the callback and then
 * calls execute with a Bundle; the HTTP layer later calls onSuccess or onError on this object. The
 * nested enums list event names grouped by their source.
 */
package com.baidu.carlife.scenemvp.network;

import android.os.Bundle;

import com.baidu.carlife.core.LogUtil2;

import java.util.Map;

public class EventReportRequest extends BaseRequest {
    private static final String TAG = EventReportRequest.class.getSimpleName();

    private Callback2 callback;

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    @Override
    public void execute(Bundle bundle) {
        // With a callback set, an empty or null bundle is reported as a failure and not sent.
        // Without a callback, the bundle still reaches the base class, which sends nothing when
        // the converted map is empty or null.
        if (bundle == null || bundle.size() == 0) {
            if (callback != null) {
                callback.onFailure("no params to execute");
                return;
            }
        }
        super.execute(bundle);
        if (bundle != null) {
            // This is logged after the request has already been handed to the HTTP client.
            LogUtil2.debug(TAG, bundle.toString());
        }
    }

    @Override
    public String getUrl() {
        return "https://vehicle.example/recom/event";
    }

    @Override
    public void onCookies(Map<String, String> map) {

    }

    @Override
    public void onError(String code, String errMsg) {
        LogUtil2.debug(TAG, errMsg);
        // A null or empty error message produces no callback at all, so the caller never hears of
        // that failure.
        if (errMsg != null && !errMsg.isEmpty()) {
            if (callback != null) {
                callback.onFailure(errMsg);
            }
        }
    }

    @Override
    public void onSuccess(int statusCode, String responseString) {
        LogUtil2.debug(TAG, responseString);
        // Likewise, an empty body is dropped silently rather than reported as a failure.
        if (responseString != null && !responseString.isEmpty()) {
            if (callback != null) {
                callback.onSuccess(responseString);
            }
        }
    }

    public interface Callback2 {
        void onFailure(String errMsg);
        void onSuccess(String responseString);
    }

    public enum EVENTREPORT {
        STATUS
    }

    public enum EVENTTIMER {
        DEFAULT
    }

    public enum EVENTMULTIMODE {
        YAWN
    }

    public enum EVENTHARDKEY {
        DEFAULT
    }

    public enum EVENTVOICE {
        DEFAULT
    }

    public enum EVENTSCREEN {
        DEFAULT
    }

    public enum EVENTDRIVE {
        SHIFT
    }

    public enum EVENTRECOM {
        START
    }

    public enum EVENTMUSIC {
        START, PAUSE, STOP, NEXT, PREV
    }

    public enum EVENTNAVI {
        START, CHANGE, ARRIVAL, CANCEL, HISTORY
    }

    public enum EVENTSYSTEM {
        LAUNCHED, RETURN, BACKGROUND
    }

}

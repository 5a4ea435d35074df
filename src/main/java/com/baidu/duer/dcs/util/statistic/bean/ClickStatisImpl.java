/*
 * Starts a click statistics flow and reuses the flow and data fields and the milestone setters of
 * SpeedStatisImpl. addNewStatisticsClick opens a flow under the click type and records the request
 * start and the screen click with its type and value. It also prepares the content data that
 * reportDCS attaches when the flow ends.
 */
package com.baidu.duer.dcs.util.statistic.bean;

import com.baidu.duer.dcs.ces.CES;
import com.baidu.duer.dcs.ces.event.ContentData;
import com.baidu.duer.dcs.util.util.DcsGlobalConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class ClickStatisImpl extends SpeedStatisImpl {
    private static final String STATISTICS_TYPE_CLICK = "4002";


    public void addNewStatisticsClick(String messageId, String mEventFlag, String eventType, String eventValue) {
        // Replaces any earlier flow. When CES returns null the method stops, and every inherited
        // setter then does nothing.
        flow = CES.beginFlow(STATISTICS_TYPE_CLICK);
        if (flow == null) {
            return;
        }
        flow.addEvent("request_start_t");
        data = new ContentData();
        data.mBusinessFrom = DcsGlobalConfig.sLinkType;
        // The event value is fixed here instead of coming from a user-interaction argument, and no
        // event type is set.
        data.mEventValue = "2";
        data.mEventFlag = mEventFlag;
        JSONObject messageIdObject = new JSONObject();
        try {
            messageIdObject.put("message_id", messageId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        data.mExtension = messageIdObject;
        JSONObject screenClickTimeObject = new JSONObject();
        try {
            screenClickTimeObject.put("event_value", eventValue);
            screenClickTimeObject.put("event_type", eventType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        flow.addEvent("screen_click_t", screenClickTimeObject.toString());
    }

}

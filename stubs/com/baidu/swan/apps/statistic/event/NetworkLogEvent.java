// Stand-in for the mini-app runtime's logged event (the runtime is not here): its source, type, page,
// value and app as JSON, with what a subclass put in eventJson.
package com.baidu.swan.apps.statistic.event;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkLogEvent {
    public String mFrom;
    public String mType;
    public String mPage;
    public String mSource;
    public String mValue;
    public String mAppId;
    protected JSONObject eventJson;

    public JSONObject toJSONObject() {
        JSONObject json = eventJson == null ? new JSONObject() : eventJson;
        try {
            json.putOpt("from", mFrom);
            json.putOpt("type", mType);
            json.putOpt("page", mPage);
            json.putOpt("source", mSource);
            json.putOpt("value", mValue);
            json.putOpt("appid", mAppId);
        } catch (JSONException e) {
            // keys are never null
        }
        return json;
    }
}

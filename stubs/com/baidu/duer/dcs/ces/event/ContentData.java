// Stand-in for the DuerOS SDK's CES event content (the maker's SDK, not served): its fields as JSON.
package com.baidu.duer.dcs.ces.event;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentData {
    public String mBusinessFrom;
    public String mEventType;
    public String mEventValue;
    public String mEventFlag;
    public JSONObject mDescription;
    public String mErrorType;
    public JSONObject mExtension;

    public String toJsonString() {
        JSONObject o = new JSONObject();
        try {
            o.put("from", mBusinessFrom);
            o.put("type", mEventType);
            o.put("value", mEventValue);
            o.put("flag", mEventFlag);
            o.put("description", mDescription);
            o.put("error_type", mErrorType);
            o.put("extension", mExtension);
        } catch (JSONException e) {
            // keys are fixed strings
        }
        return o.toString();
    }
}

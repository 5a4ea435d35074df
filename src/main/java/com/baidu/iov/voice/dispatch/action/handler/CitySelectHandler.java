/*
 * Handles the "city_select" voice action for a registered view. onRegistered queues a pending
 * resource of type iov_city_select and reports the view name as the one spoken phrase. When that
 * action is later dispatched, processData builds a JSON reply with the view's id, type, name and
 * the recognized loc_city, and passes it to performCallback. voiceEngine, performCallback and TAG
 * come from AbstractDispatcher, and this handler keeps no state of its own. reportCityList sends
 * the same event type with a list of phrases that the caller supplies.
 */
package com.baidu.iov.voice.dispatch.action.handler;

import android.text.TextUtils;

import com.baidu.iov.aiapp.adapter.voice.model.ResourceInfo;
import com.baidu.iov.aiapps.common.util.DuerLog;
import com.baidu.iov.voice.VoiceEventSender;
import com.baidu.iov.voice.data.VSLData;
import com.baidu.iov.voice.dispatch.handler.AbstractDispatcher;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CitySelectHandler extends AbstractDispatcher {
    /**
     * Event type used for the pending resource and for every reported event; it differs from the
     * dispatcher key returned by getAction.
     */
    public final String citySelectAction = "iov_city_select";

    public CitySelectHandler(VoiceEventSender eventSender) {
        super(eventSender);
    }

    @Override
    public String getAction() {
        return "city_select";
    }

    @Override
    protected void processData(VSLData data, JSONObject params) {
        if(data == null) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            String locCity = "";
            // loc_city comes from the nested "params" object; when either is missing, locCity
            // stays an empty string and is still written into the reply.
            JSONObject jsonParams = params.optJSONObject("params");
            if(jsonParams!=null){
                locCity = jsonParams.optString("loc_city");
            }
            jsonObject.put("id", data.id);
            jsonObject.put("type", data.type);
            // The "data" sub-object is attached only when the view payload exists, so a receiver
            // may get just id and type.
            if(data.data != null) {
                JSONObject jsonData = new JSONObject();
                jsonData.put("name", data.data.name);
                jsonData.put("locCity", locCity);
                jsonObject.put("data", jsonData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Called even after a JSONException, so the callback can receive a partly filled object.
        performCallback(data, jsonObject);
    }

    @Override
    protected void onRegistered(VSLData data) {
        // The payload is required here because its name is both the spoken phrase and params.name.
        if(data == null || data.data == null){
            return;
        }

        ResourceInfo resourceInfo = new ResourceInfo();
        resourceInfo.autoListen = data.autoListen;
        resourceInfo.type = citySelectAction;
        resourceInfo.url = data.id;
        resourceInfo.resourceID = data.resourceID;
        voiceEngine.addPendingEvent(resourceInfo);

        // For example, name "Beijing" with type "city" gives action ["Beijing"] and params {name:
        // "Beijing", type: "city"} under iov_city_select.
        reportCitySelection(new String[]{data.data.name}, data.id, data.data.name, data.data.type, data.autoListen);
    }

    @Override
    protected void onUnregistered(VSLData data) {

    }

    /**
     * Unlike reportCitySelection, name is put even when empty and type is never sent; strsList is
     * iterated directly, so it must be non-null.
     */
    public void reportCityList(List<String> strsList, String name, String id, boolean autoListen) {
        JSONArray action = new JSONArray();
        for(String str : strsList){
            action.put(str);
        }

        JSONObject params = new JSONObject();
        try {
            params.put("name", name);
        } catch (JSONException e) {
            DuerLog.error(TAG, e.getMessage());
        }
        voiceEngine.addEvent(action, citySelectAction, params, id, autoListen);
    }

    public void reportCitySelection(String[] strsList, String id, String name, String type, boolean autoListen){
        JSONArray action = new JSONArray();
        for(String str : strsList){
            action.put(str);
        }

        JSONObject params = new JSONObject();
        try {
            // An empty or null name or type is left out of params instead of being sent as an
            // empty value.
            if(!TextUtils.isEmpty(name)) {
                params.put("name", name);
            }
            if(!TextUtils.isEmpty(type)){
                params.put("type", type);
            }
        } catch (JSONException e) {
            DuerLog.error(TAG, e.getMessage());
        }
        voiceEngine.addEvent(action, citySelectAction, params, id, autoListen);
    }
}

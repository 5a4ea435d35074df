/*
 * Handles iov_default, which is both this handler's dispatcher key and its event type.
 * Registration adds the view id under that key through voiceEngine.add, with no phrases or params.
 * A dispatched action does not call back to the view; instead it speaks a fixed Chinese reply
 * through the voice service from ServiceProvider. The report methods send events directly:
 * reportDefaultList sends the given phrases under the "button" type, and reportDefault sends an
 * iov_default event with no phrases or params.
 */
package com.baidu.iov.voice.dispatch.action.handler;

import android.text.TextUtils;

import com.baidu.iov.aiapp.adapter.ServiceProvider;
import com.baidu.iov.aiapps.common.util.DuerLog;
import com.baidu.iov.voice.VoiceEventSender;
import com.baidu.iov.voice.data.VSLData;
import com.baidu.iov.voice.dispatch.handler.AbstractDispatcher;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DefaultHandler extends AbstractDispatcher {

    private final String defaultAction = "iov_default";

    public DefaultHandler(VoiceEventSender eventSender) {
        super(eventSender);
    }

    @Override
    public String getAction() {
        return defaultAction;
    }

    @Override
    protected void processData(VSLData data, JSONObject params) {
        // Neither data nor params is read; the reply text is fixed and passed with false as the
        // second argument to speak.
        ServiceProvider.provideVoice().speak("抱歉，没那么多", false);
    }

    @Override
    protected void onRegistered(VSLData data) {
        // data is dereferenced without a null check, so callers must pass a non-null view.
        voiceEngine.add(null, getAction(), null, data.id);
    }

    @Override
    protected void onUnregistered(VSLData data) {

    }

    /**
     * A null list gives an empty action array, while name is always put into params.
     */
    public void reportDefaultList(List<String> strsList, String name, String id, boolean autoListen) {
        JSONArray action = new JSONArray();
        if(strsList != null) {
            for(String str : strsList){
                action.put(str);
            }
        }

        JSONObject params = new JSONObject();
        try {
            params.put("name", name);
        } catch (JSONException e) {
            DuerLog.error(TAG, e.getMessage());
        }
        // The event type here is "button", not defaultAction.
        voiceEngine.addEvent(action, "button", params, id, autoListen);
    }

    public void reportDefaultName(String name, String id, boolean autoListen) {
        String[] arrays = new String[1];
        if(!TextUtils.isEmpty(name)){
            arrays[0] = name;
        }else {
            arrays = null;
        }
        reportDefault(arrays, id, autoListen);
    }

    public void reportDefault(String[] arrays, String id, boolean autoListen){
        voiceEngine.addEvent(null, defaultAction, null, id, autoListen);
    }
}

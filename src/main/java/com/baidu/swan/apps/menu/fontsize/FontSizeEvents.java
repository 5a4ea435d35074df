/*
 * Announces a text-size-adjust change to the rest of the app in two ways. sendLevelEvent sends a
 * JSON object holding type and level to one slave through LifecycleManager. dispatchLevelEvent
 * wraps the numeric level as a string in an EventMessage named text-size-adjust and dispatches it
 * through LifecycleManager.
 */
package com.baidu.swan.apps.menu.fontsize;

import android.util.Log;

import com.baidu.swan.apps.console.log.SwanLogger;
import com.baidu.swan.apps.event.message.EventData;
import com.baidu.swan.apps.event.message.EventMessage;
import com.baidu.swan.apps.lifecycle.LifecycleManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends text size adjust events.
 */
public class FontSizeEvents {
    public static final String TEXT_SIZE_ADJUST = "text-size-adjust";
    private static final String KEY_TYPE = "type";
    private static final String KEY_LEVEL = "level";

    public static void sendLevelEvent(String slaveId, String level) {
        EventData<JSONObject> eventData = new EventData<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(KEY_TYPE, TEXT_SIZE_ADJUST);
            jsonObject.put(KEY_LEVEL, level);
        } catch (JSONException e) {
            SwanLogger.print(Log.getStackTraceString(e));
        }
        eventData.mData = jsonObject;
        LifecycleManager.getInstance().sendMessage(slaveId, eventData);
    }

    public static void dispatchLevelEvent(Integer level) {
        Map<String, String> map = new HashMap<>();
        // String.valueOf on a null Integer yields the text "null", so a null level is sent rather
        // than rejected.
        map.put(KEY_LEVEL, String.valueOf(level));
        EventMessage apiMessage = new EventMessage(TEXT_SIZE_ADJUST, map);
        LifecycleManager.getInstance().dispatchMessage(apiMessage);
    }
}

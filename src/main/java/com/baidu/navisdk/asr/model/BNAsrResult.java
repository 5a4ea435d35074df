package com.baidu.navisdk.asr.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One voice request as the navigation pages read it: the instruction's slots, parsed from the JSON the voice
 * host hands over (one flat object; keys in the snake_case the maps voice result uses). A missing text slot
 * stays null, a missing number 0, a missing index / event type -1 (nothing chosen / no type).
 */
public class BNAsrResult {
    public String speechid;
    public String rawText;
    public String order;
    public String intention;
    public String confirmTag;
    public int needConfirm;
    public int index = -1;
    public int position;
    public String type;
    public List<String> detail;
    public int isNearest;
    public String destination;
    public int destinationRepeat;
    public String state;
    public String change;
    public String centre;
    public int value;
    public String ttsTips;
    public String zoom;
    public int eventType = -1;
    public String eventTag;
    public String eventDetail;
    public int prefer;
    public List<String> goRoads;
    public List<String> avoidRoads;

    public static BNAsrResult createFromJSON(String json) {
        BNAsrResult result = new BNAsrResult();
        if (json == null) {
            return result;
        }
        JSONObject jo;
        try {
            jo = new JSONObject(json);
        } catch (JSONException e) {
            return result;
        }
        result.speechid = jo.optString("speechid", null);
        result.rawText = jo.optString("raw_text", null);
        result.order = jo.optString("order", null);
        result.intention = jo.optString("intention", null);
        result.confirmTag = jo.optString("confirm_tag", null);
        result.needConfirm = jo.optInt("need_confirm");
        result.index = jo.optInt("index", -1);
        result.position = jo.optInt("position");
        result.type = jo.optString("type", null);
        result.detail = strings(jo.optJSONArray("detail"));
        result.isNearest = jo.optInt("is_nearest");
        result.destination = jo.optString("destination", null);
        result.destinationRepeat = jo.optInt("destination_repeat");
        result.state = jo.optString("state", null);
        result.change = jo.optString("change", null);
        result.centre = jo.optString("centre", null);
        result.value = jo.optInt("value");
        result.ttsTips = jo.optString("tts_tips", null);
        result.zoom = jo.optString("zoom", null);
        result.eventType = jo.optInt("event_type", -1);
        result.eventTag = jo.optString("event_tag", null);
        result.eventDetail = jo.optString("event_detail", null);
        result.prefer = jo.optInt("prefer");
        result.goRoads = strings(jo.optJSONArray("go_road"));
        result.avoidRoads = strings(jo.optJSONArray("avoid_road"));
        return result;
    }

    /** The array's entries as texts; null when the array is missing or empty. */
    private static List<String> strings(JSONArray array) {
        if (array == null || array.length() == 0) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }
}

/*
 * Reads the string at other.direction into range.key. The four constants name the expected values,
 * but the parsed value is not checked against them. If "other" or "direction" is missing, the
 * exception is printed and a VslInfo with an empty Range is returned.
 */
package com.baidu.iov.voice.dispatch.parsers;

import com.baidu.iov.voice.data.VSLData;
import com.baidu.iov.voice.data.VslInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 方向
 */
public abstract class DirectionResultParser extends BaseResultParser {

    public static final String DIRECTION_LEFT = "left";
    public static final String DIRECTION_RIGHT = "right";
    public static final String DIRECTION_UP = "up";
    public static final String DIRECTION_DOWN = "down";

    @Override
    protected VslInfo parseResult(VSLData vslData, JSONObject jsonObject) {
        VslInfo vslInfo = new VslInfo();
        vslInfo.range = new VslInfo.Range();

        try {
            JSONObject jsonObjectOther = jsonObject.getJSONObject("other");
            String direction = jsonObjectOther.getString("direction");
            vslInfo.range.key = direction;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return vslInfo;
    }
}

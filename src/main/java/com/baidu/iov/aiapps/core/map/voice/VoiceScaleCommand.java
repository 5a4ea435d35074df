/*
 * Base voice-command parser that turns a recognition result into a VslInfo: id and type come from
 * the VSLData, and the "other" object supplies the "scale" key and integer "value". Subclasses
 * provide the command data and handle the parsed info.
 */
package com.baidu.iov.aiapps.core.map.voice;

import com.baidu.iov.voice.data.VSLData;
import com.baidu.iov.voice.data.VslInfo;
import com.baidu.iov.voice.dispatch.parsers.BaseResultParser;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class VoiceScaleCommand extends BaseResultParser {
    @Override
    protected VslInfo parseResult(VSLData data, JSONObject jsonObject) {
        VslInfo slInfo = new VslInfo();
        if (data != null) {
            slInfo.id = data.id;
            slInfo.type = data.type;
        }
        try {
            // Without an "other" object the JSONException is caught and valueInfo stays unset,
            // which VoiceScaleController's handleResult ignores.
            JSONObject object = jsonObject.getJSONObject("other");
            VslInfo.ValueInfo valueInfo = new VslInfo.ValueInfo();
            valueInfo.key = object.optString("scale");
            valueInfo.value = object.optInt("value");
            slInfo.valueInfo = valueInfo;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return slInfo;
    }
}

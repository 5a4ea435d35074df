/*
 * Event that delivers a voice recognition result to a page, tagged with the id of the target
 * slave.
 */
package com.baidu.swan.voice;

import androidx.annotation.NonNull;

import com.baidu.swan.apps.event.JsEventUtils;
import com.baidu.swan.apps.event.message.EventMessage;

import org.json.JSONObject;

/**
 * 回调小程序页面白盒语音识别结果
 */

public class RecognizeEvent extends EventMessage {

    private String slaveID;
    private JSONObject mData;

    public RecognizeEvent(@NonNull String tag, String slaveID, JSONObject data) {
        super(tag);
        this.mData = data;
        this.slaveID = slaveID;
    }

    @Override
    public String toJsCode(String eventTag) {
        // Two fields are joined under the same event tag: "slaveid" holding slaveID and
        // "voicedata" holding the JSON result.
        return JsEventUtils.stringField(eventTag, "slaveid", slaveID) + JsEventUtils.jsonField(eventTag,
                "voicedata", mData);
    }
}

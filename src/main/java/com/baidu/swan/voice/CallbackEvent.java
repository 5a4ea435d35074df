/*
 * Event that delivers a voice result to a mini app page; toJsCode puts the stored JSON into a
 * "voicedata" field under the event tag.
 */
package com.baidu.swan.voice;

import androidx.annotation.NonNull;

import com.baidu.swan.apps.event.JsEventUtils;
import com.baidu.swan.apps.event.message.EventMessage;

import org.json.JSONObject;

/**
 * 回调小程序页面白盒语音识别结果
 */
public class CallbackEvent extends EventMessage {

    private JSONObject mData;

    public CallbackEvent(@NonNull String tag, @NonNull JSONObject data) {
        super(tag);
        this.mData = data;
    }

    @Override
    public String toJsCode(String eventTag) {
        return "" +  JsEventUtils.jsonField(eventTag, "voicedata",
                mData);
    }
}

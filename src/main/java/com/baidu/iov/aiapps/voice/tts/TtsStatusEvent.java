/*
 * Event message that carries a TTS status string to mini-program JavaScript under the field name
 * ttsStatus.
 */
package com.baidu.iov.aiapps.voice.tts;

import androidx.annotation.NonNull;

import com.baidu.swan.apps.event.JsEventUtils;
import com.baidu.swan.apps.event.message.EventMessage;

/**
 * 携带tts状态的事件
 */
public class TtsStatusEvent extends EventMessage {
    private String status;

    public TtsStatusEvent(@NonNull String eventName, String status) {
        super(eventName);
        this.status = status;
    }

    @Override
    public String toJsCode(String callbackId) {
        // Concatenating with "" turns a null result from stringField into the string "null".
        return "" + JsEventUtils.stringField(callbackId, "ttsStatus", status);
    }
}

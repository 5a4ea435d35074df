/*
 * Contract through which VoiceManager hands raw commands and listener events, each with a JSON
 * result, to a pluggable handler.
 */
package com.baidu.iov.voice;

import com.baidu.iov.voice.data.VoiceListener;

import org.json.JSONObject;

public interface VoiceCommandHandler {
    void handleCommand(String cmd, JSONObject jsonResult);

    void handleListenerEvent(VoiceListener voiceListener, JSONObject jsonResult);
}

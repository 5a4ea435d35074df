/*
 * Callback taking a VSLData, passed as slaveID, and a JSON object.
 */
package com.baidu.iov.voice.dispatch;

import androidx.annotation.Keep;

import com.baidu.iov.voice.data.VSLData;

import org.json.JSONObject;

@Keep
public interface VoiceCmdListener {
    void onVoice(VSLData slaveID, JSONObject data);
}

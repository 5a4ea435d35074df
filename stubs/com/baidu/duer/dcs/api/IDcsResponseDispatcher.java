package com.baidu.duer.dcs.api;

import com.baidu.duer.dcs.util.dispatcher.AudioData;
import com.baidu.duer.dcs.util.message.DcsResponseBody;

/**
 * Stand-in for the DuerOS SDK's receiver of what the cloud link parsed: directives, audio, failures
 * and attachments.
 */
public interface IDcsResponseDispatcher {
    void onResponseBody(DcsResponseBody dcsResponseBody);

    void onAudioData(AudioData audioData);

    void onParseFailed(String message);

    void onAttachment(String key, String value);
}

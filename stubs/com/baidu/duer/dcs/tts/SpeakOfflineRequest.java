// Stand-in for the DuerOS SDK's offline speech request (the maker's native TTS engine, not served): with no local
// engine every text fails at once to the decode listener.
package com.baidu.duer.dcs.tts;

import com.baidu.duer.dcs.util.framework.DcsResponseDispatcher;

public class SpeakOfflineRequest {
    private final TtsToSpeakDirectiveData ttsData;
    private final DcsResponseDispatcher dispatcher;
    private final TtsToSpeakDirectiveData.IDecodeListener listener;

    public SpeakOfflineRequest(TtsToSpeakDirectiveData ttsData, DcsResponseDispatcher dispatcher,
                               TtsToSpeakDirectiveData.IDecodeListener listener) {
        this.ttsData = ttsData;
        this.dispatcher = dispatcher;
        this.listener = listener;
    }

    public void speakOfflineQuery(String text, boolean interrupt) {
        if (listener != null) {
            listener.onDecodeError("no local TTS engine");
        }
    }

    public void stop() {
        ttsData.stop();
    }

    public void release() {
        ttsData.release();
    }
}

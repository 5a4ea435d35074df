// Stand-in for the DuerOS SDK's local TTS-to-speech bridge (the maker's native TTS engine, not served): with no engine
// there is nothing to synthesise, stop or release.
package com.baidu.duer.dcs.tts;

public class TtsToSpeakDirectiveData {
    public interface IDecodeListener {
        void onDecodeFinish();

        void onDecodeError(String message);
    }

    private final TtsWrapper ttsWrapper;

    public TtsToSpeakDirectiveData(TtsWrapper ttsWrapper) {
        this.ttsWrapper = ttsWrapper;
    }

    public void stop() {
    }

    public void release() {
    }
}

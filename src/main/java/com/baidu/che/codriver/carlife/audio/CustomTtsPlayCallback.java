package com.baidu.che.codriver.carlife.audio;

/**
 * A speech callback that hears only what it overrides.
 */
public abstract class CustomTtsPlayCallback implements ITtsTool.TtsPlayCallback {
    @Override
    public void onSpeechStart() {
    }

    @Override
    public void onSpeechProgressChanged(String utteranceId, int progress) {
    }

    @Override
    public void onSpeechFinish() {
    }

    @Override
    public void onSynthesizeDataArrived(String utteranceId, byte[] data, int sampleRate, int audioFormat) {
    }

    @Override
    public void onError(int ttsError, String description) {
    }
}

/*
 * Adapts speech-engine listener events to an ITtsTool.TtsPlayCallback. Each override first runs
 * the CustomSpeechListener behaviour through super. If a callback was given, it then forwards
 * speech start, speech finish, error, progress and synthesized-audio events. Synthesis start,
 * synthesis finish and setConversationTryAgainVr only call super and reach no callback. A null
 * callback is allowed and leaves only the inherited behaviour.
 */
package com.baidu.galdera.dcs.audio.speech;

import com.baidu.che.codriver.carlife.audio.ITtsTool;
import com.baidu.che.codriver.tts.CustomSpeechListener;
import com.baidu.tts.client.SpeechError;

public class TtsPlayListener extends CustomSpeechListener {

    private ITtsTool.TtsPlayCallback ttsPlayCallback;

    public TtsPlayListener(ITtsTool.TtsPlayCallback ttsPlayCallback) {
        this.ttsPlayCallback = ttsPlayCallback;
    }


    @Override
    public void onSpeechStart(String utteranceId) {
        super.onSpeechStart(utteranceId);
        if (ttsPlayCallback != null) {
            ttsPlayCallback.onSpeechStart();
        }
    }

    @Override
    public void onSpeechFinish(String utteranceId) {
        super.onSpeechFinish(utteranceId);
        if (ttsPlayCallback != null) {
            ttsPlayCallback.onSpeechFinish();
        }
    }

    @Override
    public void onError(String utteranceId, SpeechError error) {
        super.onError(utteranceId, error);
        if (ttsPlayCallback != null) {
            // The SpeechError is split into its code and description, and the utterance id is not
            // passed on.
            ttsPlayCallback.onError(error.code, error.description);
        }
    }

    @Override
    public void onSynthesizeStart(String utteranceId) {
        super.onSynthesizeStart(utteranceId);

    }

    @Override
    public void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int progress, int engineType) {
        super.onSynthesizeDataArrived(utteranceId, audioData, progress, engineType);
        if (ttsPlayCallback != null) {
            // Audio bytes, progress and engine type are passed through as received, together with
            // the utterance id.
            ttsPlayCallback.onSynthesizeDataArrived(utteranceId, audioData, progress, engineType);
        }

    }

    @Override
    public void onSynthesizeFinish(String utteranceId) {
        super.onSynthesizeFinish(utteranceId);
    }

    @Override
    public void onSpeechProgressChanged(String utteranceId, int progress) {
        super.onSpeechProgressChanged(utteranceId, progress);
        if (ttsPlayCallback != null) {
            ttsPlayCallback.onSpeechProgressChanged(utteranceId, progress);
        }
    }

    @Override
    public void setConversationTryAgainVr() {
        super.setConversationTryAgainVr();
    }
}

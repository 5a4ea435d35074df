/*
 * Listener for a speech session: recognized text, NLU results, volume, tips and errors, plus
 * speech start, end, cancel and finish.
 */
package com.baidu.che.codriver.vr;

import com.baidu.che.codriver.protocol.data.nlp.NLPResponseData;

public interface NlpListener {
    void onNluResult(NLPResponseData nlpResult);

    void onVolumeChanged(int volume);

    void onRecognized(String text);

    void onRecognizeError(String error);

    void onTip(String message);

    void onShow(String message);

    void onSpeechStart();

    void onSpeechEnd();

    void onCancel();

    void onFinish();
}

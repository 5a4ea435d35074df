/*
 * Declares the callback that passes a greeting's TTS text and its query on to a receiver.
 */
package com.baidu.galdera.thirdpart.push;

public class PushCallbacks {

    public interface TtsQueryCallback {
        void submitTtsQuery(final String tts, final String query);
    }

}

/*
 * Static wrappers that route speaking, the speech listener and stopping through the shared
 * VoicePromptManager instance.
 */
package com.baidu.carlife.wechat.speech;

import com.baidu.baidunavis.behaviour.TtsPauseListener;
import com.baidu.galdera.playback.VoicePromptManager;

public class TtsHelper {

    /**
     * Callers treat a negative result as a failure to start speaking.
     */
    public static int speakText(String text) {
        return VoicePromptManager.getInstance().speak(text, 1);
    }

    public static void setTtsListener(TtsPauseListener ttsListener) {
        VoicePromptManager.getInstance().setTtsListener(ttsListener);
    }

    public static void stopTTS() {
        VoicePromptManager.getInstance().stopTTS();
    }
}

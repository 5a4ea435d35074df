package com.baidu.galdera.playback;

import android.text.TextUtils;

import com.baidu.baidunavis.behaviour.NavEngine;
import com.baidu.baidunavis.behaviour.TtsDataListener;
import com.baidu.baidunavis.behaviour.TtsErrorListener;
import com.baidu.baidunavis.behaviour.TtsPauseListener;
import com.baidu.baidunavis.behaviour.TtsProgressListener;
import com.baidu.galdera.tts.TtsManager;

/**
 * The name the app's callers use for the spoken prompts; each call is TtsManager's. `type` is the
 * prompt's priority; 0 when handed on, -1 when not.
 */
public class VoicePromptManager {

    private static final VoicePromptManager INSTANCE = new VoicePromptManager();

    public static VoicePromptManager getInstance() {
        return INSTANCE;
    }

    /** The assistant's speech. */
    public int speak(String text, int type) {
        return TtsManager.getInstance().speakTtsText(text, type);
    }

    public int speakText(String text, int type) {
        return speak(text, type);
    }

    public int playTTSText(String text, int type) {
        return TtsManager.getInstance().playTtsText(text, type);
    }

    public int playTTS(String text, int type) {
        return playTTSText(text, type);
    }

    public int play(String text, int type) {
        return playTTSText(text, type);
    }

    public int playPrompt(String text, int type) {
        return playTTSText(text, type);
    }

    /** A prompt for the connected head unit is dropped while it is not ready for one. */
    public int playConnectedTTS(String text, int type) {
        TtsManager.Condition checker = NavEngine.getInstance().getChecker();
        if (TextUtils.isEmpty(text) || (checker != null && !checker.isEnabled())) {
            return -1;
        }
        return playTTSText(text, type);
    }

    public void stopTTS() {
        TtsManager.getInstance().stop();
    }

    public void setNaviMuteState(boolean mute) {
        TtsManager.getInstance().setMuted(mute);
    }

    public void setTtsProgressListener(TtsProgressListener listener) {
        TtsManager.getInstance().setNavListener(listener);
    }

    public void setTtsErrorListener(TtsErrorListener listener) {
        TtsManager.getInstance().setNavListener(listener);
    }

    /** A listener told when a prompt starts, ends, or is cut off (onPause, then onStop). */
    public void setTtsListener(TtsPauseListener listener) {
        TtsManager.getInstance().setNavListener(listener);
    }

    public void setSource(TtsDataListener source) {
        TtsManager.getInstance().setNavListener(source);
    }

    public void setReadyChecker(TtsManager.Condition checker) {
        TtsManager.getInstance().setChecker(checker);
    }

    /** Whether the assistant's voice is using the head unit's audio now (set by the TTS handler). */
    public void setVoiceState(boolean state) {
        TtsManager.getInstance().setAudioFocus(state);
    }

    public boolean getVoiceState() {
        return TtsManager.getInstance().hasAudioFocus();
    }
}

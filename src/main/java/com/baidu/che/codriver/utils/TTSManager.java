package com.baidu.che.codriver.utils;

import com.baidu.che.codriver.tts.CustomSpeechListener;
import com.baidu.che.codriver.tts.TTSConstants;
import com.baidu.duer.dcs.api.IResponseListener;

/**
 * The co-driver's speech output: speak, pause/resume/stop, the speaker (voice) and its volume and
 * speed.
 */
public interface TTSManager {
    void speak(String text);

    void speak(String text, CustomSpeechListener listener);

    void resume();

    void pause();

    void stop();

    void switchSpeaker(TTSConstants.SpeechType speaker, IResponseListener listener);

    void switchSpeaker(TTSConstants.SpeechType speaker);

    void notifySpeakerChange(TTSConstants.SpeechType speaker, int speed);

    void setSpeakOffline(boolean offline);

    void setStreamType(int streamType);

    void setVolume(float volume);

    void setSpeed(float speed);

    float getVolume();

    int getSpeed();

    int getSpeakerId();
}

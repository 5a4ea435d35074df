/*
 * Single callback reporting whether a voice data switch succeeded.
 */
package com.baidu.baidunavis.behaviour;

public interface TtsVoiceSwitchListener {
    void onTTSVoiceDataSwitched(boolean isSuccess);
}

package com.baidu.navisdk.util.common;

import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.comapi.tts.TTSPlayerControl;

/** The navigation's audio: the saved voice mode (2 = mute) is applied to the voice output once the engine is up. */
public class AudioUtils {
    public static void init() {
        TTSPlayerControl.setNaviMuteState(BNSettingManager.getVoiceMode() == 2);
    }
}

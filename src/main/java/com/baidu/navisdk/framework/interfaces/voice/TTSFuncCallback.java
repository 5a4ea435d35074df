package com.baidu.navisdk.framework.interfaces.voice;

import com.baidu.navisdk.module.voice.VoiceSwitchData;

/**
 * Host-side voice hooks. isCanSwitchVoice and isGlobalVoiceExist only query, while the other three
 * act on a VoiceSwitchData.
 */
public interface TTSFuncCallback {

    /**
     * 切换语音
     * @param voiceSwitchData 语音数据
     * @return
     */
    boolean onVoiceDataSwitch(VoiceSwitchData voiceSwitchData);

    /**
     * 主站是否能够切换语音
     * @return
     */
    boolean isCanSwitchVoice();

    /**
     * 定制语音数据加载
     */
    boolean onLoadCustom(VoiceSwitchData voiceSwitchData);

    /**
     * 是否存在主站语音
     * @return
     */
    boolean isGlobalVoiceExist();

    /**
     * 释放定制语音资源，使用TTS播放
     * @param voiceSwitchData
     * @return
     */
    boolean onFreeCustom(VoiceSwitchData voiceSwitchData);

}

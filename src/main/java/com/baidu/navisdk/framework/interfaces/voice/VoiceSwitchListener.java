package com.baidu.navisdk.framework.interfaces.voice;

/**
 * Failure arrives through onSwitchVoiceCompleted with isSucceed false; there is no separate error
 * callback.
 */
public interface VoiceSwitchListener {
    /**
     * 开始切换
     *
     * @param voiceName 语音名称
     */
    public void onSwitchVoiceStarted(String voiceName);

    /**
     * 切换结束
     *
     * @param voiceName 语音名称
     * @param isSucceed 是否切换成功
     */
    public void onSwitchVoiceCompleted(String voiceName, boolean isSucceed);
}

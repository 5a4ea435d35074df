/*
 * Wakeup session callbacks: the same ten methods as VoiceWakeupListener, differing only in the
 * onWakeUp parameter name, and matching VoiceCallback except that onWakeUp replaces onResult.
 */
package com.baidu.galdera.logic.voice;

public interface VoiceWakeupCallback {
    /**
     * VR唤醒成功
     */
    void onWakeUp(String word);

    /**
     * VR服务初始化成功
     */
    void onVrReady();

    /**
     * VR引擎启动成功
     */
    void onVrEngineStart();

    /**
     * VR服务发生错误
     *
     * @param errorCode 错误码
     */
    void onVrError(int errorCode);

    /**
     * VR对话处理结束
     */
    void onFinish();

    /**
     * VR引擎结束识别
     */
    void onSpeechEnd();

    /**
     * VR对话开始
     */
    void onVoiceStart();


    /**
     * VR对话结束
     */
    void onVoiceStop();

    void startWakeup();

    boolean shouldHandle(boolean isFinal);
}

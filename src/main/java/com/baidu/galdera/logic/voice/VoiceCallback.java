package com.baidu.galdera.logic.voice;

/**
 * 语义回调
 */

public interface VoiceCallback {

    /**
     * Unlike the wakeup interfaces, this one also delivers recognition JSON through onResult.
     */
    void startWakeup();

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

    /**
     * 返回识别结果
     * @param json 识别结果
     * @param isFinal 是否为完整结果
     */
    void onResult(String json, boolean isFinal);

    /**
     * The return value gates handling; the flag separates partial from final results.
     */
    boolean shouldHandle(boolean isFinal);
}

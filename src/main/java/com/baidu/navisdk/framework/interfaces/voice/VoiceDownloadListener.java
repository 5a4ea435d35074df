package com.baidu.navisdk.framework.interfaces.voice;

/**
 * 语音下载状态监听
 */
public interface VoiceDownloadListener {
    /**
     * Called when an download state info change.
     *
     * @param voiceId the voice id
     * @param status  the download status
     * @param value   the current status value.
     */
    void onStatusChanged(String voiceId, int status, int value);
}

/*
 * Four callbacks: a voice state change with a visibility flag and reason code, plus three
 * start/end events.
 */
package com.baidu.galdera.core.vivo;

/**
 * Vivo 语音状态监听接口
 */

public interface VoiceStateListener {
    void onViVoiceStateChanged(boolean isShow, int reason);

    void onViStartCarMic();

    void onEndViVOMutilRound();

    void onStartViVoMutilRound();
}

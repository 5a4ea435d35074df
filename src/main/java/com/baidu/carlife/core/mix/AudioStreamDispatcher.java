/*
 * Routes audio callbacks from the mixing side to one of three per-stream singletons: type 1 goes
 * to PrimaryAudioStream, 2 to TtsAudioStream and 3 to VrAudioStream, while any other type is only
 * logged or dropped. State changes reach each stream through setState, and that is what arms it. A
 * stream acts on data only after a START state has reached it. Audio data is discarded while
 * GaldeRaSettings reports that privacy has not been agreed.
 */
package com.baidu.carlife.core.mix;

import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.mixing.AudioStateListener;

/**
 * 音频流分发
 */

public class AudioStreamDispatcher implements AudioStateListener {

    private static final String TAG = "l";
    // 启动音频流
    public static final int START = 1;
    // 停止音频流
    public static final int STOP = 0;

    private AudioStreamDispatcher() {
    }

    public static AudioStreamDispatcher getInstance() {
        return AudioStreamDispatcherHolder.INSTANCE;
    }

    @Override
    public void onAudioStateChange(int streamType, int state) {
        LogUtil2.debug(TAG, "onAudioStateChange streamType:", streamType, ", state:", state);
        // State values are not checked here; each stream acts only on START (1) or STOP (0) and
        // ignores any other value.
        switch (streamType) {
            case 1: // main stream
                PrimaryAudioStream.getInstance().setState(state);
                break;
            case 2: // tts stream
                TtsAudioStream.getInstance().setState(state);
                break;
            case 3: // vr stream
                VrAudioStream.getInstance().setState(state);
                break;
            default:
                LogUtil2.debug(TAG, "onAudioStreamReady ===default");
                break;
        }
    }

    /**
     * 音频流数据
     * @param data
     * @param streamType 音频流类型
     * @param offset
     * @param length
     * @param timestamp
     */
    @Override
    public void onAudioStreamReady(byte[] data, int streamType, int offset, int length, int timestamp) {
        // The check runs on every buffer before routing, so data that arrives without consent
        // never reaches any stream, even one already started.
        if (!GaldeRaSettings.getInstance().isPrivacyAgreed()) {
            LogUtil2.debug(TAG, "onAudioStreamReady, not agree privacy");
            return;
        }
        LogUtil2.debug(TAG, "onAudioStreamReady streamType:", streamType);
        switch (streamType) {
            case 1: // main stream
                PrimaryAudioStream.getInstance().processAudioData(data, offset, length, timestamp);
                break;
            case 2: // tts stream
                TtsAudioStream.getInstance().processAudioData(data, offset, length, timestamp);
                break;
            case 3: // vr stream
                VrAudioStream.getInstance().processAudioData(data, offset, length, timestamp);
                break;
            default:
                break;
        }
    }

    /**
     * The holder defers creating the single instance until getInstance first loads this class, and
     * JVM class initialization runs that creation once.
     */
    private static class AudioStreamDispatcherHolder {
        static final AudioStreamDispatcher INSTANCE = new AudioStreamDispatcher();
    }
}

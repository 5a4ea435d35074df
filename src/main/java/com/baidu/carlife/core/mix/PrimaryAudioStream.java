/*
 * Tracks start/stop state for stream type 1 and forwards it to VivoCarLinkManager. Every call uses
 * a fixed format of 16000 Hz, 16-bit and 2 channels, with a final argument of 0. setState must
 * receive START before processAudioData forwards any buffer; until then, and after STOP, buffers
 * are dropped.
 */
package com.baidu.carlife.core.mix;

import com.baidu.carlife.core.vivo.VivoCarLinkManager;

/**
 * 主用音频流处理
 */
public class PrimaryAudioStream {

    final int SAMPLE_RATE = 16000;// 采样率
    final int BIT_DEPTH = 16;//采样精度
    final int CHANNELS = 2;
    // 音频流播放状态
    private int currentState = -1;

    private PrimaryAudioStream() {
    }

    public static PrimaryAudioStream getInstance() {
        return PrimaryAudioStreamHolder.INSTANCE;
    }

    public void setState(int state) {
        // A repeated START calls startRecording again each time; values other than 0 or 1 leave
        // both the state and the sink untouched.
        switch (state) {
            case AudioStreamDispatcher.START: // start stream
                currentState = AudioStreamDispatcher.START;
                startRecording(SAMPLE_RATE, BIT_DEPTH, CHANNELS);
                break;
            case AudioStreamDispatcher.STOP: // stop stream
                currentState = AudioStreamDispatcher.STOP;
                stopRecording(SAMPLE_RATE, BIT_DEPTH, CHANNELS);
                break;
            default:
                break;
        }
    }

    /**
     * 处理音频流数据
     *
     * @param data
     * @param offset
     * @param length
     * @param timestamp
     */
    public void processAudioData(byte[] data, int offset, int length, int timestamp) {
        if (currentState == AudioStreamDispatcher.START) {
            VivoCarLinkManager.getInstance().sendAudioData(data, offset, length, timestamp, 0);
        }
    }

    public void startRecording(int sampleRate, int bitDepth, int channelNum) {
        VivoCarLinkManager.getInstance().onAudioStart(sampleRate, bitDepth, channelNum, 0);
    }

    public void stopRecording(int sampleRate, int bitDepth, int channelNum) {
        VivoCarLinkManager.getInstance().onAudioStop(sampleRate, bitDepth, channelNum, 0);
    }

    private static class PrimaryAudioStreamHolder {
        static final PrimaryAudioStream INSTANCE = new PrimaryAudioStream();
    }
}

/*
 * Tracks start/stop state for stream type 2 and forwards TTS audio to CommonMsgTransmit. Every
 * call uses a fixed format of 16000 Hz, 16-bit and 2 channels, with a final argument of 1, where
 * VrAudioStream passes 0 to the same calls. Buffers are forwarded only between START and STOP.
 * Whatever that state, while VideoRecorder reports audio recording, each buffer is also written to
 * the "recv-tts-mix" channel.
 */
package com.baidu.carlife.core.mix;

import com.baidu.galdera.core.common.CommonMsgTransmit;
import com.baidu.carlife.core.dump.ByteStreamChannel;
import com.baidu.galdera.core.screen.video.VideoRecorder;

/**
 * 厂商私有音频流处理-TTS
 */
public class TtsAudioStream{
    final int SAMPLE_RATE = 16000;// 采样率
    final int BIT_DEPTH = 16;//采样精度
    final int CHANNELS = 2;
    // 音频流播放状态
    private int currentState = -1;

    private TtsAudioStream() {
    }

    public static TtsAudioStream getInstance() {
        return TtsAudioStreamHolder.INSTANCE;
    }

    /**
     * A repeated START calls onVoiceTtsStart again; values other than 0 or 1 change nothing.
     */
    public void setState(int state) {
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
        if (VideoRecorder.getInstance().isAudioRecord()) {
            // write receives the whole array rather than the offset/length slice forwarded below,
            // and it runs whatever currentState is.
            ByteStreamChannel.getChannel("recv-tts-mix").write(data);
        }
        if (currentState == AudioStreamDispatcher.START) {
            CommonMsgTransmit.getInstance().onReceiveVoiceTts(data, offset, length, timestamp, 1);
        }
    }

    public void startRecording(int sampleRate, int bitDepth, int channelNum) {
        CommonMsgTransmit.getInstance().onVoiceTtsStart(sampleRate, bitDepth, channelNum, 1);
    }

    public void stopRecording(int sampleRate, int bitDepth, int channelNum) {
        CommonMsgTransmit.getInstance().onVoiceTtsEnd(sampleRate, bitDepth, channelNum, 1);
    }

    private static class TtsAudioStreamHolder {
        static final TtsAudioStream INSTANCE = new TtsAudioStream();
    }
}

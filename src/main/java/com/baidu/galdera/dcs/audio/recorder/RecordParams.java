/*
 * Fixed capture settings: microphone source, 16 kHz mono 16-bit PCM, 1024-byte reads (512 samples,
 * 32 ms) and a 65536-byte floor for the AudioRecord buffer.
 */
package com.baidu.galdera.dcs.audio.recorder;

import android.media.AudioFormat;
import android.media.MediaRecorder;

/**
 * Recording parameter
 */
class RecordParams {

    /**
     * 采样率
     */
    static final int RECORD_SAMPLE_RATE_16K = 16000;
    static final int BUFFER_BYTES = 1024;
    static final int MIN_BUFFER_BYTES = 65536;
    static final int AUDIO_SOURCE_MIC = MediaRecorder.AudioSource.MIC;
    static final int CHANNEL_CONFIG_MONO = AudioFormat.CHANNEL_IN_MONO;
    static final int ENCODING_PCM_16BIT = AudioFormat.ENCODING_PCM_16BIT;
}

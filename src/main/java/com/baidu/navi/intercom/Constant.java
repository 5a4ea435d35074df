/*
 * Audio settings of 44.1 kHz mono 16-bit PCM, plus speex sizes, where one assemble unit is 38 × 30
 * = 1140 bytes.
 */
package com.baidu.navi.intercom;

import android.media.AudioFormat;

public interface Constant {

    int SPEEX_COMPRESSION_SIZE = 38; //speex压缩后的数据
    int SPEEX_FRAME_SIZE = 160;
    int ASSEMBLE_UNIT_SIZE = SPEEX_COMPRESSION_SIZE * 30;

    int ASSEMBLE_UNIT_CNT = 30;

    int FREQUENCY = 44100;
    int CHANNEL_IN_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    int CHANNEL_OUT_CONFIG = AudioFormat.CHANNEL_OUT_MONO;
    int AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;
}

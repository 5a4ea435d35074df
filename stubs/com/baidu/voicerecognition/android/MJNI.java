// Stand-in for the voice recognizer's native BV audio codec (PCM to BV frames). The native codec
// library is not in this build, so the encoder cannot start and nothing is encoded.
package com.baidu.voicerecognition.android;

public class MJNI {
    public int bvEncoderInit() {
        return -1;
    }

    public int bvEncoderExit() {
        return 0;
    }

    public int pcm2bv(byte[] src, int srcLength, byte[] dst, int dstLength, int mode, boolean last) {
        return -1;
    }
}

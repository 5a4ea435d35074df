package com.baidu.navisdk.asr.i;

/** The recognition engine the host sets on the voice manager (no member is called in this program). */
public interface IBNAsrRecording {
}

package com.baidu.navisdk.asr.interfaces;

/** The recognition engine the host sets on the voice manager (no member is called in this program). */
public interface IBNAsrRecording {
}

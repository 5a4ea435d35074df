package com.baidu.navisdk.ui.voice.model;

/** A voice pack's download state as the voice engine fills it in. */
public class VoiceDataStatus {
    public static final int VOICE_DATA_DOWN_DOWNING = 1;
    public static final int VOICE_DATA_DOWN_END = 2;

    /** 0 unknown to the engine, or one of the constants above. */
    public int status;
    public long unTotalSize;
    public long unDwonloadSize;
}

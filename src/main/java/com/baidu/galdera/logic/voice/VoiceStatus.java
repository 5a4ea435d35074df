/*
 * Holds three groups of voice int constants: STATUS_ values 1 to 7 plus -1 for unknown, STATE_
 * values 2 to 9, and MODE_ values 1 to 4. The groups share numbers, so a value only has meaning
 * within its own group.
 */
package com.baidu.galdera.logic.voice;

/**
 * Vr状态
 */
public class VoiceStatus {

    public static final int STATUS_IDLE = 1;
    public static final int STATUS_WAKEUP = 2;
    public static final int STATUS_ASR = 3;
    public static final int STATUS_NLU = 4;
    public static final int STATUS_TTS = 5;
    public static final int STATUS_ERROR = 6;
    public static final int STATUS_CANCEL = 7;
    public static final int STATUS_UNKNOWN = -1;

    public static final int STATE_WAITING = 2;
    public static final int STATE_SPEAKING = 3;
    public static final int STATE_PARSING = 4;
    public static final int STATE_FINISHED = 5;
    public static final int STATE_TIMEOUT = 6;
    public static final int STATE_WAKEUP_DONE = 7;
    public static final int STATE_CANCELLED = 8;
    public static final int STATE_SILENT = 9;

    public static final int MODE_ASR = 1;
    /**
     * Alias of MODE_ASR, so wakeup and ASR modes cannot be told apart by value.
     */
    public static final int MODE_WAKEUP = MODE_ASR;
    public static final int MODE_NLU = 2;
    public static final int MODE_TTS = 3;
    public static final int MODE_HELP = 4;
}

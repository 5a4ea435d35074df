package com.baidu.che.codriver.vr.record;

/**
 * A source of the voice recognizer's audio: the recognizer starts and stops it and pulls the recorded frames.
 */
public interface RecordTool {
    void initRecorder();

    void startRecord();

    void endRecord();

    boolean isRecording();

    /** Fills data with the next recorded bytes; returns how many were written. */
    int record(byte[] data);
}

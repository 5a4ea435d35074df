package com.baidu.che.codriver.vr.record.outside;

import com.baidu.che.codriver.vr.record.RecordTool;

/**
 * Recording for the recognizer by a tool outside it (the car's microphone): a thread keeps asking the tool for
 * frames (the tool hands them on itself) until release() or until the tool fails (-1).
 */
public class OutsideRecordHelper {
    private static final int FRAME_SIZE = 2560;

    private volatile Thread mThread;

    public synchronized void startRecordForAsr(final RecordTool tool) {
        release();
        mThread = new Thread("OutsideRecord") {
            @Override
            public void run() {
                byte[] frame = new byte[FRAME_SIZE];
                while (mThread == this && tool.record(frame) >= 0) {
                }
            }
        };
        mThread.start();
    }

    public synchronized void release() {
        mThread = null;
    }
}

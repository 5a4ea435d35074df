/*
 * Recording interface that fills a caller-owned buffer of 5000 bytes, with length starting at 0.
 */
package com.baidu.che.codriver.sdk.manager;

import com.baidu.che.codriver.vr.record.RecordTool;

/**
 * galdera 提供录音能力接口
 */

public interface GalderaRecordTool extends RecordTool {
    public static final int RECORD_ERROR = -1;

    public void record(InputData inputData);

    public class InputData {
        public int length = 0;
        public byte[] data = new byte[5000];
    }
}

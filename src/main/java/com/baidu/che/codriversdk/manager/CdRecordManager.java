package com.baidu.che.codriversdk.manager;

import com.baidu.che.codriversdk.INoProguard;

/**
 * The recorder an app offers to the voice assistant ("record.tool" commands).
 */
public class CdRecordManager implements INoProguard {

    public interface RecordTool extends INoProguard {
        void initRecorder();

        void startRecord();

        void endRecord();
    }
}

/*
 * Relays recording commands on the "record.tool" channel to a RecordTool. Start, end and init each
 * call the matching tool method and report no result. The return value is null while no tool is
 * set and "-1" otherwise.
 */
package com.baidu.che.codriversdk.command;

import com.baidu.che.codriversdk.LogUtil;
import com.baidu.che.codriversdk.RequestManager;
import com.baidu.che.codriversdk.manager.CdRecordManager;

public class RecordCommandHandler implements RequestManager.CommandHandler {
    private static final String START_RECORD = "start_record";
    private static final String END_RECORD = "end_record";
    private static final String INIT_RECORD = "init_record";

    CdRecordManager.RecordTool recordTool;

    @Override
    public String onCommand(String cmdType, String param, String data) {
        LogUtil.d("RemoteRecordHandler", "onReceiveCommand-cmdType:"+cmdType+";param:"+param+";data:"+data);
        if (recordTool == null) {
            return null;
        }
        // data is logged but never passed to the tool. An unknown param or channel returns "-1"
        // without any tool call.
        if ("record.tool".equals(cmdType)) {
            if (START_RECORD.equals(param)) {
                recordTool.startRecord();
            } else if(END_RECORD.equals(param)){
                recordTool.endRecord();
            }else if(INIT_RECORD.equals(param)){
                recordTool.initRecorder();
            }
        }
        return "-1";
    }

    public void setRecordTool(CdRecordManager.RecordTool recordTool) {
        this.recordTool = recordTool;
    }
}

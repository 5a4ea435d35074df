package com.baidu.ubc;

/**
 * One statistics flow of an upload batch: the flow id, the handle the flow was opened under, and its content
 * between its begin and end times.
 */
public class FlowUploadItem extends UploadItem {
    private final String mId;
    private final int mFlowHandle;

    public FlowUploadItem(String id, int flowHandle, String content, long beginTime, long endTime) {
        super(content, "id", id, "starttime", Long.toString(beginTime), "endtime", Long.toString(endTime));
        mId = id;
        mFlowHandle = flowHandle;
    }

    public String getId() {
        return mId;
    }

    public int getFlowHandle() {
        return mFlowHandle;
    }
}

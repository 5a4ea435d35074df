package com.baidu.ubc;

/**
 * One statistics event of an upload batch: its event id, its content and when it happened.
 */
public class EventUploadItem extends UploadItem {
    private final String mId;

    public EventUploadItem(String id, String content, long time) {
        super(content, "id", id, "timestamp", Long.toString(time));
        mId = id;
    }

    public String getId() {
        return mId;
    }
}

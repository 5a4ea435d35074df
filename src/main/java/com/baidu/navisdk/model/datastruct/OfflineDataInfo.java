package com.baidu.navisdk.model.datastruct;

/**
 * The offline navigation data of one province: its download task's status (1 not started, 2 waiting, 3 downloading,
 * 4 paused, 5 done), size and downloaded size in bytes.
 */
public class OfflineDataInfo {
    public String mName;
    public long mSize;
    public long mDownloadSize;
    public int mTaskStatus;
}

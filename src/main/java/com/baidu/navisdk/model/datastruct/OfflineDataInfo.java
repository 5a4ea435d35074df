package com.baidu.navisdk.model.datastruct;

/**
 * The offline navigation data of one province: its download task's status (1 not started, 2 waiting, 3 downloading,
 * 4 paused, 5 done; 10 a newer version offered, 11 updating, 13 update paused), size and downloaded size in bytes,
 * whether a newer version is offered and whether its download was asked for.
 */
public class OfflineDataInfo {
    public int mProvinceId;
    public String mName;
    public long mSize;
    public long mDownloadSize;
    public int mTaskStatus;
    public boolean mIsNewVer;
    public boolean mIsRequest;
}

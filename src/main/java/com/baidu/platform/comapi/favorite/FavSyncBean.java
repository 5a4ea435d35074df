package com.baidu.platform.comapi.favorite;

/**
 * A favourite as it is synced: its kind (type, e.g. 20 car route, 21 bus, 22 walk, 23 bike), the kind of path
 * (pathType), where it came from (sourceid, plateform, fromapp), when it was made and changed (mCtime, mMtime)
 * and the sync action it waits for.
 */
public abstract class FavSyncBean {
    public int type;
    public int pathType;
    public String sourceid;
    public int plateform;
    public String fromapp;
    public long mCtime;
    public long mMtime;

    public abstract int getActionType();
}

package com.baidu.navisdk.util.db.object;

import com.baidu.navisdk.model.datastruct.RoutePlanNode;

import java.util.ArrayList;

/** One stored history route: its nodes in order (start, via points, destination), when it was stored, its row id. */
public class NaviRouteDBObject {
    private final int mId;
    private final String mKey;
    private final long mTime;
    private final ArrayList<RoutePlanNode> mNodes;

    public NaviRouteDBObject(int id, String key, long time, ArrayList<RoutePlanNode> nodes) {
        mId = id;
        mKey = key;
        mTime = time;
        mNodes = nodes;
    }

    public int getId() {
        return mId;
    }

    public String getKey() {
        return mKey;
    }

    public long getTime() {
        return mTime;
    }

    public ArrayList<RoutePlanNode> getRoutePlanNodes() {
        return mNodes;
    }
}

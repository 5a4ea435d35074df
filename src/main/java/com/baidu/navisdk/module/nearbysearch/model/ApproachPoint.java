package com.baidu.navisdk.module.nearbysearch.model;

import com.baidu.nplatform.comapi.basestruct.Point;

/**
 * A point tapped on the route result map that may be added as a via point: its name, uid and map (Mercator) point.
 */
public class ApproachPoint {
    private String mName;
    private String mUid;
    private Point mPoint;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getUid() {
        return mUid;
    }

    public void setUid(String uid) {
        mUid = uid;
    }

    public Point getPoint() {
        return mPoint;
    }

    public void setPoint(Point point) {
        mPoint = point;
    }
}

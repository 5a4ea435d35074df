package com.baidu.navisdk.module.pronavi.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A service area, exit or toll gate ahead on a highway, as the guidance panel shows it: id, name, kind
 * (1 = service area, 2 = exit, 3/5 = gates), the facilities it has, the exit number and the distance left.
 */
public class BNServiceAreaBean {
    private final String mId;
    private final String mName;
    private final int mType;
    private final List<Integer> mServiceAreaType;
    private final String mExitIDName;
    private final String mRemainDistStr;
    private final String mRemainDistUnit;
    private final boolean mSubscribed;

    public BNServiceAreaBean(String id, String name, int type, List<Integer> serviceAreaType, String exitIDName,
                             String remainDistStr, String remainDistUnit, boolean subscribed) {
        mId = id;
        mName = name;
        mType = type;
        mServiceAreaType = serviceAreaType != null ? serviceAreaType : new ArrayList<Integer>();
        mExitIDName = exitIDName;
        mRemainDistStr = remainDistStr;
        mRemainDistUnit = remainDistUnit;
        mSubscribed = subscribed;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public int getType() {
        return mType;
    }

    public List<Integer> getServiceAreaType() {
        return mServiceAreaType;
    }

    public String getExitIDName() {
        return mExitIDName;
    }

    public String getRemainDistStr() {
        return mRemainDistStr;
    }

    public String getRemainDistUnit() {
        return mRemainDistUnit;
    }

    public boolean isSubscribed() {
        return mSubscribed;
    }
}

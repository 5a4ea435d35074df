package com.baidu.navisdk.model.datastruct;

import java.util.ArrayList;

/** The weather and pavement points of one planned route (by its mrsl). */
public class MeteorsSingleRoute implements Cloneable {
    private String mRouteMrsl;
    private int mRouteLen;
    private ArrayList<MeteorInfo> mAllMeteorList;

    public String getRouteMrsl() {
        return mRouteMrsl;
    }

    public void setRouteMrsl(String mrsl) {
        mRouteMrsl = mrsl;
    }

    public void setRouteLen(int routeLen) {
        mRouteLen = routeLen;
    }

    public ArrayList<MeteorInfo> getAllMeteorList() {
        return mAllMeteorList;
    }

    public void setAllMeteorList(ArrayList<MeteorInfo> list) {
        mAllMeteorList = list;
    }

    /** The route's points with a serious pavement report (MeteorInfo.isSeriousPavementUgc), in order. */
    public ArrayList<MeteorInfo> getSeriousPavementMeteorList() {
        ArrayList<MeteorInfo> list = new ArrayList<>();
        if (mAllMeteorList != null) {
            for (MeteorInfo info : mAllMeteorList) {
                if (info != null && info.isSeriousPavementUgc()) {
                    list.add(info);
                }
            }
        }
        return list;
    }

    @Override
    public MeteorsSingleRoute clone() {
        try {
            MeteorsSingleRoute c = (MeteorsSingleRoute) super.clone();
            if (mAllMeteorList != null) {
                c.mAllMeteorList = new ArrayList<>();
                for (MeteorInfo info : mAllMeteorList) {
                    c.mAllMeteorList.add(info == null ? null : info.clone());
                }
            }
            return c;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        return "MeteorsSingleRoute{mrsl=" + mRouteMrsl + ", len=" + mRouteLen + ", meteors=" + mAllMeteorList + "}";
    }
}

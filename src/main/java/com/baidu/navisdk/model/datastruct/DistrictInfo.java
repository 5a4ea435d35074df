package com.baidu.navisdk.model.datastruct;

/** An administrative district (province or city) of the offline data. */
public class DistrictInfo {
    public int mId;
    public int mType;
    public String mName;
    public int mParentId;
    public int mCityId;

    public void copy(DistrictInfo o) {
        if (o != null) {
            mId = o.mId;
            mType = o.mType;
            mName = o.mName;
            mParentId = o.mParentId;
            mCityId = o.mCityId;
        }
    }
}

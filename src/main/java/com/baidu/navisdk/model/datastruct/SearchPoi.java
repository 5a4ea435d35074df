package com.baidu.navisdk.model.datastruct;

import com.baidu.nplatform.comapi.basestruct.GeoPoint;

/** A point of interest found by a search. */
public class SearchPoi {
    public int mId;
    public String mName = "";
    public String mAddress = "";
    public String mPhone = "";
    public String mUid = "";
    public String mOriginUID = "";
    public int mType;
    public int mDistrictId;
    public GeoPoint mGuidePoint = new GeoPoint();
    public GeoPoint mViewPoint = new GeoPoint();
    public int unCurPosDistance;
    public String mRouteCost;
    public String mShopOpenTime;
    public int mShopOpenTimeColor;
    public String mPoiTag;
    public int mBkgShowType;
    public boolean isBkgViaFastLabel;

    public SearchPoi() {
    }

    public SearchPoi(SearchPoi o) {
        copy(o);
    }

    public void copy(SearchPoi o) {
        if (o == null) {
            return;
        }
        mId = o.mId;
        mName = o.mName;
        mAddress = o.mAddress;
        mPhone = o.mPhone;
        mUid = o.mUid;
        mOriginUID = o.mOriginUID;
        mType = o.mType;
        mDistrictId = o.mDistrictId;
        mGuidePoint = o.mGuidePoint == null ? null : new GeoPoint(o.mGuidePoint);
        mViewPoint = o.mViewPoint == null ? null : new GeoPoint(o.mViewPoint);
        unCurPosDistance = o.unCurPosDistance;
        mRouteCost = o.mRouteCost;
        mShopOpenTime = o.mShopOpenTime;
        mShopOpenTimeColor = o.mShopOpenTimeColor;
        mPoiTag = o.mPoiTag;
        mBkgShowType = o.mBkgShowType;
        isBkgViaFastLabel = o.isBkgViaFastLabel;
    }

    @Override
    public String toString() {
        return "SearchPoi(" + mName + "," + mGuidePoint + ")";
    }
}

package com.baidu.baidunavis.model;

/**
 * A route point as the map side hands it to the navigation: place, names, where it was picked from (mFromType),
 * its district and the location fix it was made from (mLocType 61 GPS, 161 network with mNetworkLocStr "wf"/"cl").
 */
public class NaviPoiNode {
    public NavPoint mGeoPoint;
    public String mUID;
    public String mName;
    public String mAddr;
    public int mFromType;
    public int mNodeType;
    public int mLevel;
    public int mCityID;
    public int mProvinceID;
    public int mLeft;
    public int mRight;
    public int mTop;
    public int mBottom;
    public int mLocType;
    public String mNetworkLocStr;
    public float mGPSAngle;
    public float mGPSAccuracy;
    /** km/h. */
    public float mGPSSpeed;
    public double mAltitude;
    public int mBusinessPoi;
}

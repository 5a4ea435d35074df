package com.baidu.navisdk.model.datastruct;

import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/** One node of a planned route (start, via point or destination). */
public class RoutePlanNode {
    public enum CoordinateType {
        WGS84, GCJ02, BD09LL, BD09_MC
    }

    public GeoPoint mGeoPoint;
    public GeoPoint mViewPoint;
    public int mFrom;
    public int mNodeType;
    public String mName;
    public String mDescription;
    public String mUID;
    public int mDistrictID;
    public String mCityName;
    public int mLocType;
    public float mGPSAccuracy;
    public float mGPSSpeed;
    public float mGPSAngle;
    public float mSensorAngle;
    public float mAltitude;
    public int mLeft;
    public int mRight;
    public int mTop;
    public int mBottom;
    public int mLevel;
    public int mBusinessPoi;
    public List<RoutePlanNode> mSubPoiList = new ArrayList<>();

    public RoutePlanNode() {
    }

    public RoutePlanNode(GeoPoint geoPoint, int from, String name, String description) {
        this(geoPoint, from, name, description, null);
    }

    public RoutePlanNode(GeoPoint geoPoint, int from, String name, String description, String uid) {
        mGeoPoint = geoPoint;
        mFrom = from;
        mName = name;
        mDescription = description;
        mUID = uid;
    }

    public RoutePlanNode(GeoPoint guidePoint, GeoPoint viewPoint, int from, String name, String description,
                         String uid) {
        this(guidePoint, from, name, description, uid);
        mViewPoint = viewPoint;
    }

    public RoutePlanNode(RoutePlanNode other) {
        copy(other);
    }

    /** A copy of this node, as the copy constructor makes it. */
    @Override
    public RoutePlanNode clone() {
        return new RoutePlanNode(this);
    }

    public void copy(RoutePlanNode o) {
        if (o == null) {
            return;
        }
        mGeoPoint = o.mGeoPoint == null ? null : new GeoPoint(o.mGeoPoint);
        mViewPoint = o.mViewPoint == null ? null : new GeoPoint(o.mViewPoint);
        mFrom = o.mFrom;
        mNodeType = o.mNodeType;
        mName = o.mName;
        mDescription = o.mDescription;
        mUID = o.mUID;
        mDistrictID = o.mDistrictID;
        mCityName = o.mCityName;
        mLocType = o.mLocType;
        mGPSAccuracy = o.mGPSAccuracy;
        mGPSSpeed = o.mGPSSpeed;
        mGPSAngle = o.mGPSAngle;
        mSensorAngle = o.mSensorAngle;
        mAltitude = o.mAltitude;
        mLeft = o.mLeft;
        mRight = o.mRight;
        mTop = o.mTop;
        mBottom = o.mBottom;
        mLevel = o.mLevel;
        mBusinessPoi = o.mBusinessPoi;
        mSubPoiList = new ArrayList<>(o.mSubPoiList);
    }

    /** The node has a usable position. */
    public boolean isNodeSettedData() {
        return mGeoPoint != null && mGeoPoint.isValid();
    }

    /** The node has a position and a name. */
    public boolean isNodeIntegrated() {
        return isNodeSettedData() && mName != null && mName.length() > 0;
    }

    public int getLongitudeE6() {
        return mGeoPoint == null ? GeoPoint.INVALID : mGeoPoint.getLongitudeE6();
    }

    public int getLatitudeE6() {
        return mGeoPoint == null ? GeoPoint.INVALID : mGeoPoint.getLatitudeE6();
    }

    public GeoPoint getGeoPoint() {
        return mGeoPoint;
    }

    public void setGeoPoint(GeoPoint geoPoint) {
        mGeoPoint = geoPoint;
    }

    public GeoPoint getViewPoint() {
        return mViewPoint;
    }

    public void setViewPoint(GeoPoint viewPoint) {
        mViewPoint = viewPoint;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getUID() {
        return mUID;
    }

    public void setUID(String uid) {
        mUID = uid;
    }

    public int getFrom() {
        return mFrom;
    }

    public void setFrom(int from) {
        mFrom = from;
    }

    public int getNodeType() {
        return mNodeType;
    }

    public void setNodeType(int nodeType) {
        mNodeType = nodeType;
    }

    public int getDistrictID() {
        return mDistrictID;
    }

    public void setDistrictID(int districtID) {
        mDistrictID = districtID;
    }

    public String getCityName() {
        return mCityName;
    }

    public void setCityName(String cityName) {
        mCityName = cityName;
    }

    public void clearSubPoiList() {
        mSubPoiList.clear();
    }

    @Override
    public String toString() {
        return "RoutePlanNode(" + mName + "," + mGeoPoint + ",from=" + mFrom + ")";
    }
}

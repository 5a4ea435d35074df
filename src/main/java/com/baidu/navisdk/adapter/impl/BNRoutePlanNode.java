/*
 * Carries one start or end point for route planning: longitude, latitude, name, description,
 * district ID and a coordinate-type code from CoordinateType. BNRoutePlanManager reads these
 * through the getters to convert the point for the engine. equals compares every field and logs
 * through LogUtil the first field that differs, and hashCode folds in the same fields so equal
 * nodes hash alike. clone gives the copy its own String objects.
 */
package com.baidu.navisdk.adapter.impl;

import com.baidu.navisdk.util.common.LogUtil;

import java.io.Serializable;

/**
 * 算路节点类，标识起终点的ID，坐标点和名字.
 */
public class BNRoutePlanNode implements Serializable, Cloneable {

    private static final String TAG = BNRoutePlanNode.class.getSimpleName();

    /**
     * Java serialization matches streams to this class by this value; changing it makes previously
     * serialized nodes fail to load.
     */
    private static final long serialVersionUID = 9060527069391618394L;

    /**
     * No shown code assigns id or mDistrictID, so they keep null and 0 unless a subclass sets
     * these protected fields.
     */
    protected String id;
    protected String mName;
    protected String mDescription;
    protected double mLatitude;
    protected double mLongitude;
    protected int mDistrictID = 0;
    /**
     * Holds one of the CoordinateType codes; the constructor stores any int without checking, and
     * BNRoutePlanManager handles unknown codes like GCJ02.
     */
    protected int mCoordinateType = CoordinateType.GCJ02;

    /**
     * Same value that getFrom returns.
     */
    static final int mFrom = 1;

    /**
     * 用户输入经纬度坐标点，地址名称的构造函数,请参阅{@link CoordinateType}
     *
     * @param longitude     经度
     * @param latitude      纬度
     * @param sName         名称
     * @param sDescription  描述
     * @param coordinateType 使用{@link CoordinateType}中定义的坐标类型
     */
    public BNRoutePlanNode(double longitude, double latitude, String sName, String sDescription, int coordinateType) {
        mLongitude = longitude;
        mLatitude = latitude;

        // A null name or description becomes an empty string, so objects built by these
        // constructors never return null from getName or getDescription.
        if (sName == null)
            mName = "";
        else
            mName = new String(sName);

        if (sDescription == null)
            mDescription = "";
        else
            mDescription = new String(sDescription);

        mCoordinateType = coordinateType;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return mName;
    }

    public String getDescription() {
        return mDescription;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public int getDistrictID() {
        return mDistrictID;
    }

    public int getCoordinateType() {
        return mCoordinateType;
    }

    /**
     * 用户输入经纬度坐标点，地址名称的构造函数, 默认为GCJ02类型
     *
     * @param longitude     经度
     * @param latitude      纬度
     * @param sName         名称
     * @param sDescription  地址描述
     */
    public BNRoutePlanNode(double longitude, double latitude, String sName, String sDescription) {
        // Delegates with GCJ02, the type that BNRoutePlanManager scales without any native
        // conversion.
        this(longitude, latitude, sName, sDescription, CoordinateType.GCJ02);
    }

    @Override
    public BNRoutePlanNode clone() throws CloneNotSupportedException {
        // super.clone copies the doubles and ints; the string fields are then replaced with new
        // String copies of the same text, and null strings stay null.
        BNRoutePlanNode clone = (BNRoutePlanNode) super.clone();

        if (id != null)
            clone.id = new String(id);

        if (mDescription != null)
            clone.mDescription = new String(mDescription);

        if (mName != null)
            clone.mName = new String(mName);

        return clone;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // BNRoutePlanNode, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            LogUtil.e(TAG, "equals --> o == null || getClass() != o.getClass()");
            return false;
        }

        BNRoutePlanNode that = (BNRoutePlanNode) o;

        // Double.compare instead of ==, so NaN equals NaN and 0.0 differs from -0.0, matching the
        // bit-based hashing in hashCode.
        if (Double.compare(that.mLatitude, mLatitude) != 0) {
        	LogUtil.e(TAG, "equals --> mLatitude is not equals, old = " + mLatitude + ", new = " + that.mLatitude);
            return false;
        }
        if (Double.compare(that.mLongitude, mLongitude) != 0) {
        	LogUtil.e(TAG, "equals --> mLongitude is not equals, old = " + mLongitude + ", new = " + that.mLongitude);
            return false;
        }
        if (mDistrictID != that.mDistrictID) {
        	LogUtil.e(TAG, "equals --> mDistrictID is not equals, old = " + mDistrictID + ", new = " + that.mDistrictID);
            return false;
        }
        // Null-safe: two null strings match, but a null and a non-null string do not.
        if (id != null ? !id.equals(that.id) : that.id != null) {
        	LogUtil.e(TAG, "equals --> id is not equals, old = " + id + ", new = " + that.id);
            return false;
        }
        if (mName != null ? !mName.equals(that.mName) : that.mName != null) {
        	LogUtil.e(TAG, "equals --> mName is not equals, old = " + mName + ", new = " + that.mName);
            return false;
        }
        if (mDescription != null ? !mDescription.equals(that.mDescription) : that.mDescription != null) {
        	LogUtil.e(TAG, "equals --> mDescription is not equals, old = " + mDescription + ", new = " + that.mDescription);
            return false;
        }
        if (mCoordinateType != that.mCoordinateType) {
        	LogUtil.e(TAG, "equals --> mCoordinateType is not equals, old = " + mCoordinateType + ", new = " + that.mCoordinateType);
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        temp = Double.doubleToLongBits(mLatitude);
        // Folds the 64 bits of each double into an int by XORing the high half onto the low half.
        // Each later field multiplies the running value by 31 before adding its own hash, and null
        // strings add 0.
        result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(mLongitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + mDistrictID;
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (mName != null ? mName.hashCode() : 0);
        result = 31 * result + (mDescription != null ? mDescription.hashCode() : 0);
        result = 31 * result + mCoordinateType;
        return result;
    }

    @Override
    public String toString() {
        return "BNRoutePlanNode{" +
                "id='" + id + '\'' +
                ", mName='" + mName + '\'' +
                ", mDescription='" + mDescription + '\'' +
                ", mLatitude=" + mLatitude +
                ", mLongitude=" + mLongitude +
                ", mDistrictID=" + mDistrictID +
                ", mCoordinateType=" + mCoordinateType +
                '}';
    }

    /**
     * Always 1; getRoutePlanNode passes this on as the engine node's from value.
     */
    public int getFrom() {
        return 1;
    }

    /**
     * 定义BNRoutePlanNode中传递的经纬度的坐标类型
     */
    public interface CoordinateType {
        /**
         * wgs84坐标系
         */
        int WGS84 = 2;
        /**
         * gcj02坐标系-默认坐标系
         */
        int GCJ02 = 0;
        /**
         * 百度bd09ll坐标系
         */
        int BD09LL = 3;
        /**
         * 百度墨卡托坐标系
         */
        int BD09_MC = 1;
    }

}

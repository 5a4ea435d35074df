/*
 * Collects the fields of a trip sync request, with qt fixed to ta_edit, as a fluent builder whose
 * setters each return this so calls can be chained. getCuid and getBduss do not read stored fields
 * but fetch live values from PackageUtil and BNMapProxy on each call. Boolean inputs become 0/1
 * ints, and start and end point types can be derived from a RoutePlanNode's from value. Locations
 * can be converted from longitude and latitude through CoordinateTransformUtil. Static helpers
 * supply the current city id and the default time zone offset in seconds, each with a fallback
 * value.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.futuretrip;

import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.model.GeoLocateModel;
import com.baidu.navisdk.model.datastruct.DistrictInfo;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.util.common.CoordinateTransformUtil;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.PackageUtil;

import java.util.TimeZone;

public class BNRRSyncTripInfo {
    private String qt = "ta_edit"; // 固定为“ta_edit”
    private String cuid; // 设备唯一标识
    private String bduss; // 登录用户信息

    public int getTzoffset() {
        return tzoffset;
    }

    public BNRRSyncTripInfo setTzoffset(int tzoffset) {
        this.tzoffset = tzoffset;
        return this;
    }


    // 未登录为1，登录为0
    private int nologin;

    public int getNologin() {
        return nologin;
    }

    /**
     * Inverts the flag: passing true stores 0 and passing false stores 1.
     */
    public BNRRSyncTripInfo setNologin(boolean isLogin) {
        nologin = isLogin ? 0 : 1;
        return this;
    }

    private int tzoffset;  //时区偏移量

    private String sinan;

    public String getSinan() {
        return sinan;
    }

    public BNRRSyncTripInfo setSinan(String sinan) {
        this.sinan = sinan;
        return this;
    }

    public String getQt() {
        return qt;
    }

    /**
     * Reads the device id from PackageUtil on every call rather than from a field.
     */
    public String getCuid() {
        return PackageUtil.getCuid();
    }

    public String getBduss() {
        String bduss = BNMapProxy.getBduss();
        // Logs only whether the token is null, never the token itself.
        LogUtil.e("BNRRSyncTripInfo", "BNMapProxy.getBduss() isNull:" + (bduss == null));
        return bduss;
    }

    public String getAction() {
        return action;
    }

    public BNRRSyncTripInfo setAction(String action) {
        this.action = action;
        return this;
    }

    public String getTripId() {
        return tripId;
    }

    public BNRRSyncTripInfo setTripId(String tripId) {
        this.tripId = tripId;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public BNRRSyncTripInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public int getArrivalTime() {
        return arrivalTime;
    }

    public BNRRSyncTripInfo setArrivalTime(int arrivalTime) {
        this.arrivalTime = arrivalTime;
        return this;
    }

    public long getStartTime() {
        return startTime;
    }

    public BNRRSyncTripInfo setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public int getTripType() {
        return tripType;
    }

    public BNRRSyncTripInfo setTripType(int tripType) {
        this.tripType = tripType;
        return this;
    }

    public int getTimeType() {
        return timeType;
    }

    @Deprecated
    public BNRRSyncTripInfo setTimeType(int timeType) {
        this.timeType = timeType;
        return this;
    }

    public int getIsRemind() {
        return isRemind;
    }

    public BNRRSyncTripInfo setIsRemind(boolean isRemind) {
        // true stores 1 and false stores 0.
        this.isRemind = isRemind == true ? 1 : 0;
        return this;
    }

    public String getStartPointType() {
        return startPointType;
    }

    /**
     * A from value of 3 or 1 marks the start as LOC and any other value as POI; a null node leaves
     * any earlier type untouched.
     */
    public BNRRSyncTripInfo setStartPointType(RoutePlanNode startNode) {
        if (startNode != null) {
            if (startNode.getFrom() == 3 || startNode.getFrom() == 1) {
                this.startPointType = PointType.LOC;
            } else {
                this.startPointType = PointType.POI;
            }
        }
        return this;
    }

    public BNRRSyncTripInfo setStartPointType(String startPointType) {
        this.startPointType = startPointType;
        return this;
    }

    public String getStartPointUid() {
        return startPointUid;
    }

    public BNRRSyncTripInfo setStartPointUid(String startPointUid) {
        this.startPointUid = startPointUid;
        return this;
    }

    public String getStartPointLoc() {
        return startPointLoc;
    }


    /**
     * Converts through ll2mcStr; the argument order is longitude first, then latitude.
     */
    public BNRRSyncTripInfo setStartPointLocLL(double startLongitude, double startLatitude) {
        this.startPointLoc = ll2mcStr(startLongitude, startLatitude);
        return this;
    }

    public BNRRSyncTripInfo setStartPointLoc(String startPointLoc) {
        this.startPointLoc = startPointLoc;
        return this;
    }

    public String getStartPointName() {
        return startPointName;
    }

    public BNRRSyncTripInfo setStartPointName(String startPointName) {
        this.startPointName = startPointName;
        return this;
    }

    public String getStartCityId() {
        return startCityId;
    }

    /**
     * Stores the id as decimal text, so 131 becomes "131".
     */
    public BNRRSyncTripInfo setStartCityId(int startCityId) {
        this.startCityId = startCityId + "";
        return this;
    }

    public BNRRSyncTripInfo setStartCityId(String startCityId) {
        this.startCityId = startCityId;
        return this;
    }

    public String getEndPointType() {
        return endPointType;
    }

    public BNRRSyncTripInfo setEndPointType(String endPointType) {
        this.endPointType = endPointType;
        return this;
    }

    /**
     * Same rule as setStartPointType(RoutePlanNode): a from value of 3 or 1 gives LOC, any other
     * gives POI, and null changes nothing.
     */
    public BNRRSyncTripInfo setEndPointType(RoutePlanNode endNode) {
        if (endNode != null) {
            if (endNode.getFrom() == 3 || endNode.getFrom() == 1) {
                this.endPointType = PointType.LOC;
            } else {
                this.endPointType = PointType.POI;
            }
        }
        return this;
    }

    public String getEndPointUid() {
        return endPointUid;
    }

    public BNRRSyncTripInfo setEndPointUid(String endPointUid) {
        this.endPointUid = endPointUid;
        return this;
    }

    public String getEndPointLoc() {
        return endPointLoc;
    }

    /**
     * Longitude comes first, as in setStartPointLocLL, and the result replaces any string set
     * earlier through setEndPointLoc.
     */
    public BNRRSyncTripInfo setEndPointLocLL(double endLongitude, double endLatitude) {
        this.endPointLoc = ll2mcStr(endLongitude, endLatitude);
        return this;
    }

    public BNRRSyncTripInfo setEndPointLoc(String endPointLoc) {
        this.endPointLoc = endPointLoc;
        return this;
    }

    public String getEndPointName() {
        return endPointName;
    }

    public BNRRSyncTripInfo setEndPointName(String endPointName) {
        this.endPointName = endPointName;
        return this;
    }

    public String getRemark() {
        return remark;
    }

    public BNRRSyncTripInfo setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public String getSign() {
        return sign;
    }

    public BNRRSyncTripInfo setSign(String sign) {
        this.sign = sign;
        return this;
    }

    public String getSrcFrom() {
        return srcFrom;
    }

    public BNRRSyncTripInfo setSrcFrom(String srcFrom) {
        this.srcFrom = srcFrom;
        return this;
    }

    /**
     * Request fields filled through the chained setters; the int fields stay 0 and the strings
     * null until set.
     */
    private String action;
    private String tripId;
    private String title;
    private int arrivalTime;
    private long startTime;
    private int tripType;
    private int timeType;
    private int isRemind;
    private String startPointType;
    private String startPointUid;
    private String startPointLoc;
    private String startPointName;
    private String startCityId;
    private String endPointType;
    private String endPointUid;
    private String endPointLoc;
    private String endPointName;
    private String remark;
    private String sign;
    private String srcFrom;

    public static String ll2mcStr(double longitude, double latitude) {
        return CoordinateTransformUtil.ll2mcStr(longitude, latitude);
    }

    /**
     * Returns the current district's mId from GeoLocateModel, or 131 when no district is known.
     */
    public static int getCityID() {
        int cityId = 131;
        DistrictInfo info = GeoLocateModel.getInstance().getCurrentDistrict();
        if (info != null) {
            cityId = info.mId;
        }
        return cityId;
    }

    /**
     * getRawOffset gives milliseconds and excludes daylight saving, so 3600000 becomes 3600; the
     * eight-hour default of 28800 seconds is kept only if the lookup throws.
     */
    public static int getSecondTimeOffSet() {
        int offsetSecond = 8 * 60 * 60;
        try {
            offsetSecond = TimeZone.getDefault().getRawOffset() / 1000;
        } catch (Exception e) {

        }
        return offsetSecond;
    }

    /**
     * The two values that the RoutePlanNode overloads write into startPointType and endPointType.
     */
    public interface PointType {
        public static final String LOC = "loc";
        public static final String POI = "poi";
    }
}

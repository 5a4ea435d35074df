/*
 * Describes one refuel geofence push: spoken and online TTS text, titles, the gas station's id,
 * name and address, its distance and coordinates with a coordinate type string, speed limits, and
 * nested card, floating-window and price-list settings. Gson fills it from JSON, decoding card,
 * float and price_info into RefuelGeoFenceCard, RefuelGeoFenceFloat and RefuelPriceInfor. As a
 * Parcelable it extends PushMaterialModel, so the parent's data is written and read before this
 * class's fields, and both directions must keep one order.
 */
package com.baidu.galdera.thirdpart.push.beans;

import com.baidu.carlife.thirdpart.push.beans.PushMaterialModel;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 加油地理围栏推送
 *
 */

public class RefuelGeoFenceRec extends PushMaterialModel implements Parcelable {

    /**
     * 播报online tts
     */
    @SerializedName(value = "online_tts")
    private String onlineTts;

    /**
     * Filled from a JSON array of strings under the key content; null when the key is absent.
     */
    @SerializedName(value = "content")
    public String[] mContent;

    /**
     * 播报文本
     */
    @SerializedName(value = "tts")
    private String mTts;

    /**
     * 标题
     */
    @SerializedName(value = "title")
    private String mTitle;

    /**
     * 点击id
     */
    @SerializedName(value = "clickID")
    private String clickId;

    /**
     * 加油站id
     */
    @SerializedName(value = "gas_id")
    private int gasId;

    @SerializedName(value = "gas_address")
    private String gasAddress;

    /**
     * 加油站名称
     */
    @SerializedName(value = "gas_name")
    private String gasName;

    /**
     * 距离
     */
    @SerializedName(value = "distance")
    private int mDistance;
    /**
     * 经度
     */
    @SerializedName(value = "lon")
    private double mLongitude;

    /**
     * 纬度
     */
    @SerializedName(value = "lat")
    private double mLatitude;

    /**
     * 最大速度
     */
    @SerializedName(value = "speed_max")
    private int speedMax;

    /**
     * 速度持续时间
     */
    @SerializedName(value = "speed_duration")
    private int speedDuration;

    /**
     * 图片链接
     */
    @SerializedName(value = "picture")
    public String mPicture;

    /**
     * 卡片标题
     */
    @SerializedName(value = "top_title")
    public String topTitle;

    /**
     * 跳转类型
     */
    @SerializedName(value = "jump_type")
    private String jumpType;

    /**
     * 是否需要登录
     */
    @SerializedName(value = "need_login")
    private String needLogin;

    /**
     * Kept as the raw coordtype string next to lon and lat; this class parcels it but never
     * interprets it.
     */
    @SerializedName(value = "coordtype")
    private String coordType;

    /**
     * Decoded from the nested JSON object card; null when the message has no card settings.
     */
    @SerializedName(value = "card")
    private RefuelGeoFenceCard card;

    /**
     * The JSON key float cannot serve as a Java field name, so SerializedName maps it onto
     * floatWindow.
     */
    @SerializedName(value = "float")
    private RefuelGeoFenceFloat floatWindow;

    /**
     * Each element of the JSON array price_info becomes one RefuelPriceInfor;
     * getRefuelPriceInforList and setRefuelPriceInforList pass this same list reference without
     * copying it.
     */
    @SerializedName(value = "price_info")
    private List<RefuelPriceInfor> priceInfoList;

    public String getGasAddress() {
        return gasAddress;
    }

    public void setGasAddress(String gasAddress) {
        this.gasAddress = gasAddress;
    }

    public void setRefuelPriceInforList(List<RefuelPriceInfor> priceInforList) {
        this.priceInfoList = priceInforList;
    }

    public int getGasId() {
        return gasId;
    }

    public void setGasId(int gasId) {
        this.gasId = gasId;
    }

    public List<RefuelPriceInfor> getRefuelPriceInforList() {
        return priceInfoList;
    }

    public String getTts() {
        return mTts;
    }

    public void setTts(String tts) {
        this.mTts = tts;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public int getDistance() {
        return mDistance;
    }

    public void setDistance(int distance) {
        this.mDistance = distance;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double longitude) {
        this.mLongitude = longitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double latitude) {
        this.mLatitude = latitude;
    }

    public void setClickID(String clickId) {
        this.clickId = clickId;
    }

    public String getClickID() {
        return clickId;
    }

    public void setGasName(String name) {
        this.gasName = name;
    }

    public String getGasName() {
        return gasName;
    }

    public void setSpeedMax(int speedMax) {
        this.speedMax = speedMax;
    }

    public int getSpeedMax() {
        return speedMax;
    }

    public void setSpeedDuration(int speedDur) {
        this.speedDuration = speedDur;
    }

    public int getSpeedDuration() {
        return speedDuration;
    }

    public String getOnlineTts() {
        return onlineTts;
    }

    public void setOnlineTts(String onlineTts) {
        this.onlineTts = onlineTts;
    }

    public void setmCard(RefuelGeoFenceCard card) {
        this.card = card;
    }

    public RefuelGeoFenceCard getmCard() {
        return card;
    }

    public void setmFloat(RefuelGeoFenceFloat floatWindow) {
        this.floatWindow = floatWindow;
    }

    public RefuelGeoFenceFloat getmFloat() {
        return floatWindow;
    }

    public void setmCoordtype(String coordType) {
        this.coordType = coordType;
    }

    public String getmCoordtype() {
        return coordType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first, matching the super(in) call that the Parcel constructor
        // makes before reading anything else.
        super.writeToParcel(dest, flags);
        dest.writeString(this.onlineTts);
        dest.writeString(this.mTts);
        dest.writeString(this.mTitle);
        dest.writeString(this.clickId);
        dest.writeInt(this.gasId);
        dest.writeString(this.gasAddress);
        dest.writeString(this.gasName);
        dest.writeInt(this.mDistance);
        // Longitude is written before latitude, and the constructor reads them in the same order.
        dest.writeDouble(this.mLongitude);
        dest.writeDouble(this.mLatitude);
        dest.writeInt(this.speedMax);
        dest.writeInt(this.speedDuration);
        dest.writeString(this.coordType);
        // Nested Parcelables carry their class with their data, so a null card or floating window
        // is restored as null.
        dest.writeParcelable(this.card, flags);
        dest.writeParcelable(this.floatWindow, flags);
        // writeTypedList stores the list size and then each element; createTypedArrayList in the
        // constructor reverses this, and a null list comes back as null.
        dest.writeTypedList(this.priceInfoList);
    }

    /**
     * Gson builds instances through this constructor, so absent keys leave strings null and
     * numbers 0.
     */
    public RefuelGeoFenceRec() {
    }

    protected RefuelGeoFenceRec(Parcel in) {
        // This must run first so the parent consumes its own part of the Parcel before these reads
        // begin.
        super(in);
        this.onlineTts = in.readString();
        this.mTts = in.readString();
        this.mTitle = in.readString();
        this.clickId = in.readString();
        this.gasId = in.readInt();
        this.gasAddress = in.readString();
        this.gasName = in.readString();
        this.mDistance = in.readInt();
        this.mLongitude = in.readDouble();
        this.mLatitude = in.readDouble();
        this.speedMax = in.readInt();
        this.speedDuration = in.readInt();
        this.coordType = in.readString();
        this.card = in.readParcelable(RefuelGeoFenceCard.class.getClassLoader());
        this.floatWindow = in.readParcelable(RefuelGeoFenceFloat.class.getClassLoader());
        // Uses RefuelPriceInfor.CREATOR directly, so each element is rebuilt without a
        // class-loader lookup.
        this.priceInfoList = in.createTypedArrayList(RefuelPriceInfor.CREATOR);
    }

    public static final Parcelable.Creator<RefuelGeoFenceRec> CREATOR = new Parcelable.Creator<RefuelGeoFenceRec>() {
        @Override
        public RefuelGeoFenceRec createFromParcel(Parcel source) {
            return new RefuelGeoFenceRec(source);
        }

        @Override
        public RefuelGeoFenceRec[] newArray(int size) {
            return new RefuelGeoFenceRec[size];
        }
    };
}

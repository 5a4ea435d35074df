/*
 * Geofence recommendation item for a coffee offer. Besides the shared material fields it holds TTS
 * text, display texts (title, subtitle, picture, click target), a coupon brand and name, a
 * distance and a longitude/latitude pair. Gson fills it from the annotated JSON keys. The Parcel
 * methods copy every field, so the object crosses component boundaries with all its values.
 */
package com.baidu.carlife.thirdpart.push.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LukinCoffeeGeoFenceRec extends PushMaterialModel implements Parcelable {

    @SerializedName("tts")
    private String mTts;
    /**
     * 和地理围栏相关的信息
     */
    @SerializedName("title")
    private String mTitle;
    @SerializedName("subtitle")
    private String mSubtitle;
    @SerializedName("picture")
    private String mPicture;
    @SerializedName("clickUrl")
    private String mClickUrl;
    /**
     * 咖啡使用的优惠券信息
     */
    @SerializedName("coupon_brand")
    private String mCouponBrand;
    @SerializedName("coupon_name")
    private String mCouponName;
    /**
     * Gson leaves the int and double fields at 0 when their keys are missing, so a zero distance
     * or coordinate can mean the value was absent from the JSON.
     */
    @SerializedName("distance")
    private int mDistance;
    @SerializedName("lon")
    private double mLongitude;
    @SerializedName("lat")
    private double mLatitude;

    public String getTts() {
        return mTts;
    }

    public void setTts(String tts) {
        mTts = tts;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getSubTitle() {
        return mSubtitle;
    }

    public void setSubTitle(String subTitle) {
        mSubtitle = subTitle;
    }

    public String getPicture() {
        return mPicture;
    }

    public void setPicture(String picture) {
        mPicture = picture;
    }

    public String getClickUrl() {
        return mClickUrl;
    }

    public void setClickUrl(String clickUrl) {
        mClickUrl = clickUrl;
    }

    public String getCouponBrand() {
        return mCouponBrand;
    }

    public void setCouponBrand(String couponBrand) {
        mCouponBrand = couponBrand;
    }

    public String getCouponName() {
        return mCouponName;
    }

    public void setCouponName(String couponName) {
        mCouponName = couponName;
    }

    public int getDistance() {
        return mDistance;
    }

    public void setDistance(int distance) {
        mDistance = distance;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel order here differs from declaration order: base fields, title, subtitle, tts,
        // picture, click URL, coupon brand, coupon name, distance, longitude, latitude. The Parcel
        // constructor must read in this same sequence. If the two orders drifted apart, the tts
        // text could land in the title field, for example.
        super.writeToParcel(dest, flags);
        dest.writeString(this.mTitle);
        dest.writeString(this.mSubtitle);
        dest.writeString(this.mTts);
        dest.writeString(this.mPicture);
        dest.writeString(this.mClickUrl);
        dest.writeString(this.mCouponBrand);
        dest.writeString(this.mCouponName);
        dest.writeInt(this.mDistance);
        dest.writeDouble(this.mLongitude);
        dest.writeDouble(this.mLatitude);
    }

    public LukinCoffeeGeoFenceRec() {
    }

    protected LukinCoffeeGeoFenceRec(Parcel in) {
        super(in);
        this.mTitle = in.readString();
        this.mSubtitle = in.readString();
        this.mTts = in.readString();
        this.mPicture = in.readString();
        this.mClickUrl = in.readString();
        this.mCouponBrand = in.readString();
        this.mCouponName = in.readString();
        // The numeric values come last and are read with the typed readers that match writeInt and
        // writeDouble. Reading any of them with the wrong reader would shift every value after it.
        this.mDistance = in.readInt();
        this.mLongitude = in.readDouble();
        this.mLatitude = in.readDouble();
    }

    /**
     * Recreates the item from a Parcel through the protected constructor, which first lets
     * PushMaterialModel consume its five base values before reading the ten values above.
     */
    public static final Creator<LukinCoffeeGeoFenceRec> CREATOR = new Creator<LukinCoffeeGeoFenceRec>() {
        @Override
        public LukinCoffeeGeoFenceRec createFromParcel(Parcel source) {
            return new LukinCoffeeGeoFenceRec(source);
        }

        @Override
        public LukinCoffeeGeoFenceRec[] newArray(int size) {
            return new LukinCoffeeGeoFenceRec[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}

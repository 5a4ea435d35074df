/*
 * Holds five strings, an access token and four vehicle details, and moves them across a Parcel.
 * They are set once in the constructor, read through the getters that AccountManager2.CarInfo2
 * requires, and written and read back in one fixed order.
 */
package com.vivo.car.networking.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.vivo.car.networking.sdk.nearby.api.account.AccountManager2;

public final class OwnerVerificationArgs implements Parcelable, AccountManager2.CarInfo2 {

    /**
     * The user access token
     */
    private String accessToken;

    /**
     * The vehicle type code
     */
    private String carTypeCode;

    /**
     * The vehicle model name
     */
    private String modelName;

    /**
     * The vehicle model details
     */
    private String carStyleDetail;

    /**
     * The image URL of the vehicle model
     */
    private String imgUrl;

    /**
     * Stores each argument as given, with no checks. Null values are allowed and survive
     * parcelling, because writeString and readString carry null.
     */
    public OwnerVerificationArgs(String accessToken, String carTypeCode, String modelName, String carStyleDetail, String imgUrl) {
        this.accessToken = accessToken;
        this.carTypeCode = carTypeCode;
        this.modelName = modelName;
        this.carStyleDetail = carStyleDetail;
        this.imgUrl = imgUrl;
    }

    /**
     * The order must stay accessToken, carTypeCode, modelName, carStyleDetail, imgUrl to match
     * writeToParcel. All five are plain strings, so a swap would not fail and would go unnoticed.
     */
    protected OwnerVerificationArgs(Parcel in) {
        this.accessToken = in.readString();
        this.carTypeCode = in.readString();
        this.modelName = in.readString();
        this.carStyleDetail = in.readString();
        this.imgUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accessToken);
        dest.writeString(carTypeCode);
        dest.writeString(modelName);
        dest.writeString(carStyleDetail);
        dest.writeString(imgUrl);
    }

    /**
     * There are no setters, so after construction the values change only by creating a new
     * instance.
     */
    @Override
    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public String getCarTypeCode() {
        return carTypeCode;
    }

    @Override
    public String getModelName() {
        return modelName;
    }

    @Override
    public String getCarStyleDetail() {
        return carStyleDetail;
    }

    @Override
    public String getImgUrl() {
        return imgUrl;
    }

    public static final Creator<OwnerVerificationArgs> CREATOR = new Creator<OwnerVerificationArgs>() {
        @Override
        public OwnerVerificationArgs createFromParcel(Parcel in) {
            return new OwnerVerificationArgs(in);
        }

        @Override
        public OwnerVerificationArgs[] newArray(int size) {
            return new OwnerVerificationArgs[size];
        }
    };
}

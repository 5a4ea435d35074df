/*
 * Holds one fuel price row for a gas station: the oil name plus the current, original and reduced
 * prices. All four are kept as JSON strings rather than numbers, so any formatting in the source
 * text is preserved. Gson fills them from the keys oilName, price, original and reduced, and the
 * row is parcelled as four strings in a fixed order.
 */
package com.baidu.galdera.thirdpart.push.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 实时油价信息
 *
 */

public class RefuelPriceInfor implements Parcelable {

    /**
     * 油品名称
     */
    @SerializedName(value = "oilName")
    private String oilName;

    /**
     * 价格
     */
    @SerializedName(value = "price")
    private String price;

    /**
     * 原价
     */
    @SerializedName(value = "original")
    private String originalPrice;

    /**
     * 优惠价
     */
    @SerializedName(value = "reduced")
    private String reducedPrice;

    public String getOilName() {
        return oilName;
    }

    public String getPrice() {
        return price;
    }

    /**
     * getReduced and getOriginal return the reducedPrice and originalPrice fields; the accessor
     * names follow the JSON keys rather than the field names.
     */
    public String getReduced() {
        return reducedPrice;
    }

    public void setOilName(String oilName) {
        this.oilName = oilName;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setReduced(String reduced) {
        this.reducedPrice = reduced;
    }

    public String getOriginal() {
        return originalPrice;
    }

    public void setOriginal(String original) {
        this.originalPrice = original;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.oilName);
        dest.writeString(this.price);
        dest.writeString(this.originalPrice);
        dest.writeString(this.reducedPrice);
    }

    public RefuelPriceInfor() {
    }

    /**
     * Reads the four strings in the order writeToParcel wrote them; a null string is written and
     * read back as null.
     */
    protected RefuelPriceInfor(Parcel in) {
        this.oilName = in.readString();
        this.price = in.readString();
        this.originalPrice = in.readString();
        this.reducedPrice = in.readString();
    }

    public static final Parcelable.Creator<RefuelPriceInfor> CREATOR = new Parcelable.Creator<RefuelPriceInfor>() {
        @Override
        public RefuelPriceInfor createFromParcel(Parcel source) {
            return new RefuelPriceInfor(source);
        }

        @Override
        public RefuelPriceInfor[] newArray(int size) {
            return new RefuelPriceInfor[size];
        }
    };
}

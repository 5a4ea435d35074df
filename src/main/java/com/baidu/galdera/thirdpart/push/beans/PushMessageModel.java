/*
 * Holds one push message decoded from JSON by Gson: an id, a package name, the integers t and ack,
 * a category string from key c, and a PushContent payload. The object can also pass between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must handle the six
 * fields in the same order, because a Parcel is read back by position and any mismatch shifts
 * every later value into the wrong field.
 */
package com.baidu.galdera.thirdpart.push.beans;

import com.baidu.carlife.thirdpart.push.beans.PushContent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 推送消息实体类
 *
 */

public class PushMessageModel implements Parcelable {

    /**
     * 加油地理围栏推荐
     */
    public static final String TYPE_GEO_FENCE_REC_FOR_REFUEL = "C136";

    /**
     * 离开地理围栏推荐
     */
    public static final String TYPE_GEO_FENCE_REC_OF_LEAVING = "C132";

    /**
     * 咖啡地理围栏推荐
     */
    public static final String TYPE_GEO_FENCE_REC_FOR_COFFEE = "C129";

    /**
     * 加油地理围栏推荐（ZSY）
     */
    public static final String TYPE_GEO_FENCE_REC_FOR_ZSY_REFUEL = "C174";

    /**
     * 主动问好
     */
    public static final String TYPE_GREET = "C121";
    
    /**
     * 消息id
     */
    @SerializedName(value = "id")
    private String mId;
    /**
     * 包名
     */
    @SerializedName(value = "pkg")
    private String mPkg;

    @SerializedName(value = "t")
    public int mT;

    @SerializedName(value = "ack")
    public int mAck;

    @SerializedName(value = "c")
    private String category;

    /**
     * This field has no SerializedName, so under Gson's default naming it is filled from a JSON
     * key spelled like the field, pushContent, and stays null when that key is absent.
     */
    private PushContent pushContent;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public String getPkg() {
        return mPkg;
    }

    public void setPkg(String pkg) {
        this.mPkg = pkg;
    }

    public int getT() {
        return mT;
    }

    public void setT(int type) {
        this.mT = type;
    }

    public int getAck() {
        return mAck;
    }

    public void setAck(int ack) {
        this.mAck = ack;
    }

    public String getC() {
        return category;
    }

    public void setC(String category) {
        this.category = category;
    }

    public PushContent getPushContent() {
        return pushContent;
    }

    public void setPushContent(PushContent pushContent) {
        this.pushContent = pushContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mId);
        dest.writeString(this.mPkg);
        dest.writeInt(this.mT);
        dest.writeInt(this.mAck);
        dest.writeString(this.category);
        // writeParcelable records the object's class along with its data, which lets the
        // constructor rebuild it through PushContent's class loader; a null payload round-trips as
        // null.
        dest.writeParcelable(this.pushContent, flags);
    }

    /**
     * Gson can use this no-arg constructor, so fields missing from the JSON keep Java defaults:
     * null strings and zero ints.
     */
    public PushMessageModel() {
    }

    protected PushMessageModel(Parcel in) {
        this.mId = in.readString();
        this.mPkg = in.readString();
        this.mT = in.readInt();
        this.mAck = in.readInt();
        this.category = in.readString();
        this.pushContent = in.readParcelable(PushContent.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field by name to unparcel the class.
     */
    public static final Creator<PushMessageModel> CREATOR = new Creator<PushMessageModel>() {
        @Override
        public PushMessageModel createFromParcel(Parcel source) {
            return new PushMessageModel(source);
        }

        @Override
        public PushMessageModel[] newArray(int size) {
            return new PushMessageModel[size];
        }
    };
}

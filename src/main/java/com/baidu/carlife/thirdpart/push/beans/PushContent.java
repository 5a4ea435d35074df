/*
 * Envelope for one push message: a type code, a logging extra, time and trigger constraints, an
 * id, a package name and the list of material items to deliver. Gson maps the annotated fields
 * from JSON. The Parcel constructor restores every field in the same order that writeToParcel
 * emits them.
 */
package com.baidu.carlife.thirdpart.push.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PushContent implements Parcelable {
    /**
     * 消息类型码。
     */
    @SerializedName("type")
    private int mType;
    @SerializedName("log_extra")
    private String mLogExtra;
    /**
     * 时间约束
     */
    private int mTimePoint;
    /**
     * 场景约束
     */
    @SerializedName("triggers")
    private List<String> mTriggers;
    /**
     * 推送的消息列表
     */
    @SerializedName("item")
    private List<PushMaterialModel> items;
    /**
     * 推送 ID
     */
    @SerializedName("id")
    private String mId;
    /**
     * 对应设备包名
     */
    @SerializedName("pkg")
    private String mPkg;

    public void setType(int type) {
        this.mType = type;
    }

    public void setLogExtra(String logExtra) {
        this.mLogExtra = logExtra;
    }

    public void setTimePoint(int timePoint) {
        this.mTimePoint = timePoint;
    }

    public void setTriggers(List<String> hints) {
        this.mTriggers = hints;
    }

    public void setItems(List<PushMaterialModel> items) {
        this.items = items;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public void setPkg(String pkg) {
        this.mPkg = pkg;
    }

    public int getType() {
        return mType;
    }

    public String getLogExtra() {
        return mLogExtra;
    }

    public int getTimePoint() {
        return mTimePoint;
    }

    public List<String> getTriggers() {
        return mTriggers;
    }

    public List<PushMaterialModel> getItems() {
        return items;
    }

    public String getId() {
        return mId;
    }

    public String getPkg() {
        return mPkg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mType);
        dest.writeString(this.mLogExtra);
        dest.writeInt(this.mTimePoint);
        dest.writeStringList(this.mTriggers);
        // writeList stores each item through Parcel's generic value writer, which records the
        // Parcelable's class name. A Greeting or another subclass in the list therefore comes back
        // as that subclass when read.
        dest.writeList(this.items);
        dest.writeString(this.mId);
        dest.writeString(this.mPkg);
    }

    public PushContent() {
    }

    protected PushContent(Parcel in) {
        this.mType = in.readInt();
        this.mLogExtra = in.readString();
        this.mTimePoint = in.readInt();
        this.mTriggers = in.createStringArrayList();
        // The class loader given here resolves those recorded class names. A null list written
        // above reads back as null; otherwise a new ArrayList is returned.
        this.items = in.readArrayList(PushMaterialModel.class.getClassLoader());
        this.mId = in.readString();
        this.mPkg = in.readString();
    }

    public static final Creator<PushContent> CREATOR = new Creator<PushContent>() {
        @Override
        public PushContent createFromParcel(Parcel source) {
            return new PushContent(source);
        }

        @Override
        public PushContent[] newArray(int size) {
            return new PushContent[size];
        }
    };
}

/*
 * Base of every push item. It holds the template id, category code, code, weight and scene code
 * that the subclasses share and that the feedback requests send as "code" and "cat_code".
 * Subclasses extend both writeToParcel and the Parcel constructor by calling super first, so these
 * five values always lead the parcel.
 */
package com.baidu.carlife.thirdpart.push.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PushMaterialModel implements Parcelable {

    @SerializedName("temp_id")
    private String mTempId;
    /**
     * This field is public while the others are private, so code can read or set it directly as
     * well as through the accessors.
     */
    @SerializedName("cat_code")
    public String mCatCode;
    @SerializedName("code")
    private String mCode;
    /**
     * 消息权重
     */
    @SerializedName("weight")
    private int mWeight;
    /**
     * 场景 code
     */
    @SerializedName("scene_code")
    private String mSceneCode;

    public String getTempId() {
        return mTempId;
    }

    public void setTempId(String tempId) {
        mTempId = tempId;
    }

    public String getCatCode() {
        return mCatCode;
    }

    public void setCatCode(String catCode) {
        mCatCode = catCode;
    }

    public String getCode() {
        return mCode;
    }

    public void setCode(String code) {
        mCode = code;
    }

    public int getWeight() {
        return mWeight;
    }

    public void setWeight(int weight) {
        mWeight = weight;
    }

    public String getSceneCode() {
        return mSceneCode;
    }

    public void setSceneCode(String sceneCode) {
        mSceneCode = sceneCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The protected constructor reads these back in the same order: three strings, an int,
        // then a string. Changing one side without the other misaligns every value that follows.
        dest.writeString(this.mTempId);
        dest.writeString(this.mCatCode);
        dest.writeString(this.mCode);
        dest.writeInt(this.mWeight);
        dest.writeString(this.mSceneCode);
    }

    public PushMaterialModel() {
    }

    protected PushMaterialModel(Parcel in) {
        this.mTempId = in.readString();
        this.mCatCode = in.readString();
        this.mCode = in.readString();
        this.mWeight = in.readInt();
        this.mSceneCode = in.readString();
    }

    /**
     * Unparcels a plain base instance only. Each subclass declares its own CREATOR, which runs
     * this class's Parcel constructor first through super(in).
     */
    public static final Creator<PushMaterialModel> CREATOR = new Creator<PushMaterialModel>() {
        @Override
        public PushMaterialModel createFromParcel(Parcel source) {
            return new PushMaterialModel(source);
        }

        @Override
        public PushMaterialModel[] newArray(int size) {
            return new PushMaterialModel[size];
        }
    };
}

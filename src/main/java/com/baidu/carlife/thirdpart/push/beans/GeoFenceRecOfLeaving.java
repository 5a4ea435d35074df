/*
 * Push item that adds a single TTS text to the shared material fields. Gson fills it from the
 * "tts" key, and the Parcel methods carry it between components.
 */
package com.baidu.carlife.thirdpart.push.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GeoFenceRecOfLeaving extends PushMaterialModel implements Parcelable {

    @SerializedName("tts")
    private String mTts;

    public String getTts() {
        return mTts;
    }

    public void setTts(String tts) {
        mTts = tts;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields are written first, and the constructor below reads them first through
        // super(in). The TTS string must stay after them in both places.
        super.writeToParcel(dest, flags);
        dest.writeString(this.mTts);
    }

    public GeoFenceRecOfLeaving() {
    }

    protected GeoFenceRecOfLeaving(Parcel in) {
        super(in);
        this.mTts = in.readString();
    }

    public static final Creator<GeoFenceRecOfLeaving> CREATOR = new Creator<GeoFenceRecOfLeaving>() {
        @Override
        public GeoFenceRecOfLeaving createFromParcel(Parcel source) {
            return new GeoFenceRecOfLeaving(source);
        }

        @Override
        public GeoFenceRecOfLeaving[] newArray(int size) {
            return new GeoFenceRecOfLeaving[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}

/*
 * Parcelable point of interest holding a name, an address, an origin UID and two GeoPoints.
 */
package com.baidu.navi.teamtrip.module;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.nplatform.comapi.basestruct.GeoPoint;

public class PoiModel implements Parcelable {
    public String mName;
    public String mAddress;
    public GeoPoint mGuidePoint = new GeoPoint();
    public GeoPoint mViewPoint = new GeoPoint();
    public String mOriginUID = null;

    public PoiModel() {
    }

    /**
     * Must read in exactly the order writeToParcel writes: name, address, origin UID.
     */
    private PoiModel(Parcel in) {
        mName = in.readString();
        mAddress = in.readString();
        mOriginUID = in.readString();
    }

    /**
     * CREATOR is the static field Android's Parcel machinery looks up to rebuild PoiModel
     * instances and arrays.
     */
    public static final Creator<PoiModel> CREATOR = new Creator<PoiModel>() {
        @Override
        public PoiModel createFromParcel(Parcel in) {
            return new PoiModel(in);
        }

        @Override
        public PoiModel[] newArray(int size) {
            return new PoiModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeString(mAddress);
        dest.writeString(mOriginUID);
    }
}

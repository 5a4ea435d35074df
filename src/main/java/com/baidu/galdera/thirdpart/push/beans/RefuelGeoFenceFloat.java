/*
 * Holds the show radius and dismiss radius for a refuel geofence floating window, read by Gson
 * from the keys show_radius and dismiss_radius (the same key names RefuelGeoFenceCard uses) and
 * parcelled as two ints.
 */
package com.baidu.galdera.thirdpart.push.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 加油地理围栏悬浮窗信息
 *
 */

public class RefuelGeoFenceFloat implements Parcelable {
    /**
     * 展示悬浮窗距离
     */
    @SerializedName(value = "show_radius")
    private int floatShowRadius;

    /**
     * 悬浮窗消失距离
     */
    @SerializedName(value = "dismiss_radius")
    private int floatDismissRadius;

    /**
     * The getter and setter names drop the float prefix of the fields they wrap.
     */
    public int getShowRadius() {
        return floatShowRadius;
    }

    public int getDismissRadius() {
        return floatDismissRadius;
    }

    public void setShowRadius(int showRadius) {
        this.floatShowRadius = showRadius;
    }

    public void setDismissRadius(int dismissRadius) {
        this.floatDismissRadius = dismissRadius;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters: the Parcel constructor reads the show radius first, then the dismiss
        // radius.
        dest.writeInt(this.floatShowRadius);
        dest.writeInt(this.floatDismissRadius);
    }

    /**
     * Lets Gson and callers create an empty instance whose radii start at 0 until set.
     */
    public RefuelGeoFenceFloat() {
    }

    protected RefuelGeoFenceFloat(Parcel in) {
        this.floatShowRadius = in.readInt();
        this.floatDismissRadius = in.readInt();
    }

    public static final Parcelable.Creator<RefuelGeoFenceFloat> CREATOR = new Parcelable.Creator<RefuelGeoFenceFloat>() {
        @Override
        public RefuelGeoFenceFloat createFromParcel(Parcel source) {
            return new RefuelGeoFenceFloat(source);
        }

        @Override
        public RefuelGeoFenceFloat[] newArray(int size) {
            return new RefuelGeoFenceFloat[size];
        }
    };
}

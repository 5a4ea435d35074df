/*
 * Carries five integer settings for a refuel geofence card: radii for showing and dismissing it, a
 * speed range and a countdown. Gson reads them from snake_case keys, and the card can pass between
 * components as a Parcelable. There is no no-arg constructor, so Gson creates instances without
 * running a constructor, and any key missing from the JSON leaves its int at 0.
 */
package com.baidu.galdera.thirdpart.push.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 加油地理围栏卡片信息
 *
 */

public class RefuelGeoFenceCard implements Parcelable {
    /**
     * 展示卡片距离
     */
    @SerializedName(value = "show_radius")
    private int showRadius;

    /**
     * 最小速度
     */
    @SerializedName(value = "speed_min")
    private int speedMin;

    /**
     * 最大速度
     */
    @SerializedName(value = "speed_max")
    private int speedMax;

    /**
     * 卡片消失距离
     */
    @SerializedName(value = "dismiss_radius")
    private int dismissRadius;

    /**
     * 倒计时
     */
    @SerializedName(value = "countdown")
    private int countdown;

    public int getShowRadius() {
        return showRadius;
    }

    public int getSpeedMin() {
        return speedMin;
    }

    public int getSpeedMax() {
        return speedMax;
    }

    public int getDismissRadius() {
        return dismissRadius;
    }

    public int getCountdown() {
        return countdown;
    }

    public void setShowRadius(int showRadius) {
        this.showRadius = showRadius;
    }

    public void setSpeedMin(int speedMin) {
        this.speedMin = speedMin;
    }

    public void setSpeedMax(int speedMax) {
        this.speedMax = speedMax;
    }

    public void setDismissRadius(int dismissRadius) {
        this.dismissRadius = dismissRadius;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these five ints in exactly this order; adding or reordering
        // a field on one side only would hand every later value to the wrong field.
        dest.writeInt(this.showRadius);
        dest.writeInt(this.speedMin);
        dest.writeInt(this.speedMax);
        dest.writeInt(this.dismissRadius);
        dest.writeInt(this.countdown);
    }

    protected RefuelGeoFenceCard(Parcel in) {
        this.showRadius = in.readInt();
        this.speedMin = in.readInt();
        this.speedMax = in.readInt();
        this.dismissRadius = in.readInt();
        this.countdown = in.readInt();
    }

    /**
     * readParcelable in RefuelGeoFenceRec uses this to rebuild the card; newArray only allocates
     * an empty array of the given size.
     */
    public static final Parcelable.Creator<RefuelGeoFenceCard> CREATOR = new Parcelable.Creator<RefuelGeoFenceCard>() {
        @Override
        public RefuelGeoFenceCard createFromParcel(Parcel source) {
            return new RefuelGeoFenceCard(source);
        }

        @Override
        public RefuelGeoFenceCard[] newArray(int size) {
            return new RefuelGeoFenceCard[size];
        }
    };
}

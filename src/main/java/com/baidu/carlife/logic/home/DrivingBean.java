/*
 * Carries next-turn navigation data: a turn image resource, the turn and next-road names, and the
 * remaining distance with its label. Each setter returns the same instance so calls can be
 * chained, and the Parcelable members let the bean be written to and rebuilt from a Parcel.
 */
package com.baidu.carlife.logic.home;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IdRes;

public class DrivingBean implements Parcelable {
    /**
     * Resource id of the next-turn image; it is written as a plain int, so 0 round-trips like any
     * other value.
     */
    @IdRes
    private int imgResOfNextTurn;
    private String nextTurnName;
    private String remainingDist;
    private String remainingDistLabel;

    public int getImgResOfNextTurn() {
        return imgResOfNextTurn;
    }

    public DrivingBean setImgResOfNextTurn(int imgResOfNextTurn) {
        this.imgResOfNextTurn = imgResOfNextTurn;
        return this;
    }

    public String getNextTurnName() {
        return nextTurnName;
    }

    public DrivingBean setNextTurnName(String nextTurnName) {
        this.nextTurnName = nextTurnName;
        return this;
    }

    public String getRemainingDist() {
        return remainingDist;
    }

    public DrivingBean setRemainingDist(String remainingDist) {
        this.remainingDist = remainingDist;
        return this;
    }

    public String getRemainingDistLabel() {
        return remainingDistLabel;
    }

    public DrivingBean setRemainingDistLabel(String remainingDistLabel) {
        this.remainingDistLabel = remainingDistLabel;
        return this;
    }

    public String getNextRoadName() {
        return mNextRoadName;
    }

    public DrivingBean setNextRoadName(String nextRoadName) {
        mNextRoadName = nextRoadName;
        return this;
    }

    /**
     * Declared after its accessors but still serialized, as the last string after
     * remainingDistLabel.
     */
    private String mNextRoadName;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.imgResOfNextTurn);
        dest.writeString(this.nextTurnName);
        dest.writeString(this.remainingDist);
        dest.writeString(this.remainingDistLabel);
        dest.writeString(this.mNextRoadName);
    }

    /**
     * Refills an existing instance from a parcel positioned at this bean's data, overwriting all
     * five fields.
     */
    public void readFromParcel(Parcel source) {
        this.imgResOfNextTurn = source.readInt();
        this.nextTurnName = source.readString();
        this.remainingDist = source.readString();
        this.remainingDistLabel = source.readString();
        this.mNextRoadName = source.readString();
    }

    public DrivingBean() {
    }

    /**
     * Used by CREATOR; it repeats readFromParcel's read order instead of calling it, so a new
     * field must be added here, in readFromParcel and in writeToParcel.
     */
    protected DrivingBean(Parcel in) {
        this.imgResOfNextTurn = in.readInt();
        this.nextTurnName = in.readString();
        this.remainingDist = in.readString();
        this.remainingDistLabel = in.readString();
        this.mNextRoadName = in.readString();
    }

    /**
     * Android reads this static field to rebuild single beans and bean arrays from a parcel.
     */
    public static final Parcelable.Creator<DrivingBean> CREATOR = new Parcelable.Creator<DrivingBean>() {
        @Override
        public DrivingBean createFromParcel(Parcel source) {
            return new DrivingBean(source);
        }

        @Override
        public DrivingBean[] newArray(int size) {
            return new DrivingBean[size];
        }
    };
}

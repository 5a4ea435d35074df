/*
 * Member record that can be sent as a Parcel and sorted by distance. writeToParcel and the Parcel
 * constructor must handle fields in the same order, and CREATOR rebuilds instances through that
 * constructor.
 */
package com.baidu.navisdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.baidu.nplatform.comapi.basestruct.GeoPoint;

public class TTMemberModel implements Parcelable, Comparable<TTMemberModel> {
    public String userId;
    public String nickname;
    public String avatar;
    public long lastActiveTime;
    public boolean isOffline;
    public boolean prohibit;
    public int distance;
    public GeoPoint location;
    public boolean isLeader;
    public boolean isSelected;
    public boolean hasAvatar; // 用户是否有头像

    public TTMemberModel(int distance) {
        this.distance = distance;
    }

    public TTMemberModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly; prohibit and location are
        // not written, so a model read back has prohibit false and location null.
        dest.writeString(this.userId);
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
        dest.writeLong(this.lastActiveTime);
        // Booleans are written as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.isOffline ? (byte) 1 : (byte) 0);
        dest.writeInt(this.distance);
        dest.writeByte(this.isLeader ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasAvatar ? (byte) 1 : (byte) 0);
    }

    protected TTMemberModel(Parcel in) {
        this.userId = in.readString();
        this.nickname = in.readString();
        this.avatar = in.readString();
        this.lastActiveTime = in.readLong();
        this.isOffline = in.readByte() != 0;
        this.distance = in.readInt();
        this.isLeader = in.readByte() != 0;
        this.isSelected = in.readByte() != 0;
        this.hasAvatar = in.readByte() != 0;
    }

    public static final Creator<TTMemberModel> CREATOR = new Creator<TTMemberModel>() {
        @Override
        public TTMemberModel createFromParcel(Parcel source) {
            return new TTMemberModel(source);
        }

        @Override
        public TTMemberModel[] newArray(int size) {
            return new TTMemberModel[size];
        }
    };

    private static final int SET_OFFLINE = 1;

    @Override
    public int compareTo(@NonNull TTMemberModel o) {
        return this.distance - o.distance;
    }
}

/*
 * Team member data that can be parceled, sorted by distance and marked offline after a delay.
 * setupOffline schedules a message on a main-looper handler 21 seconds ahead, and removeOffline
 * cancels it, so a member whose timer is cancelled before it fires stays online. When the message
 * fires, the handler sets isOffline and reports status 2 to TTModelManager, but only while a team
 * exists and still contains this same object.
 */
package com.baidu.navi.teamtrip.module;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.baidu.navi.intercom.SpeechState;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.lang.ref.WeakReference;

public class TTMemberModel implements Parcelable, Comparable<TTMemberModel>{
    public String userId;
    public String nickname;
    public String avatar;
    public GeoPoint location;
    public long lastActiveTime;
    public int distance;
    public boolean isOffline;
    public boolean isLeader;
    public boolean isSelected;
    public boolean hasAvatar;
    public SpeechState talkState;
    public boolean prohibit;

    public TTMemberModel() {
    }

    /**
     * Must read in exactly the order writeToParcel writes; each boolean travels as one byte, and
     * any nonzero byte means true.
     */
    protected TTMemberModel(Parcel in) {
        userId = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        lastActiveTime = in.readLong();
        isOffline = in.readByte() != 0;
        distance = in.readInt();
        isLeader = in.readByte() != 0;
        isSelected = in.readByte() != 0;
        hasAvatar = in.readByte() != 0;
    }

    public static final Creator<TTMemberModel> CREATOR = new Creator<TTMemberModel>() {
        @Override
        public TTMemberModel createFromParcel(Parcel in) {
            return new TTMemberModel(in);
        }

        @Override
        public TTMemberModel[] newArray(int size) {
            return new TTMemberModel[size];
        }
    };

    public TTMemberModel(int distance) {
        this.distance = distance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeLong(lastActiveTime);
        dest.writeByte((byte)(isOffline ? 1 : 0));
        dest.writeInt(distance);
        dest.writeByte((byte)(isLeader ? 1 : 0));
        dest.writeByte((byte)(isSelected ? 1 : 0));
        dest.writeByte((byte)(hasAvatar ? 1 : 0));
    }

    @Override
    public int compareTo(@NonNull TTMemberModel o) {
        // Sorts ascending by distance: a member 300 away comes before one 1200 away, since 300 -
        // 1200 is negative.
        return distance - o.distance;
    }

    private static final int SET_OFFLINE = 1;
    /**
     * Each member has its own handler, so cancelling one member's timer does not touch another's.
     */
    private Handler mHandler = new OfflineHandler(this);
    /**
     * Static, with a weak reference, so a pending delayed message does not keep the member object
     * reachable.
     */
    private static class OfflineHandler extends Handler {
        private WeakReference<TTMemberModel> outerRef;
        public OfflineHandler(TTMemberModel member) {
            super(Looper.getMainLooper());
            outerRef = new WeakReference<>(member);
        }
        @Override
        public void handleMessage(Message msg) {
            if (outerRef.get() == null) {
                return;
            }
            if (TTModelManager.instance().teamNull()) {
                return;
            }
            // contains uses equals, which this class does not override, so a member that left the
            // team or was replaced by a new object is not marked offline.
            if (! TTModelManager.instance().getTeamMembers().contains(outerRef.get())) {
                return;
            }
            if (msg.what == SET_OFFLINE) {
                outerRef.get().isOffline = true;
                TTModelManager.instance().modifyMemberStatus(2, outerRef.get().userId);
            }
        }
    };

    public void setupOffline() {
        // 21 * 1000 ms is 21 seconds. Calling this again without removeOffline queues a second
        // message.
        mHandler.sendEmptyMessageDelayed(SET_OFFLINE, 21 * 1000);
    }

    public void removeOffline() {
        mHandler.removeMessages(SET_OFFLINE);
    }
}

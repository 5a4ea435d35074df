/*
 * Holds the five profile strings of one member as GroupInfoManager reads them from JSON before
 * copying them into a Member. It has no constructor of its own, so every field starts null until
 * it is set.
 */
package com.baidu.navisdk.module.locationshare.model;

public class User {
    private String mUserId;
    private String mNickName;
    private String mAvatar;
    private String mLocation;
    private String mLastActiveTime;

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(final String userId) {
        mUserId = userId;
    }

    public String getNickName() {
        return mNickName;
    }

    public void setNickName(final String nickName) {
        mNickName = nickName;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public void setAvatar(final String avatar) {
        mAvatar = avatar;
    }

    public String getLocation() {
        return mLocation;
    }

    public void setLocation(final String location) {
        mLocation = location;
    }

    public String getLastActiveTime() {
        return mLastActiveTime;
    }

    public void setLastActiveTime(final String lastActiveTime) {
        mLastActiveTime = lastActiveTime;
    }
}

/*
 * Represents one group member: five profile strings copied from a User, plus display state for its
 * head icon (focus and offline flags, a Drawable with width and height, and a simple-icon flag).
 * Identity is the user id alone, so equals and hashCode ignore nickname, location and all display
 * fields. A member whose profile or icon changes still matches its earlier copy in lists and hash
 * sets.
 */
package com.baidu.navisdk.module.locationshare.model;

import android.graphics.drawable.Drawable;

public class Member {
    private String mUserId;
    private String mNickName;
    private String mAvatar;
    private String mLocation;
    private String mLastActiveTime;

    /**
     * Neither constructor sets these display fields, so they start as false, null or 0 until a
     * caller sets them.
     */
    private boolean mIsHeadFocused;
    private boolean mIsOfflineState;
    private Drawable mHeadIcon;
    private int mHeadIconWidth;
    private int mHeadIconHeight;
    private boolean mIsHeadiconSimple;

    public Member() {
    }

    /**
     * Copies only the five profile strings and does not keep the User, so later changes to it do
     * not reach this member.
     */
    public Member(final User user) {
        setUserId(user.getUserId());
        setNickName(user.getNickName());
        setAvatar(user.getAvatar());
        setLocation(user.getLocation());
        setLastActiveTime(user.getLastActiveTime());
    }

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

    public boolean getIsHeadFocused() {
        return mIsHeadFocused;
    }

    public void setIsHeadFocused(final boolean isHeadFocused) {
        mIsHeadFocused = isHeadFocused;
    }

    /**
     * Paired with setIsOfflineState despite the different name.
     */
    public boolean getIsOffState() {
        return mIsOfflineState;
    }

    public void setIsOfflineState(final boolean mIsOfflineState) {
        this.mIsOfflineState = mIsOfflineState;
    }

    public Drawable getHeadIcon() {
        return mHeadIcon;
    }

    public void setHeadIcon(final Drawable headIcon) {
        mHeadIcon = headIcon;
    }

    public int getHeadIconWidth() {
        return mHeadIconWidth;
    }

    public void setHeadIconWidth(final int headIconWidth) {
        mHeadIconWidth = headIconWidth;
    }

    public int getHeadIconHeight() {
        return mHeadIconHeight;
    }

    public void setHeadIconHeight(final int headIconHeight) {
        mHeadIconHeight = headIconHeight;
    }

    public boolean getIsHeadIconSimple() {
        return mIsHeadiconSimple;
    }

    public void setIsHeadIconSimple(final boolean isHeadIconSimple) {
        mIsHeadiconSimple = isHeadIconSimple;
    }

    /**
     * Two members are equal when their user ids are equal. Any other type, including null, gives
     * false.
     */
    @Override
    public boolean equals(final Object o) {
        if (o instanceof Member) {
            Member member = (Member) o;
            return mUserId.equals(member.getUserId());
        }
        return false;
    }

    /**
     * Uses the same single field as equals, keeping the two consistent for hash-based collections.
     */
    @Override
    public int hashCode() {
        return mUserId.hashCode();
    }

    /**
     * Lists every field, including the Drawable through its own toString. GroupInfoManager's
     * logging prints member lists this way.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("mUserId=");
        sb.append(mUserId);
        sb.append(", ");
        sb.append("mNickName=");
        sb.append(mNickName);
        sb.append(", ");
        sb.append("mAvatar=");
        sb.append(mAvatar);
        sb.append(", ");
        sb.append("mLocation=");
        sb.append(mLocation);
        sb.append(", ");
        sb.append("mLastActiveTime=");
        sb.append(mLastActiveTime);
        sb.append(", ");
        sb.append("mIsHeadFocused=");
        sb.append(mIsHeadFocused);
        sb.append(", ");
        sb.append("mIsOfflineState=");
        sb.append(mIsOfflineState);
        sb.append(", ");
        sb.append("mHeadIcon=");
        sb.append(mHeadIcon);
        sb.append(", ");
        sb.append("mHeadIconWidth=");
        sb.append(mHeadIconWidth);
        sb.append(", ");
        sb.append("mHeadIconHeight=");
        sb.append(mHeadIconHeight);
        sb.append(", ");
        sb.append("mIsHeadiconSimple=");
        sb.append(mIsHeadiconSimple);
        return sb.toString();
    }
}

/*
 * Bundles the fields of one location-sharing group: identifiers, name and code, creator details,
 * expiry and creation times, a destination, and lists of members and quit members. Counts, limits,
 * times and the creator flag are kept as raw strings with no parsing or checks, and no setter
 * touches any field but its own. The only constructor is private, so instances can be made only
 * inside this class. GroupInfoManager keeps the same set of fields with Member lists and an added
 * status string.
 */
package com.baidu.navisdk.module.locationshare.model;

import java.util.ArrayList;

public class GroupInfo {
    private String mGroupId;
    private String mGroupName;
    private String mGroupCode;
    private String mGroupExpireTime;
    private String mCodeExpireTime;
    private String mGroupCreator;
    private String mIsGroupCreator;
    private GroupDestination mDestination;
    /**
     * Holds User rather than Member, so these entries carry only the five profile strings and no
     * display state such as icons or focus flags.
     */
    private ArrayList<User> mGroupMembers;
    private String mGroupCreateTime;
    private String mGroupMemberCount;
    private ArrayList<User> mQuitMembers;
    /**
     * Kept as a string here; GroupInfoManager turns its own copy into an int with a fallback of
     * 150.
     */
    private String mMaxMemberNumber;

    private GroupInfo() {
    }

    public String getGroupId() {
        return mGroupId;
    }

    public void setGroupId(final String groupId) {
        mGroupId = groupId;
    }

    public String getGroupName() {
        return mGroupName;
    }

    public void setGroupName(final String groupName) {
        mGroupName = groupName;
    }

    public String getGroupCode() {
        return mGroupCode;
    }

    public void setGroupCode(final String groupCode) {
        mGroupCode = groupCode;
    }

    public String getGroupExpireTime() {
        return mGroupExpireTime;
    }

    public void setGroupExpireTime(final String groupExpireTime) {
        mGroupExpireTime = groupExpireTime;
    }

    public String getCodeExpireTime() {
        return mCodeExpireTime;
    }

    public void setCodeExpireTime(final String codeExpireTime) {
        mCodeExpireTime = codeExpireTime;
    }

    public String getGroupCreator() {
        return mGroupCreator;
    }

    public void setGroupCreator(final String groupCreator) {
        mGroupCreator = groupCreator;
    }

    public String getIsGroupCreator() {
        return mIsGroupCreator;
    }

    public void setIsGroupCreator(final String isGroupCreator) {
        mIsGroupCreator = isGroupCreator;
    }

    public GroupDestination getDestination() {
        return mDestination;
    }

    public void setDestination(final GroupDestination destination) {
        mDestination = destination;
    }

    /**
     * Returns the stored list itself, so changes made through the returned reference also change
     * this object's members.
     */
    public ArrayList<User> getGroupMembers() {
        return mGroupMembers;
    }

    public void setGroupMembers(final ArrayList<User> groupMembers) {
        mGroupMembers = groupMembers;
    }

    public String getGroupCreateTime() {
        return mGroupCreateTime;
    }

    public void setGroupCreateTime(final String groupCreateTime) {
        mGroupCreateTime = groupCreateTime;
    }

    public String getGroupMemberCount() {
        return mGroupMemberCount;
    }

    public void setGroupMemberCount(final String groupMemberCount) {
        mGroupMemberCount = groupMemberCount;
    }

    public ArrayList<User> getQuitMembers() {
        return mQuitMembers;
    }

    public void setQuitMembers(final ArrayList<User> quitMembers) {
        mQuitMembers = quitMembers;
    }

    public String getMaxMemberNumber() {
        return mMaxMemberNumber;
    }

    public void setMaxMemberNumber(final String maxMemberNumber) {
        mMaxMemberNumber = maxMemberNumber;
    }
}

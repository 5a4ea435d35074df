/*
 * Keeps one location-sharing group in a process-wide singleton. parseAndFillGroupInfo reads a JSON
 * object, clears the old state, then fills the scalar fields, the destination and a Member list
 * built from User objects. Member ids are compared with getSelfUserId(), an MD5 of the platform
 * UID plus SALT. A match records the self id that hasCreateOrAddGroup later checks against the
 * current hash. clearGroupInfo resets every field and empties the member list in place; only
 * instance creation is locked, the fields themselves are not synchronized.
 */
package com.baidu.navisdk.module.locationshare.model;

import android.text.TextUtils;

import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.MD5;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupInfoManager {
    private static final String TAG = "GroupInfoManager";
    /**
     * Appended to the platform UID before hashing, so member ids from the parsed JSON match the
     * current user only if they use the same salted form.
     */
    private static final String SALT = "YOUR_SALT_HERE";

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    private volatile static GroupInfoManager INSTANCE = null;

    /**
     * Set only during parsing, when a member's id equals the current salted hash, and nulled by
     * clearGroupInfo. hasCreateOrAddGroup compares it with the hash of whatever
     * BNMapProxy.getUID() currently yields.
     */
    private String mSelfUserId;

    private String mGroupId;
    private String mGroupName;
    private String mGroupCode;
    private String mGroupExpireTime;
    private String mCodeExpireTime;
    private String mGroupCreator;
    private String mIsGroupCreator;
    private GroupDestination mDestination;
    private ArrayList<Member> mGroupMembers;
    private String mGroupCreateTime;
    private String mGroupMemberCount;
    private ArrayList<Member> mQuitMembers;
    private String mMaxMemberNumber;
    private String mGroupStatus;

    private GroupInfoManager() {
    }

    public static GroupInfoManager getInstance() {
        // The outer test skips the lock once the instance exists. The inner test stops two threads
        // that both saw null from each creating one. The monitor used is GroupInfo's class object.
        if (INSTANCE == null) {
            synchronized (com.baidu.navisdk.module.locationshare.model.GroupInfo.class) {
                if (INSTANCE == null) {
                    INSTANCE = new GroupInfoManager();
                }
            }
        }
        return INSTANCE;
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
        this.mDestination = destination;
    }

    /**
     * Returns the live list. clearGroupInfo empties this same object, so a caller holding it sees
     * it become empty.
     */
    public ArrayList<Member> getGroupMembers() {
        return mGroupMembers;
    }

    public void setGroupMembers(final ArrayList<Member> groupMembers) {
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

    public ArrayList<Member> getQuitMembers() {
        return mQuitMembers;
    }

    public void setQuitMembers(final ArrayList<Member> quitMembers) {
        mQuitMembers = quitMembers;
    }

    public String getMaxMemberNumber() {
        return mMaxMemberNumber;
    }

    public void setMaxMemberNumber(final String maxMemberNumber) {
        mMaxMemberNumber = maxMemberNumber;
    }

    public String getGroupStatus() {
        return mGroupStatus;
    }

    public void setGroupStatus(final String groupStatus) {
        mGroupStatus = groupStatus;
    }

    /**
     * Returns true only when a parse recorded a self id, that id still equals the current salted
     * hash, and the member list is non-empty. If either id is empty, for example no member matched
     * during the last parse or getUID() is empty, all group state is cleared as a side effect. Two
     * non-empty ids that differ return false but keep the state.
     */
    public boolean hasCreateOrAddGroup() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "hasCreateOrAddGroup(), mSelfUserId=" + mSelfUserId
                    + ", getSelfUserId()=" + getSelfUserId() + ", mGroupMembers=" + mGroupMembers);
        }
        if (TextUtils.isEmpty(mSelfUserId) || TextUtils.isEmpty(getSelfUserId())) {
            clearGroupInfo();
        } else {
            if (mSelfUserId.equals(getSelfUserId())) {
                if (mGroupMembers != null && mGroupMembers.size() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Linear scan that returns the first member whose id equals userId. Returns null when nothing
     * matches or the list is null or empty.
     */
    public Member getMemberByUserId(final String userId) {
        if (mGroupMembers != null && mGroupMembers.size() > 0) {
            for (Member member : mGroupMembers) {
                if (member.getUserId().equals(userId)) {
                    return member;
                }
            }
        }
        return null;
    }

    /**
     * Parses the stored limit string: "200" gives 200. A null or non-numeric value throws inside
     * Integer.valueOf, and the catch returns 150. It reads through getInstance(), which is this
     * same singleton.
     */
    public int getMaxMemberLimit() {
        try {
            return Integer.valueOf(getInstance().getMaxMemberNumber());
        } catch (Exception e) {
            if (LogUtil.LOGGABLE) {
                LogUtil.printException("parseMaxMemberLimit", e);
            }
            return 150;
        }
    }

    /**
     * Static and independent of the stored group: hashes getUID() followed by SALT. Returns an
     * empty string, not a hash, when the UID is empty.
     */
    public static String getSelfUserId() {
        String selfUserId = BNMapProxy.getUID();
        if (!TextUtils.isEmpty(selfUserId)) {
            return MD5.getMD5String(selfUserId + SALT);
        }
        return "";
    }

    /**
     * When the self id is empty, every userId compares false, including an empty one.
     */
    public static boolean isSelf(final String userId) {
        String selfUserId = getSelfUserId();
        if (!TextUtils.isEmpty(selfUserId)) {
            return selfUserId.equals(userId);
        }
        return false;
    }

    /**
     * Matches against a freshly computed self id rather than mSelfUserId, so the result follows
     * the current UID even if it changed after the parse. Returns null when no member matches.
     */
    public Member getSelfInfo() {
        if (mGroupMembers != null && mGroupMembers.size() > 0) {
            String selfUserId = getSelfUserId();
            for (Member member : mGroupMembers) {
                if (selfUserId.equals(member.getUserId())) {
                    return member;
                }
            }
        }
        return null;
    }

    /**
     * Every required top-level key is read with getString or getJSONArray before clearGroupInfo. A
     * missing key therefore throws a JSONException, which is caught and logged, and the previous
     * group stays untouched. After the clear, the fields are refilled, a destination is built only
     * when group_destination is an object, and a fresh member list replaces the old one.
     */
    public void parseAndFillGroupInfo(final JSONObject groupInfoObj) {
        try {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "parseAndFillGroupInfo(), groupInfoObj=" + groupInfoObj);
            }
            String groupMemberCount = groupInfoObj.getString("group_members_cnt");
            String groupId = groupInfoObj.getString("group_id");
            String groupCode = groupInfoObj.getString("group_code");
            String groupName = groupInfoObj.getString("group_name");
            String groupCreateTime = groupInfoObj.getString("group_create_time");
            String groupExpireTime = groupInfoObj.getString("group_expire_time");
            String codeExpireTime = groupInfoObj.getString("code_expire_time");
            String groupCreator = groupInfoObj.getString("group_creator");
            String maxGroupMembers = groupInfoObj.getString("group_members_size");
            String isGroupCreator = groupInfoObj.getString("is_group_creator");
            // optString returns an empty string instead of throwing when the key is absent, so a
            // payload without a status still parses.
            String groupStatus = groupInfoObj.optString("group_status");

            JSONObject groupDest = groupInfoObj.optJSONObject("group_destination");
            JSONArray groupMembers = groupInfoObj.getJSONArray("group_members");
            groupInfoObj.optJSONArray("quited_members");

            // Runs only after all required reads have succeeded. It nulls mSelfUserId, which the
            // member loop below sets again if the current user is listed.
            clearGroupInfo();

            setGroupCreateTime(groupCreateTime);
            setCodeExpireTime(codeExpireTime);
            setGroupExpireTime(groupExpireTime);
            setGroupCode(groupCode);
            setGroupId(groupId);
            setGroupCreator(groupCreator);
            setGroupMemberCount(groupMemberCount);
            setGroupName(groupName);
            setMaxMemberNumber(maxGroupMembers);
            setIsGroupCreator(isGroupCreator);
            setGroupStatus(groupStatus);

            // Without a destination object the field stays null from the clear. With one, all four
            // of its keys are required.
            if (groupDest != null) {
                GroupDestination destination = new GroupDestination();
                String name = groupDest.getString("name");
                String location = groupDest.getString("location");
                String uid = groupDest.getString("uid");
                String ctime = groupDest.getString("ctime");
                destination.setName(name);
                destination.setLocation(location);
                destination.setUid(uid);
                destination.setCTime(ctime);
                setDestination(destination);
            }

            // A new list rather than the one emptied by clearGroupInfo, so references handed out
            // before this call keep the emptied old list.
            ArrayList<Member> parsedGroupMembers = new ArrayList<>();
            User user;
            for (int i = 0; i < groupMembers.length(); i++) {
                JSONObject memberJson = groupMembers.getJSONObject(i);
                user = new User();
                String userId = memberJson.getString("user_id");
                String nickname = memberJson.getString("nickname");
                String location = memberJson.getString("location");
                String avatar = memberJson.getString("avatar");
                String lastActiveTime = memberJson.getString("last_active_time");
                user.setAvatar(avatar);
                user.setLastActiveTime(lastActiveTime);
                user.setLocation(location);
                user.setNickName(nickname);
                user.setUserId(userId);

                // 若是自己，则重新记录新的用户userId
                if (userId.equals(getSelfUserId())) {
                    mSelfUserId = userId;
                }

                parsedGroupMembers.add(new Member(user));
            }
            setGroupMembers(parsedGroupMembers);

            // Quit members are not taken from the payload, so they are null after every successful
            // parse.
            setQuitMembers(null);

        } catch (JSONException e) {
            LogUtil.printException(TAG + ", parseAndFillGroupInfo", e);
        }
    }

    /**
     * Nulls every scalar field and the destination, but empties the member list in place instead
     * of dropping it. Any exception from clear() is logged and swallowed, so the reset of the
     * other fields still stands.
     */
    public void clearGroupInfo() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "clearGroupInfo()");
        }
        mSelfUserId = null;
        mGroupId = null;
        mGroupName = null;
        mGroupCode = null;
        mGroupExpireTime = null;
        mCodeExpireTime = null;
        mGroupCreator = null;
        mIsGroupCreator = null;
        mDestination = null;
        mGroupCreateTime = null;
        mGroupMemberCount = null;
        mQuitMembers = null;
        mMaxMemberNumber = null;
        mGroupStatus = null;
        try {
            if (mGroupMembers != null) {
                mGroupMembers.clear();
            }
        } catch (Exception e) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "mGroupMembers.clear() error");
            }
        }
    }
}

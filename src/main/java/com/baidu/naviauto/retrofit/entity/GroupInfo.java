/*
 * Represents a protocol-buffer message describing a group, with thirteen fields: ten optional
 * strings, one optional nested GroupDestination as field 8, and two repeated User lists as fields
 * 9 and 12. Each optional field pairs a value with a presence flag that its setter raises and its
 * clear method lowers. writeTo and getSerializedSize emit only the flagged fields plus every list
 * element, in ascending field-number order. mergeFrom decodes tags through the same setters and
 * add methods, so decoded messages follow the same null and presence rules as messages built by
 * hand. Each static parseFrom starts from a new instance and delegates to mergeFrom.
 */
package com.baidu.naviauto.retrofit.entity;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class GroupInfo extends MessageMicro {
    /**
     * There is one presence flag per optional field. When a flag is false its getter still returns
     * "", or null in the case of groupDestination.
     */
    private boolean codeExpireTimePresent;
    private boolean groupCodePresent;
    private boolean groupCreateTimePresent;
    private boolean groupCreatorPresent;
    private boolean groupDestinationPresent;
    private boolean groupExpireTimePresent;
    private boolean groupIdPresent;
    private boolean groupMembersCntPresent;
    private boolean groupMembersSizePresent;
    private boolean hasGroupName;
    private boolean isGroupCreatorPresent;
    private String groupId = "";
    private String groupName = "";
    private String groupCode = "";
    private String groupExpireTime = "";
    private String codeExpireTime = "";
    private String groupCreator = "";
    private String isGroupCreator = "";
    /**
     * Holds null when absent, unlike the string fields, so check hasGroupDestination before
     * dereferencing getGroupDestination.
     */
    private GroupDestination groupDestination = null;
    /**
     * Both member lists start as the immutable Collections.emptyList() and become an ArrayList on
     * their first add.
     */
    private List<User> groupMembers = Collections.emptyList();
    private String groupCreateTime = "";
    private String groupMembersCnt = "";
    private List<User> quitedMembers = Collections.emptyList();
    private String groupMembersSize = "";
    public static final int GROUP_ID_FIELD_NUMBER = 1;
    public static final int GROUP_NAME_FIELD_NUMBER = 2;
    public static final int GROUP_CODE_FIELD_NUMBER = 3;
    public static final int GROUP_EXPIRE_TIME_FIELD_NUMBER = 4;
    public static final int CODE_EXPIRE_TIME_FIELD_NUMBER = 5;
    public static final int GROUP_CREATOR_FIELD_NUMBER = 6;
    public static final int IS_GROUP_CREATOR_FIELD_NUMBER = 7;
    public static final int GROUP_DESTINATION_FIELD_NUMBER = 8;
    public static final int GROUP_MEMBERS_FIELD_NUMBER = 9;
    public static final int GROUP_CREATE_TIME_FIELD_NUMBER = 10;
    public static final int GROUP_MEMBERS_CNT_FIELD_NUMBER = 11;
    public static final int QUITED_MEMBERS_FIELD_NUMBER = 12;
    public static final int GROUP_MEMBERS_SIZE_FIELD_NUMBER = 13;
    /**
     * A value of -1 means no size has been computed yet. Setters leave it unchanged, and only
     * clear and getSerializedSize write it.
     */
    private int cachedSize = -1;

    public String getGroupId() {
        return this.groupId;
    }

    public boolean hasGroupId() {
        return this.groupIdPresent;
    }

    /**
     * Always returns true: no field is required, so a message with nothing set can still be
     * written.
     */
    public final boolean isInitialized() {
        return true;
    }

    /**
     * A null argument routes to clearGroupId, so the stored value is never null. Every string
     * setter below follows the same null-clears pattern.
     */
    public GroupInfo setGroupId(String str) {
        if (str == null) {
            return clearGroupId();
        }
        this.groupIdPresent = true;
        this.groupId = str;
        return this;
    }

    public GroupInfo clearGroupId() {
        this.groupIdPresent = false;
        this.groupId = "";
        return this;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public boolean hasGroupName() {
        return this.hasGroupName;
    }

    public GroupInfo setGroupName(String str) {
        if (str == null) {
            return clearGroupName();
        }
        this.hasGroupName = true;
        this.groupName = str;
        return this;
    }

    public GroupInfo clearGroupName() {
        this.hasGroupName = false;
        this.groupName = "";
        return this;
    }

    public String getGroupCode() {
        return this.groupCode;
    }

    public boolean hasGroupCode() {
        return this.groupCodePresent;
    }

    public GroupInfo setGroupCode(String str) {
        if (str == null) {
            return clearGroupCode();
        }
        this.groupCodePresent = true;
        this.groupCode = str;
        return this;
    }

    public GroupInfo clearGroupCode() {
        this.groupCodePresent = false;
        this.groupCode = "";
        return this;
    }

    public String getGroupExpireTime() {
        return this.groupExpireTime;
    }

    public boolean hasGroupExpireTime() {
        return this.groupExpireTimePresent;
    }

    public GroupInfo setGroupExpireTime(String str) {
        if (str == null) {
            return clearGroupExpireTime();
        }
        this.groupExpireTimePresent = true;
        this.groupExpireTime = str;
        return this;
    }

    public GroupInfo clearGroupExpireTime() {
        this.groupExpireTimePresent = false;
        this.groupExpireTime = "";
        return this;
    }

    public String getCodeExpireTime() {
        return this.codeExpireTime;
    }

    public boolean hasCodeExpireTime() {
        return this.codeExpireTimePresent;
    }

    public GroupInfo setCodeExpireTime(String str) {
        if (str == null) {
            return clearCodeExpireTime();
        }
        this.codeExpireTimePresent = true;
        this.codeExpireTime = str;
        return this;
    }

    public GroupInfo clearCodeExpireTime() {
        this.codeExpireTimePresent = false;
        this.codeExpireTime = "";
        return this;
    }

    public String getGroupCreator() {
        return this.groupCreator;
    }

    public boolean hasGroupCreator() {
        return this.groupCreatorPresent;
    }

    public GroupInfo setGroupCreator(String str) {
        if (str == null) {
            return clearGroupCreator();
        }
        this.groupCreatorPresent = true;
        this.groupCreator = str;
        return this;
    }

    public GroupInfo clearGroupCreator() {
        this.groupCreatorPresent = false;
        this.groupCreator = "";
        return this;
    }

    public String getIsGroupCreator() {
        return this.isGroupCreator;
    }

    public boolean hasIsGroupCreator() {
        return this.isGroupCreatorPresent;
    }

    /**
     * isGroupCreator is stored as a string, not a boolean, and a null argument clears it like the
     * other setters.
     */
    public GroupInfo setIsGroupCreator(String str) {
        if (str == null) {
            return clearIsGroupCreator();
        }
        this.isGroupCreatorPresent = true;
        this.isGroupCreator = str;
        return this;
    }

    public GroupInfo clearIsGroupCreator() {
        this.isGroupCreatorPresent = false;
        this.isGroupCreator = "";
        return this;
    }

    public boolean hasGroupDestination() {
        return this.groupDestinationPresent;
    }

    public GroupDestination getGroupDestination() {
        return this.groupDestination;
    }

    /**
     * Stores the given instance itself, and a null argument clears the field.
     */
    public GroupInfo setGroupDestination(GroupDestination groupDestination) {
        if (groupDestination == null) {
            return clearGroupDestination();
        }
        this.groupDestinationPresent = true;
        this.groupDestination = groupDestination;
        return this;
    }

    public GroupInfo clearGroupDestination() {
        this.groupDestinationPresent = false;
        this.groupDestination = null;
        return this;
    }

    /**
     * Returns the backing list directly, so edits made through it change this message. While empty
     * it is the immutable empty list.
     */
    public List<User> getGroupMembersList() {
        return this.groupMembers;
    }

    public int getGroupMembersCount() {
        return this.groupMembers.size();
    }

    public User getGroupMembers(int i) {
        return this.groupMembers.get(i);
    }

    /**
     * A null argument is ignored. Index i must already exist, and on the initial empty list the
     * set call throws.
     */
    public GroupInfo setGroupMembers(int i, User user) {
        if (user == null) {
            return this;
        }
        this.groupMembers.set(i, user);
        return this;
    }

    public GroupInfo addGroupMembers(User user) {
        if (user == null) {
            return this;
        }
        // Only an empty list is replaced, which turns the immutable initial list into a growable
        // ArrayList before the add.
        if (this.groupMembers.isEmpty()) {
            this.groupMembers = new ArrayList();
        }
        this.groupMembers.add(user);
        return this;
    }

    /**
     * Points at the shared empty list and leaves any earlier ArrayList, and any references to it,
     * unchanged.
     */
    public GroupInfo clearGroupMembers() {
        this.groupMembers = Collections.emptyList();
        return this;
    }

    public String getGroupCreateTime() {
        return this.groupCreateTime;
    }

    public boolean hasGroupCreateTime() {
        return this.groupCreateTimePresent;
    }

    public GroupInfo setGroupCreateTime(String str) {
        if (str == null) {
            return clearGroupCreateTime();
        }
        this.groupCreateTimePresent = true;
        this.groupCreateTime = str;
        return this;
    }

    public GroupInfo clearGroupCreateTime() {
        this.groupCreateTimePresent = false;
        this.groupCreateTime = "";
        return this;
    }

    public String getGroupMembersCnt() {
        return this.groupMembersCnt;
    }

    public boolean hasGroupMembersCnt() {
        return this.groupMembersCntPresent;
    }

    /**
     * groupMembersCnt and groupMembersSize are plain strings stored exactly as given. No code in
     * this class ties them to getGroupMembersCount.
     */
    public GroupInfo setGroupMembersCnt(String str) {
        if (str == null) {
            return clearGroupMembersCnt();
        }
        this.groupMembersCntPresent = true;
        this.groupMembersCnt = str;
        return this;
    }

    public GroupInfo clearGroupMembersCnt() {
        this.groupMembersCntPresent = false;
        this.groupMembersCnt = "";
        return this;
    }

    public List<User> getQuitedMembersList() {
        return this.quitedMembers;
    }

    public int getQuitedMembersCount() {
        return this.quitedMembers.size();
    }

    public User getQuitedMembers(int i) {
        return this.quitedMembers.get(i);
    }

    /**
     * Follows the same rules as setGroupMembers: a null argument is ignored and the index must
     * already exist.
     */
    public GroupInfo setQuitedMembers(int i, User user) {
        if (user == null) {
            return this;
        }
        this.quitedMembers.set(i, user);
        return this;
    }

    public GroupInfo addQuitedMembers(User user) {
        if (user == null) {
            return this;
        }
        // Mirrors addGroupMembers: the immutable empty list is swapped for an ArrayList before the
        // first add.
        if (this.quitedMembers.isEmpty()) {
            this.quitedMembers = new ArrayList();
        }
        this.quitedMembers.add(user);
        return this;
    }

    public GroupInfo clearQuitedMembers() {
        this.quitedMembers = Collections.emptyList();
        return this;
    }

    public String getGroupMembersSize() {
        return this.groupMembersSize;
    }

    public boolean hasGroupMembersSize() {
        return this.groupMembersSizePresent;
    }

    public GroupInfo setGroupMembersSize(String str) {
        if (str == null) {
            return clearGroupMembersSize();
        }
        this.groupMembersSizePresent = true;
        this.groupMembersSize = str;
        return this;
    }

    public GroupInfo clearGroupMembersSize() {
        this.groupMembersSizePresent = false;
        this.groupMembersSize = "";
        return this;
    }

    /**
     * Resets all thirteen fields through their clear methods, then marks the cached size as not
     * computed so a later getCachedSize recomputes it.
     */
    public final GroupInfo clear() {
        clearGroupId();
        clearGroupName();
        clearGroupCode();
        clearGroupExpireTime();
        clearCodeExpireTime();
        clearGroupCreator();
        clearIsGroupCreator();
        clearGroupDestination();
        clearGroupMembers();
        clearGroupCreateTime();
        clearGroupMembersCnt();
        clearQuitedMembers();
        clearGroupMembersSize();
        this.cachedSize = -1;
        return this;
    }

    /**
     * Writes fields in number order from 1 to 13, with the repeated fields placed at their own
     * numbers. Each list element is written as its own entry, so a group with two members yields
     * two field-9 entries.
     */
    public void writeTo(CodedOutputStreamMicro codedOutputStreamMicro) throws IOException {
        if (hasGroupId()) {
            codedOutputStreamMicro.writeString(1, getGroupId());
        }
        if (hasGroupName()) {
            codedOutputStreamMicro.writeString(2, getGroupName());
        }
        if (hasGroupCode()) {
            codedOutputStreamMicro.writeString(3, getGroupCode());
        }
        if (hasGroupExpireTime()) {
            codedOutputStreamMicro.writeString(4, getGroupExpireTime());
        }
        if (hasCodeExpireTime()) {
            codedOutputStreamMicro.writeString(5, getCodeExpireTime());
        }
        if (hasGroupCreator()) {
            codedOutputStreamMicro.writeString(6, getGroupCreator());
        }
        if (hasIsGroupCreator()) {
            codedOutputStreamMicro.writeString(7, getIsGroupCreator());
        }
        // The nested destination is written length-prefixed under field 8.
        if (hasGroupDestination()) {
            codedOutputStreamMicro.writeMessage(8, getGroupDestination());
        }
        Iterator<User> it = getGroupMembersList().iterator();
        while (it.hasNext()) {
            codedOutputStreamMicro.writeMessage(9, it.next());
        }
        if (hasGroupCreateTime()) {
            codedOutputStreamMicro.writeString(10, getGroupCreateTime());
        }
        if (hasGroupMembersCnt()) {
            codedOutputStreamMicro.writeString(11, getGroupMembersCnt());
        }
        // Quitted members are written as separate field-12 entries, after field 11 and before
        // field 13.
        Iterator<User> it2 = getQuitedMembersList().iterator();
        while (it2.hasNext()) {
            codedOutputStreamMicro.writeMessage(12, it2.next());
        }
        if (hasGroupMembersSize()) {
            codedOutputStreamMicro.writeString(13, getGroupMembersSize());
        }
    }

    /**
     * Computes the size only when cachedSize is still -1. Otherwise it returns the value from the
     * last getSerializedSize call, which reflects the message as it was at that time.
     */
    public int getCachedSize() {
        if (this.cachedSize < 0) {
            getSerializedSize();
        }
        return this.cachedSize;
    }

    /**
     * Adds the encoded size of each present field and each list element, in the same order writeTo
     * uses, and stores the total in cachedSize. For example, groupId "g1" alone gives 1 tag byte +
     * 1 length byte + 2 data bytes = 4 bytes.
     */
    public int getSerializedSize() {
        int computeStringSize = hasGroupId() ? 0 + CodedOutputStreamMicro.computeStringSize(1, getGroupId()) : 0;
        if (hasGroupName()) {
            computeStringSize += CodedOutputStreamMicro.computeStringSize(2, getGroupName());
        }
        if (hasGroupCode()) {
            computeStringSize += CodedOutputStreamMicro.computeStringSize(3, getGroupCode());
        }
        if (hasGroupExpireTime()) {
            computeStringSize += CodedOutputStreamMicro.computeStringSize(4, getGroupExpireTime());
        }
        if (hasCodeExpireTime()) {
            computeStringSize += CodedOutputStreamMicro.computeStringSize(5, getCodeExpireTime());
        }
        if (hasGroupCreator()) {
            computeStringSize += CodedOutputStreamMicro.computeStringSize(6, getGroupCreator());
        }
        if (hasIsGroupCreator()) {
            computeStringSize += CodedOutputStreamMicro.computeStringSize(7, getIsGroupCreator());
        }
        if (hasGroupDestination()) {
            // computeMessageSize counts the tag, the length prefix and the nested message's own
            // serialized size.
            computeStringSize += CodedOutputStreamMicro.computeMessageSize(8, getGroupDestination());
        }
        Iterator<User> it = getGroupMembersList().iterator();
        while (it.hasNext()) {
            computeStringSize += CodedOutputStreamMicro.computeMessageSize(9, it.next());
        }
        if (hasGroupCreateTime()) {
            computeStringSize += CodedOutputStreamMicro.computeStringSize(10, getGroupCreateTime());
        }
        if (hasGroupMembersCnt()) {
            computeStringSize += CodedOutputStreamMicro.computeStringSize(11, getGroupMembersCnt());
        }
        Iterator<User> it2 = getQuitedMembersList().iterator();
        while (it2.hasNext()) {
            computeStringSize += CodedOutputStreamMicro.computeMessageSize(12, it2.next());
        }
        if (hasGroupMembersSize()) {
            computeStringSize += CodedOutputStreamMicro.computeStringSize(13, getGroupMembersSize());
        }
        this.cachedSize = computeStringSize;
        return computeStringSize;
    }

    /**
     * Reads tags until readTag returns 0 at the end of input. Each tag is the field number shifted
     * left by 3 plus wire type 2, so field 1 is 10 and field 13 is 13*8+2 = 106.
     */
    public GroupInfo mergeFrom(CodedInputStreamMicro codedInputStreamMicro) throws IOException {
        while (true) {
            int readTag = codedInputStreamMicro.readTag();
            switch (readTag) {
                case 0:
                    return this;
                // If a scalar tag appears more than once, each occurrence overwrites the earlier
                // value through its setter, so the last one wins.
                case 10:
                    setGroupId(codedInputStreamMicro.readString());
                    break;
                case 18:
                    setGroupName(codedInputStreamMicro.readString());
                    break;
                case 26:
                    setGroupCode(codedInputStreamMicro.readString());
                    break;
                case 34:
                    setGroupExpireTime(codedInputStreamMicro.readString());
                    break;
                case 42:
                    setCodeExpireTime(codedInputStreamMicro.readString());
                    break;
                case 50:
                    setGroupCreator(codedInputStreamMicro.readString());
                    break;
                case 58:
                    setIsGroupCreator(codedInputStreamMicro.readString());
                    break;
                // Each tag 66 decodes into a new GroupDestination and replaces any previous
                // destination rather than merging into it.
                case 66:
                    GroupDestination groupDestination = new GroupDestination();
                    codedInputStreamMicro.readMessage(groupDestination);
                    setGroupDestination(groupDestination);
                    break;
                // Tag 74 appends one member per occurrence, keeping the order in which they appear
                // on the wire.
                case 74:
                    User user = new User();
                    codedInputStreamMicro.readMessage(user);
                    addGroupMembers(user);
                    break;
                case 82:
                    setGroupCreateTime(codedInputStreamMicro.readString());
                    break;
                case 90:
                    setGroupMembersCnt(codedInputStreamMicro.readString());
                    break;
                // Tag 98 (field 12) appends to the quitted list in the same way.
                case 98:
                    User user2 = new User();
                    codedInputStreamMicro.readMessage(user2);
                    addQuitedMembers(user2);
                    break;
                case 106:
                    setGroupMembersSize(codedInputStreamMicro.readString());
                    break;
                // Unrecognized tags go to parseUnknownField, and a false return stops parsing and
                // returns what was read so far.
                default:
                    if (!parseUnknownField(codedInputStreamMicro, readTag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Fills a new instance from the whole array, and decoding errors are reported as
     * InvalidProtocolBufferMicroException.
     */
    public static GroupInfo parseFrom(byte[] bArr) throws InvalidProtocolBufferMicroException {
        return (GroupInfo) new GroupInfo().mergeFrom(bArr);
    }

    /**
     * Decodes only the slice of bArr that starts at offset i and has length i2.
     */
    public static GroupInfo parseFrom(byte[] bArr, int i, int i2) throws InvalidProtocolBufferMicroException {
        return (GroupInfo) new GroupInfo().mergeFrom(bArr, i, i2);
    }

    /**
     * Wraps the stream in a CodedInputStreamMicro and reads until the end of input.
     */
    public static GroupInfo parseFrom(InputStream inputStream) throws IOException {
        return parseFrom(CodedInputStreamMicro.newInstance(inputStream));
    }

    public static GroupInfo parseFrom(CodedInputStreamMicro codedInputStreamMicro) throws IOException {
        return new GroupInfo().mergeFrom(codedInputStreamMicro);
    }
}

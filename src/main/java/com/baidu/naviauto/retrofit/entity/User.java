/*
 * Holds one message of five optional string fields and converts it to and from the protocol buffer
 * micro wire format. Each field pairs a value with a presence flag: setters raise the flag, a null
 * argument clears instead, and clear methods restore the empty-string default. writeTo and
 * getSerializedSize visit only flagged fields in field-number order, and getSerializedSize records
 * its total in a cache that getCachedSize fills lazily. mergeFrom reads tags until end of input,
 * routing each known tag to its setter, and the static parseFrom methods merge into a new
 * instance.
 */
package com.baidu.naviauto.retrofit.entity;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.io.InputStream;

public final class User extends MessageMicro {

    /**
     * userId = 1;
     */
    public static final int USER_ID_FIELD_NUMBER = 1;

    /**
     * nickname = 2;
     */
    public static final int NICKNAME_FIELD_NUMBER = 2;

    /**
     * avatar = 3;
     */
    public static final int AVATAR_FIELD_NUMBER = 3;

    /**
     * location = 4;
     */
    public static final int LOCATION_FIELD_NUMBER = 4;

    /**
     * lastActiveTime = 5;
     */
    public static final int LAST_ACTIVE_TIME_FIELD_NUMBER = 5;

    /**
     * Each flag marks its field present independently of its value, so an explicitly set empty
     * string is still serialized while a cleared field is skipped.
     */
    private boolean userIdSet;
    private String userId = "";
    private boolean nicknameSet;
    private String nickname = "";
    private boolean hasAvatar;
    private String avatar = "";
    private boolean locationSet;
    private String location = "";
    private boolean lastActiveTimeSet;
    private String lastActiveTime = "";
    /**
     * Last computed serialized size, or -1 before the first computation and after clear; setters
     * leave it unchanged.
     */
    private int cachedSize = -1;

    public String getUserId() {
        return userId;
    }

    public boolean hasUserId() {
        return userIdSet;
    }

    /**
     * A null value clears the field instead of storing null, so getters never return null; every
     * setter here follows the same rule.
     */
    public User setUserId(String value) {
        if (value == null) {
            return clearUserId();
        }
        userIdSet = true;
        this.userId = value;
        return this;
    }

    public User clearUserId() {
        userIdSet = false;
        userId = "";
        return this;
    }

    public String getNickname() {
        return nickname;
    }

    public boolean hasNickname() {
        return nicknameSet;
    }

    public User setNickname(String value) {
        if (value == null) {
            return clearNickname();
        }
        nicknameSet = true;
        this.nickname = value;
        return this;
    }

    public User clearNickname() {
        nicknameSet = false;
        nickname = "";
        return this;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean hasAvatar() {
        return hasAvatar;
    }

    public User setAvatar(String value) {
        if (value == null) {
            return clearAvatar();
        }
        hasAvatar = true;
        avatar = value;
        return this;
    }

    public User clearAvatar() {
        hasAvatar = false;
        avatar = "";
        return this;
    }

    public String getLocation() {
        return location;
    }

    public boolean hasLocation() {
        return locationSet;
    }

    public User setLocation(String value) {
        if (value == null) {
            return clearLocation();
        }
        locationSet = true;
        this.location = value;
        return this;
    }

    public User clearLocation() {
        locationSet = false;
        location = "";
        return this;
    }

    public String getLastActiveTime() {
        return lastActiveTime;
    }

    public boolean hasLastActiveTime() {
        return lastActiveTimeSet;
    }

    public User setLastActiveTime(String value) {
        if (value == null) {
            return clearLastActiveTime();
        }
        lastActiveTimeSet = true;
        this.lastActiveTime = value;
        return this;
    }

    public User clearLastActiveTime() {
        lastActiveTimeSet = false;
        lastActiveTime = "";
        return this;
    }

    /**
     * Clears every field and resets the size cache so the next getCachedSize recomputes.
     */
    public final User clear() {
        clearUserId();
        clearNickname();
        clearAvatar();
        clearLocation();
        clearLastActiveTime();
        cachedSize = -1;
        return this;
    }

    /**
     * No field is required, so every state counts as complete.
     */
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
        // Only flagged fields are emitted, each as a length-delimited string under its field
        // number, in ascending order.
        if (hasUserId()) {
            output.writeString(1, getUserId());
        }
        if (hasNickname()) {
            output.writeString(2, getNickname());
        }
        if (hasAvatar()) {
            output.writeString(3, getAvatar());
        }
        if (hasLocation()) {
            output.writeString(4, getLocation());
        }
        if (hasLastActiveTime()) {
            output.writeString(5, getLastActiveTime());
        }
    }

    @Override
    public int getCachedSize() {
        // A negative cache means nothing has been computed yet; getSerializedSize stores the
        // result into cachedSize.
        if (cachedSize < 0) {
            getSerializedSize();
        }
        return cachedSize;
    }

    @Override
    public int getSerializedSize() {
        // Each present field adds one tag byte, a varint length and the UTF-8 bytes: a user id
        // "u1" adds 1 + 1 + 2 = 4, while a 200-character ASCII nickname needs a two-byte length
        // and adds 1 + 2 + 200 = 203.
        int size = 0;
        if (hasUserId()) {
            size += CodedOutputStreamMicro.computeStringSize(1, getUserId());
        }
        if (hasNickname()) {
            size += CodedOutputStreamMicro.computeStringSize(2, getNickname());
        }
        if (hasAvatar()) {
            size += CodedOutputStreamMicro.computeStringSize(3, getAvatar());
        }
        if (hasLocation()) {
            size += CodedOutputStreamMicro.computeStringSize(4, getLocation());
        }
        if (hasLastActiveTime()) {
            size += CodedOutputStreamMicro.computeStringSize(5, getLastActiveTime());
        }
        cachedSize = size;
        return size;
    }

    @Override
    public User mergeFrom(CodedInputStreamMicro input) throws IOException {
        while (true) {
            // A tag of 0 marks end of input; every known field is a string, so its tag is field
            // number shifted left three bits plus wire type 2, giving 42 for field 5 (5 << 3 | 2).
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    setUserId(input.readString());
                    break;
                case 18:
                    setNickname(input.readString());
                    break;
                case 26:
                    setAvatar(input.readString());
                    break;
                case 34:
                    setLocation(input.readString());
                    break;
                case 42:
                    setLastActiveTime(input.readString());
                    break;
                default:
                    // Unknown tags go to the base class; a false result ends the merge early with
                    // the fields read so far.
                    if (!parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static User parseFrom(byte[] data)
            throws InvalidProtocolBufferMicroException {
        // Creates a new instance, merges the full array into it and narrows the inherited result
        // back to this type.
        return (User) new User().mergeFrom(data);
    }

    public static User parseFrom(byte[] data, int off, int len)
            throws InvalidProtocolBufferMicroException {
        return (User) new User().mergeFrom(data, off, len);
    }

    public static User parseFrom(InputStream input)
            throws IOException {
        // Wraps the raw stream in a coded reader and reuses the coded-input overload.
        return parseFrom(CodedInputStreamMicro.newInstance(input));
    }

    public static User parseFrom(CodedInputStreamMicro input)
            throws IOException {
        return new User().mergeFrom(input);
    }
}

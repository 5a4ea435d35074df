/*
 * Holds one protobuf-micro message with three optional string fields: user id (field 1), location
 * (field 2) and last active time (field 3). Each field has its own presence flag. The setters
 * raise the flag and store the value, and the clear methods drop the flag and reset the value to
 * "". writeTo, getSerializedSize and mergeFrom all consult those flags, so only present fields are
 * written or counted. The static parseFrom methods build a fresh instance and fill it through
 * mergeFrom, while getCachedSize reuses the size that getSerializedSize last stored.
 */
package com.baidu.naviauto.retrofit.entity;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.io.InputStream;

public final class Loc  extends MessageMicro{
    public static final int LAST_ACTIVE_TIME_FIELD_NUMBER = 3;
    public static final int LOCATION_FIELD_NUMBER = 2;
    public static final int USER_ID_FIELD_NUMBER = 1;
    /**
     * Presence is tracked apart from the value because a present field may still hold "", which is
     * also the cleared value. For example, setUserId("") marks the field present, and it then
     * serializes as one tag byte plus one zero length byte, 2 bytes in all.
     */
    private boolean locationSet;
    private boolean userIdSet;
    public String getUserId() {
        return this.userId;
    }

    public boolean hasUserId() {
        return this.userIdSet;
    }

    /**
     * A null value clears the field instead of storing null, so the getter never returns null and
     * the presence flag stays false.
     */
    public Loc setUserId(String value) {
        if (value == null) {
            return clearUserId();
        }
        this.userIdSet = true;
        this.userId = value;
        return this;
    }

    public Loc clearUserId() {
        this.userIdSet = false;
        this.userId = "";
        return this;
    }

    public String getLocation() {
        return this.location;
    }

    public boolean hasLocation() {
        return this.locationSet;
    }

    public Loc setLocation(String value) {
        if (value == null) {
            return clearLocation();
        }
        this.locationSet = true;
        this.location = value;
        return this;
    }

    public Loc clearLocation() {
        this.locationSet = false;
        this.location = "";
        return this;
    }

    private boolean lastActiveTimeSet;
    public String getLastActiveTime() {
        return this.lastActiveTime;
    }

    public boolean hasLastActiveTime() {
        return this.lastActiveTimeSet;
    }

    public Loc setLastActiveTime(String value) {
        if (value == null) {
            return clearLastActiveTime();
        }
        this.lastActiveTimeSet = true;
        this.lastActiveTime = value;
        return this;
    }

    public Loc clearLastActiveTime() {
        this.lastActiveTimeSet = false;
        this.lastActiveTime = "";
        return this;
    }

    /**
     * Resets all three fields and marks the size cache as stale with -1, so the next getCachedSize
     * recomputes the size instead of reusing an old one.
     */
    public final Loc clear() {
        clearUserId();
        clearLocation();
        clearLastActiveTime();
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputStreamMicro output)
            throws IOException {
        if (hasUserId())
            output.writeString(1, getUserId());
        if (hasLocation())
            output.writeString(2, getLocation());
        if (hasLastActiveTime())
            output.writeString(3, getLastActiveTime());
    }

    /**
     * -1 means no size has been computed yet; every call to getSerializedSize overwrites it with a
     * fresh total.
     */
    private int cachedSize = -1;
    @Override
    public int getCachedSize() {
        if (this.cachedSize < 0)
            getSerializedSize();
        return this.cachedSize;
    }

    @Override
    public int getSerializedSize() {
        int i = 0;
        // Each present field costs its tag, a varint length and the UTF-8 bytes of the string;
        // userId "abc" gives 1 + 1 + 3 = 5 bytes.
        if (hasUserId())
            i = 0 + CodedOutputStreamMicro.computeStringSize(1,
                    getUserId());
        if (hasLocation())
            i += CodedOutputStreamMicro.computeStringSize(2,
                    getLocation());
        if (hasLastActiveTime())
            i += CodedOutputStreamMicro.computeStringSize(3,
                    getLastActiveTime());
        this.cachedSize = i;
        return i;
    }

    @Override
    public Loc mergeFrom(CodedInputStreamMicro input)
            throws IOException {
        while (true) {
            // readTag yields 0 at the end of the input, and case 0 below turns that into a normal
            // return.
            int i = input.readTag();
            // tag = (field number << 3) | wire type 2 (length-delimited)
            switch (i) {
                case 0:
                    return this;
                case 10:
                    // If the same tag appears again, the later value overwrites the earlier one,
                    // so the last occurrence wins.
                    setUserId(input.readString());
                    break;
                case 18:
                    setLocation(input.readString());
                    break;
                case 26:
                    setLastActiveTime(input.readString());
                    break;
                default:
                    // Tags this message does not know are skipped by the base class; a false
                    // result stops parsing and returns the fields read so far.
                    if (!parseUnknownField(input, i))
                        return this;
            }
        }
    }

    public final boolean isInitialized() {
        return true;
    }


    public static Loc parseFrom(byte[] data)
            throws InvalidProtocolBufferMicroException {
        return ((Loc) new Loc().mergeFrom(data));
    }

    public static Loc parseFrom(byte[] data, int offset,
                                 int length) throws InvalidProtocolBufferMicroException {
        return ((Loc) new Loc().mergeFrom(data, offset,
                length));
    }

    public static Loc parseFrom(InputStream stream)
            throws IOException {
        return parseFrom(CodedInputStreamMicro.newInstance(stream));
    }

    public static Loc parseFrom(CodedInputStreamMicro input)
            throws IOException {
        return new Loc().mergeFrom(input);
    }

    private String lastActiveTime = "";
        private String userId = "";
        private String location = "";
    }

/*
 * Holds one message of six fields (four optional strings, an optional int32 and a repeated string
 * list) and converts it to and from the protocol buffer micro wire format. Each single-valued
 * field pairs a value with a presence flag: setters raise the flag, clear methods drop it and
 * restore the default, and only flagged fields are written or counted. writeTo and
 * getSerializedSize walk the fields in the same order, and getSerializedSize stores its total in a
 * size cache that getCachedSize reads. mergeFrom reads tags until end of input and routes each one
 * to the matching setter or adder, and the static parseFrom methods build a fresh instance and
 * merge into it.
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
import java.util.List;

public class TalkState extends MessageMicro {

    /**
     * groupId = 1;
     */
    public static final int GROUP_ID_FIELD_NUMBER = 1;

    /**
     * imGroupId = 2;
     */
    public static final int IM_GROUP_ID_FIELD_NUMBER = 2;

    public static final int HOLDER_FIELD_NUMBER = 3;

    public static final int STATUS_FIELD_NUMBER = 4;

    public static final int CHAT_ID_FIELD_NUMBER = 5;

    public static final int INVALID_MEMBERS_TIME_FIELD_NUMBER = 6;

    /**
     * The flag, not the string, decides output, so setGroupId("") still marks the field present
     * and writeTo emits it as an empty string, while after clearGroupId nothing is written.
     */
    private boolean groupIdSet;
    private String groupId = "";

    private boolean imGroupIdSet;
    private String imGroupId = "";

    private boolean holderSet;
    private String holder = "";

    private boolean hasStatus;
    private String status = "";

    private boolean hasChatId;
    /**
     * -1 is the unset value: clearChatId restores it and setChatId treats an incoming -1 as a
     * request to clear, so -1 is never held as a present chat id.
     */
    private int chatId = -1;


    /**
     * Starts as the shared immutable empty list; addInvalidMember swaps in an ArrayList on the
     * first add, and clearInvalidMemberList swaps the empty list back rather than emptying the
     * current one.
     */
    private List<String> invalidMemberList = Collections.emptyList();

    /**
     * Byte size from the last getSerializedSize call, or -1 when not yet computed or after clear;
     * setters leave it unchanged.
     */
    private int cachedSize = -1;

    public String getGroupId() {
        return groupId;
    }

    public boolean hasGroupId() {
        return groupIdSet;
    }

    /**
     * A null value clears the field instead of storing null, so getGroupId never returns null; the
     * other string setters follow the same rule.
     */
    public TalkState setGroupId(String value) {
        if (value == null) {
            return clearGroupId();
        }
        groupIdSet = true;
        this.groupId = value;
        return this;
    }

    public TalkState clearGroupId() {
        groupIdSet = false;
        groupId = "";
        return this;
    }

    public String getImGroupId() {
        return imGroupId;
    }

    public boolean hasImGroupId() {
        return imGroupIdSet;
    }

    public TalkState setImGroupId(String value) {
        if (value == null) {
            return clearImGroupId();
        }
        imGroupIdSet = true;
        this.imGroupId = value;
        return this;
    }

    public TalkState clearImGroupId() {
        imGroupIdSet = false;
        imGroupId = "";
        return this;
    }

    public String getHolder() {
        return holder;
    }

    public boolean hasHolder() {
        return holderSet;
    }

    public TalkState setHolder(String value) {
        if (value == null) {
            return clearHolder();
        }
        holderSet = true;
        this.holder = value;
        return this;
    }

    public TalkState clearHolder() {
        holderSet = false;
        holder = "";
        return this;
    }

    public String getStatus() {
        return status;
    }

    public boolean hasStatus() {
        return hasStatus;
    }

    public TalkState setStatus(String value) {
        if (value == null) {
            return clearStatus();
        }
        hasStatus = true;
        status = value;
        return this;
    }

    public TalkState clearStatus() {
        hasStatus = false;
        status = "";
        return this;
    }

    public int getChatId() {
        return chatId;
    }

    public boolean hasChatId() {
        return hasChatId;
    }

    public TalkState setChatId(int value) {
        if(value == -1){
            return clearChatId();
        }
        hasChatId = true;
        chatId = value;
        return this;
    }

    public TalkState clearChatId() {
        hasChatId = false;
        chatId = -1;
        return this;
    }

    /**
     * Returns the field itself, not a copy; until a member has been added it is the immutable
     * empty list, so adding through the returned list fails.
     */
    public List<String> getInvalidMemberList() {
        return invalidMemberList;
    }

    public int getInvalidMembersCount() {
        return invalidMemberList.size();
    }

    public String getInvalidMember(int index) {
        return invalidMemberList.get(index);
    }

    /**
     * Replaces an existing entry only, so index must be below getInvalidMembersCount; a null value
     * is ignored and leaves the list unchanged.
     */
    public TalkState setInvalidMember(int index, String value) {
        if (value == null) {
            return this;
        }
        invalidMemberList.set(index, value);
        return this;
    }

    public TalkState addInvalidMember(String value) {
        if (value == null) {
            return this;
        }
        // Collections.emptyList cannot be added to, so the first add replaces it with a mutable
        // ArrayList.
        if (invalidMemberList.isEmpty()) {
            invalidMemberList = new ArrayList<String>();
        }
        invalidMemberList.add(value);
        return this;
    }

    public TalkState clearInvalidMemberList() {
        invalidMemberList = Collections.emptyList();
        return this;
    }

    /**
     * Resets every field to its unset default and sets the size cache back to -1, so the next
     * getCachedSize recomputes.
     */
    public final TalkState clear() {
        clearGroupId();
        clearImGroupId();
        clearHolder();
        clearStatus();
        clearChatId();
        clearInvalidMemberList();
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
        // Fields go out in field-number order, each present string as a length-delimited value
        // under its number.
        if (hasGroupId()) {
            output.writeString(1, getGroupId());
        }
        if (hasImGroupId()) {
            output.writeString(2, getImGroupId());
        }
        if (hasHolder()) {
            output.writeString(3, getHolder());
        }
        if (hasStatus()) {
            output.writeString(4, getStatus());
        }
        if (hasChatId) {
            output.writeInt32(5, getChatId());
        }
        // Repeated members are written one tag per element in list order; an empty list writes
        // nothing.
        for (String element : getInvalidMemberList()) {
            output.writeString(6, element);
        }
    }

    @Override
    public int getCachedSize() {
        // A negative cache means no size has been computed since construction or clear;
        // getSerializedSize fills cachedSize as a side effect.
        if (cachedSize < 0) {
            getSerializedSize();
        }
        return cachedSize;
    }

    @Override
    public int getSerializedSize() {
        // Each present string costs one tag byte, a varint length prefix and its UTF-8 bytes; for
        // example a group id of "abc" adds 1 + 1 + 3 = 5 bytes.
        int size = 0;
        if (hasGroupId()) {
            size += CodedOutputStreamMicro.computeStringSize(1, getGroupId());
        }
        if (hasImGroupId()) {
            size += CodedOutputStreamMicro.computeStringSize(2, getImGroupId());
        }
        if (hasHolder()) {
            size += CodedOutputStreamMicro.computeStringSize(3, getHolder());
        }
        if (hasStatus()) {
            size += CodedOutputStreamMicro.computeStringSize(4, getStatus());
        }
        if (hasChatId()) {
            size += CodedOutputStreamMicro.computeInt32Size(5, getChatId());
        }
        for (String element : getInvalidMemberList()) {
            size += CodedOutputStreamMicro.computeStringSize(6, element);
        }
        cachedSize = size;
        return size;
    }

    @Override
    public TalkState mergeFrom(CodedInputStreamMicro input) throws IOException {
        while (true) {
            // readTag returns 0 at end of input, which ends the merge; other tags combine field
            // number and wire type, so 10 is field 1 with wire type 2 (1 << 3 | 2).
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    setGroupId(input.readString());
                    break;
                case 18:
                    setImGroupId(input.readString());
                    break;
                case 26:
                    setHolder(input.readString());
                    break;
                case 34:
                    setStatus(input.readString());
                    break;
                case 42:
                    setChatId(input.readInt32());
                    break;
                case 50:
                    // Each occurrence of field 6 appends, so members accumulate across repeated
                    // merges instead of replacing earlier ones.
                    addInvalidMember(input.readString());
                    break;
                default:
                    // Unrecognized tags go to the base class; when it reports false, the merge
                    // stops and returns what was read so far.
                    if (!parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static TalkState parseFrom(byte[] data)
            throws InvalidProtocolBufferMicroException {
        // Builds a fresh instance and merges the whole array; the cast narrows the inherited merge
        // result back to this type.
        return (TalkState) new TalkState().mergeFrom(data);
    }

    public static TalkState parseFrom(byte[] data, int off, int len)
            throws InvalidProtocolBufferMicroException {
        return (TalkState) new TalkState().mergeFrom(data, off, len);
    }

    public static TalkState parseFrom(InputStream input)
            throws IOException {
        // Wraps the stream in a coded reader and delegates to the coded-input overload, which
        // reads until end of input.
        return parseFrom(CodedInputStreamMicro.newInstance(input));
    }

    public static TalkState parseFrom(CodedInputStreamMicro input)
            throws IOException {
        return new TalkState().mergeFrom(input);
    }

}

package com.baidu.entity.pb;

import com.google.protobuf.micro.ByteStringMicro;
import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Search engine message CurrentCity (micro-protobuf): the city a result belongs to (code, name, type, geo, level, uid);
 * the messages that carry it (PoiResult) share this one type.
 */
public final class CurrentCity extends MessageMicro {
    public static final int CODE_FIELD_NUMBER = 1;
    public static final int NAME_FIELD_NUMBER = 2;
    public static final int TYPE_FIELD_NUMBER = 3;
    public static final int GEO_FIELD_NUMBER = 4;
    public static final int LEVEL_FIELD_NUMBER = 5;
    public static final int UID_FIELD_NUMBER = 6;
    private int cachedSize = -1;
    private boolean hasCode;
    private int code_ = 0;
    public boolean hasCode() { return hasCode; }
    public int getCode() { return code_; }
    public CurrentCity setCode(int value) { hasCode = true; code_ = value; return this; }
    public CurrentCity clearCode() { hasCode = false; code_ = 0; return this; }
    private boolean hasName;
    private String name_ = "";
    public boolean hasName() { return hasName; }
    public String getName() { return name_; }
    public CurrentCity setName(String value) { hasName = true; name_ = value; return this; }
    public CurrentCity clearName() { hasName = false; name_ = ""; return this; }
    private boolean hasType;
    private int type_ = 0;
    public boolean hasType() { return hasType; }
    public int getType() { return type_; }
    public CurrentCity setType(int value) { hasType = true; type_ = value; return this; }
    public CurrentCity clearType() { hasType = false; type_ = 0; return this; }
    private boolean hasGeo;
    private String geo_ = "";
    public boolean hasGeo() { return hasGeo; }
    public String getGeo() { return geo_; }
    public CurrentCity setGeo(String value) { hasGeo = true; geo_ = value; return this; }
    public CurrentCity clearGeo() { hasGeo = false; geo_ = ""; return this; }
    private boolean hasLevel;
    private int level_ = 0;
    public boolean hasLevel() { return hasLevel; }
    public int getLevel() { return level_; }
    public CurrentCity setLevel(int value) { hasLevel = true; level_ = value; return this; }
    public CurrentCity clearLevel() { hasLevel = false; level_ = 0; return this; }
    private boolean hasUid;
    private String uid_ = "";
    public boolean hasUid() { return hasUid; }
    public String getUid() { return uid_; }
    public CurrentCity setUid(String value) { hasUid = true; uid_ = value; return this; }
    public CurrentCity clearUid() { hasUid = false; uid_ = ""; return this; }
    public final CurrentCity clear() {
        clearCode();
        clearName();
        clearType();
        clearGeo();
        clearLevel();
        clearUid();
        cachedSize = -1;
        return this;
    }
    public final boolean isInitialized() { return true; }
    @Override
    public int getCachedSize() {
        if (cachedSize < 0) { getSerializedSize(); }
        return cachedSize;
    }
    @Override
    public int getSerializedSize() {
        int size = 0;
        if (hasCode()) { size += CodedOutputStreamMicro.computeInt32Size(1, getCode()); }
        if (hasName()) { size += CodedOutputStreamMicro.computeStringSize(2, getName()); }
        if (hasType()) { size += CodedOutputStreamMicro.computeInt32Size(3, getType()); }
        if (hasGeo()) { size += CodedOutputStreamMicro.computeStringSize(4, getGeo()); }
        if (hasLevel()) { size += CodedOutputStreamMicro.computeInt32Size(5, getLevel()); }
        if (hasUid()) { size += CodedOutputStreamMicro.computeStringSize(6, getUid()); }
        cachedSize = size;
        return size;
    }
    @Override
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
        if (hasCode()) { output.writeInt32(1, getCode()); }
        if (hasName()) { output.writeString(2, getName()); }
        if (hasType()) { output.writeInt32(3, getType()); }
        if (hasGeo()) { output.writeString(4, getGeo()); }
        if (hasLevel()) { output.writeInt32(5, getLevel()); }
        if (hasUid()) { output.writeString(6, getUid()); }
    }
    @Override
    public CurrentCity mergeFrom(CodedInputStreamMicro input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    setCode(input.readInt32());
                    break;
                case 18:
                    setName(input.readString());
                    break;
                case 24:
                    setType(input.readInt32());
                    break;
                case 34:
                    setGeo(input.readString());
                    break;
                case 40:
                    setLevel(input.readInt32());
                    break;
                case 50:
                    setUid(input.readString());
                    break;
                default:
                    if (!parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
    public static CurrentCity parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
        return (CurrentCity) new CurrentCity().mergeFrom(data);
    }
    public static CurrentCity parseFrom(CodedInputStreamMicro input) throws IOException {
        return new CurrentCity().mergeFrom(input);
    }
}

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
 * Search engine message PoiBarinfo (micro-protobuf); fields as its callers read them.
 */
public final class PoiBarinfo extends MessageMicro {
    public static final int TYPE_FIELD_NUMBER = 1;
    public static final int UID_FIELD_NUMBER = 2;
    public static final int CURFLOOR_FIELD_NUMBER = 3;
    public static final int FLOORS_FIELD_NUMBER = 4;
    private int cachedSize = -1;
    private boolean hasType;
    private String type_ = "";
    public boolean hasType() { return hasType; }
    public String getType() { return type_; }
    public PoiBarinfo setType(String value) { hasType = true; type_ = value; return this; }
    public PoiBarinfo clearType() { hasType = false; type_ = ""; return this; }
    private boolean hasUid;
    private String uid_ = "";
    public boolean hasUid() { return hasUid; }
    public String getUid() { return uid_; }
    public PoiBarinfo setUid(String value) { hasUid = true; uid_ = value; return this; }
    public PoiBarinfo clearUid() { hasUid = false; uid_ = ""; return this; }
    private boolean hasCurfloor;
    private String curfloor_ = "";
    public boolean hasCurfloor() { return hasCurfloor; }
    public String getCurfloor() { return curfloor_; }
    public PoiBarinfo setCurfloor(String value) { hasCurfloor = true; curfloor_ = value; return this; }
    public PoiBarinfo clearCurfloor() { hasCurfloor = false; curfloor_ = ""; return this; }
    private List<String> floors_ = Collections.emptyList();
    public List<String> getFloorsList() { return floors_; }
    public int getFloorsCount() { return floors_.size(); }
    public String getFloors(int index) { return floors_.get(index); }
    public PoiBarinfo setFloors(int index, String value) { floors_.set(index, value); return this; }
    public PoiBarinfo addFloors(String value) {
        if (floors_.isEmpty()) { floors_ = new ArrayList<String>(); }
        floors_.add(value);
        return this;
    }
    public PoiBarinfo clearFloors() { floors_ = Collections.emptyList(); return this; }
    public final PoiBarinfo clear() {
        clearType();
        clearUid();
        clearCurfloor();
        clearFloors();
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
        if (hasType()) { size += CodedOutputStreamMicro.computeStringSize(1, getType()); }
        if (hasUid()) { size += CodedOutputStreamMicro.computeStringSize(2, getUid()); }
        if (hasCurfloor()) { size += CodedOutputStreamMicro.computeStringSize(3, getCurfloor()); }
        for (String e : getFloorsList()) { size += CodedOutputStreamMicro.computeStringSize(4, e); }
        cachedSize = size;
        return size;
    }
    @Override
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
        if (hasType()) { output.writeString(1, getType()); }
        if (hasUid()) { output.writeString(2, getUid()); }
        if (hasCurfloor()) { output.writeString(3, getCurfloor()); }
        for (String e : getFloorsList()) { output.writeString(4, e); }
    }
    @Override
    public PoiBarinfo mergeFrom(CodedInputStreamMicro input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    setType(input.readString());
                    break;
                case 18:
                    setUid(input.readString());
                    break;
                case 26:
                    setCurfloor(input.readString());
                    break;
                case 34:
                    addFloors(input.readString());
                    break;
                default:
                    if (!parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
    public static PoiBarinfo parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
        return (PoiBarinfo) new PoiBarinfo().mergeFrom(data);
    }
    public static PoiBarinfo parseFrom(CodedInputStreamMicro input) throws IOException {
        return new PoiBarinfo().mergeFrom(input);
    }
}

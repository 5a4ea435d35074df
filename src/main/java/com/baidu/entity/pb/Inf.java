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
 * Search engine message Inf (micro-protobuf); fields as its callers read them.
 */
public final class Inf extends MessageMicro {
    public static final int CONTENT_FIELD_NUMBER = 1;
    private int cachedSize = -1;
    private boolean hasContent;
    private Content content_ = null;
    public boolean hasContent() { return hasContent; }
    public Content getContent() { return content_; }
    public Inf setContent(Content value) { hasContent = true; content_ = value; return this; }
    public Inf clearContent() { hasContent = false; content_ = null; return this; }
    public final Inf clear() {
        clearContent();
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
        if (hasContent()) { size += CodedOutputStreamMicro.computeMessageSize(1, getContent()); }
        cachedSize = size;
        return size;
    }
    @Override
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
        if (hasContent()) { output.writeMessage(1, getContent()); }
    }
    @Override
    public Inf mergeFrom(CodedInputStreamMicro input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    Content value = new Content();
                    input.readMessage(value);
                    setContent(value);
                    break;
                }
                default:
                    if (!parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
    public static Inf parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
        return (Inf) new Inf().mergeFrom(data);
    }
    public static Inf parseFrom(CodedInputStreamMicro input) throws IOException {
        return new Inf().mergeFrom(input);
    }
    public static final class Content extends MessageMicro {
        public static final int UID_FIELD_NUMBER = 1;
        public static final int NAME_FIELD_NUMBER = 2;
        public static final int ADDR_FIELD_NUMBER = 3;
        public static final int TEL_FIELD_NUMBER = 4;
        public static final int GEO_FIELD_NUMBER = 5;
        public static final int POI_TYPE_FIELD_NUMBER = 6;
        public static final int CITY_ID_FIELD_NUMBER = 7;
        public static final int STD_TAG_FIELD_NUMBER = 8;
        public static final int DYNAMICCLICK_FIELD_NUMBER = 9;
        public static final int X_FIELD_NUMBER = 10;
        public static final int Y_FIELD_NUMBER = 11;
        private int cachedSize = -1;
        private boolean hasUid;
        private String uid_ = "";
        public boolean hasUid() { return hasUid; }
        public String getUid() { return uid_; }
        public Content setUid(String value) { hasUid = true; uid_ = value; return this; }
        public Content clearUid() { hasUid = false; uid_ = ""; return this; }
        private boolean hasName;
        private String name_ = "";
        public boolean hasName() { return hasName; }
        public String getName() { return name_; }
        public Content setName(String value) { hasName = true; name_ = value; return this; }
        public Content clearName() { hasName = false; name_ = ""; return this; }
        private boolean hasAddr;
        private String addr_ = "";
        public boolean hasAddr() { return hasAddr; }
        public String getAddr() { return addr_; }
        public Content setAddr(String value) { hasAddr = true; addr_ = value; return this; }
        public Content clearAddr() { hasAddr = false; addr_ = ""; return this; }
        private boolean hasTel;
        private String tel_ = "";
        public boolean hasTel() { return hasTel; }
        public String getTel() { return tel_; }
        public Content setTel(String value) { hasTel = true; tel_ = value; return this; }
        public Content clearTel() { hasTel = false; tel_ = ""; return this; }
        private boolean hasGeo;
        private String geo_ = "";
        public boolean hasGeo() { return hasGeo; }
        public String getGeo() { return geo_; }
        public Content setGeo(String value) { hasGeo = true; geo_ = value; return this; }
        public Content clearGeo() { hasGeo = false; geo_ = ""; return this; }
        private boolean hasPoiType;
        private int poiType_ = 0;
        public boolean hasPoiType() { return hasPoiType; }
        public int getPoiType() { return poiType_; }
        public Content setPoiType(int value) { hasPoiType = true; poiType_ = value; return this; }
        public Content clearPoiType() { hasPoiType = false; poiType_ = 0; return this; }
        private boolean hasCityId;
        private int cityId_ = 0;
        public boolean hasCityId() { return hasCityId; }
        public int getCityId() { return cityId_; }
        public Content setCityId(int value) { hasCityId = true; cityId_ = value; return this; }
        public Content clearCityId() { hasCityId = false; cityId_ = 0; return this; }
        private boolean hasStdTag;
        private String stdTag_ = "";
        public boolean hasStdTag() { return hasStdTag; }
        public String getStdTag() { return stdTag_; }
        public Content setStdTag(String value) { hasStdTag = true; stdTag_ = value; return this; }
        public Content clearStdTag() { hasStdTag = false; stdTag_ = ""; return this; }
        private boolean hasDynamicclick;
        private ByteStringMicro dynamicclick_ = ByteStringMicro.EMPTY;
        public boolean hasDynamicclick() { return hasDynamicclick; }
        public ByteStringMicro getDynamicclick() { return dynamicclick_; }
        public Content setDynamicclick(ByteStringMicro value) { hasDynamicclick = true; dynamicclick_ = value; return this; }
        public Content clearDynamicclick() { hasDynamicclick = false; dynamicclick_ = ByteStringMicro.EMPTY; return this; }
        private boolean hasX;
        private int x_ = 0;
        public boolean hasX() { return hasX; }
        public int getX() { return x_; }
        public Content setX(int value) { hasX = true; x_ = value; return this; }
        public Content clearX() { hasX = false; x_ = 0; return this; }
        private boolean hasY;
        private int y_ = 0;
        public boolean hasY() { return hasY; }
        public int getY() { return y_; }
        public Content setY(int value) { hasY = true; y_ = value; return this; }
        public Content clearY() { hasY = false; y_ = 0; return this; }
        public final Content clear() {
            clearUid();
            clearName();
            clearAddr();
            clearTel();
            clearGeo();
            clearPoiType();
            clearCityId();
            clearStdTag();
            clearDynamicclick();
            clearX();
            clearY();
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
            if (hasUid()) { size += CodedOutputStreamMicro.computeStringSize(1, getUid()); }
            if (hasName()) { size += CodedOutputStreamMicro.computeStringSize(2, getName()); }
            if (hasAddr()) { size += CodedOutputStreamMicro.computeStringSize(3, getAddr()); }
            if (hasTel()) { size += CodedOutputStreamMicro.computeStringSize(4, getTel()); }
            if (hasGeo()) { size += CodedOutputStreamMicro.computeStringSize(5, getGeo()); }
            if (hasPoiType()) { size += CodedOutputStreamMicro.computeInt32Size(6, getPoiType()); }
            if (hasCityId()) { size += CodedOutputStreamMicro.computeInt32Size(7, getCityId()); }
            if (hasStdTag()) { size += CodedOutputStreamMicro.computeStringSize(8, getStdTag()); }
            if (hasDynamicclick()) { size += CodedOutputStreamMicro.computeBytesSize(9, getDynamicclick()); }
            if (hasX()) { size += CodedOutputStreamMicro.computeInt32Size(10, getX()); }
            if (hasY()) { size += CodedOutputStreamMicro.computeInt32Size(11, getY()); }
            cachedSize = size;
            return size;
        }
        @Override
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if (hasUid()) { output.writeString(1, getUid()); }
            if (hasName()) { output.writeString(2, getName()); }
            if (hasAddr()) { output.writeString(3, getAddr()); }
            if (hasTel()) { output.writeString(4, getTel()); }
            if (hasGeo()) { output.writeString(5, getGeo()); }
            if (hasPoiType()) { output.writeInt32(6, getPoiType()); }
            if (hasCityId()) { output.writeInt32(7, getCityId()); }
            if (hasStdTag()) { output.writeString(8, getStdTag()); }
            if (hasDynamicclick()) { output.writeBytes(9, getDynamicclick()); }
            if (hasX()) { output.writeInt32(10, getX()); }
            if (hasY()) { output.writeInt32(11, getY()); }
        }
        @Override
        public Content mergeFrom(CodedInputStreamMicro input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        setUid(input.readString());
                        break;
                    case 18:
                        setName(input.readString());
                        break;
                    case 26:
                        setAddr(input.readString());
                        break;
                    case 34:
                        setTel(input.readString());
                        break;
                    case 42:
                        setGeo(input.readString());
                        break;
                    case 48:
                        setPoiType(input.readInt32());
                        break;
                    case 56:
                        setCityId(input.readInt32());
                        break;
                    case 66:
                        setStdTag(input.readString());
                        break;
                    case 74:
                        setDynamicclick(input.readBytes());
                        break;
                    case 80:
                        setX(input.readInt32());
                        break;
                    case 88:
                        setY(input.readInt32());
                        break;
                    default:
                        if (!parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
        public static Content parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
            return (Content) new Content().mergeFrom(data);
        }
        public static Content parseFrom(CodedInputStreamMicro input) throws IOException {
            return new Content().mergeFrom(input);
        }
    }
}

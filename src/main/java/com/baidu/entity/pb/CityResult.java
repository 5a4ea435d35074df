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
 * Search engine message CityResult (micro-protobuf); fields as its callers read them.
 */
public final class CityResult extends MessageMicro {
    public static final int CURRENT_CITY_FIELD_NUMBER = 1;
    private int cachedSize = -1;
    private boolean hasCurrentCity;
    private CurrentCity currentCity_ = null;
    public boolean hasCurrentCity() { return hasCurrentCity; }
    public CurrentCity getCurrentCity() { return currentCity_; }
    public CityResult setCurrentCity(CurrentCity value) { hasCurrentCity = true; currentCity_ = value; return this; }
    public CityResult clearCurrentCity() { hasCurrentCity = false; currentCity_ = null; return this; }
    public final CityResult clear() {
        clearCurrentCity();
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
        if (hasCurrentCity()) { size += CodedOutputStreamMicro.computeMessageSize(1, getCurrentCity()); }
        cachedSize = size;
        return size;
    }
    @Override
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
        if (hasCurrentCity()) { output.writeMessage(1, getCurrentCity()); }
    }
    @Override
    public CityResult mergeFrom(CodedInputStreamMicro input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    CurrentCity value = new CurrentCity();
                    input.readMessage(value);
                    setCurrentCity(value);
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
    public static CityResult parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
        return (CityResult) new CityResult().mergeFrom(data);
    }
    public static CityResult parseFrom(CodedInputStreamMicro input) throws IOException {
        return new CityResult().mergeFrom(input);
    }
    public static final class CurrentCity extends MessageMicro {
        public static final int CODE_FIELD_NUMBER = 1;
        public static final int NAME_FIELD_NUMBER = 2;
        public static final int UID_FIELD_NUMBER = 3;
        public static final int X_FIELD_NUMBER = 4;
        public static final int Y_FIELD_NUMBER = 5;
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
        private boolean hasUid;
        private String uid_ = "";
        public boolean hasUid() { return hasUid; }
        public String getUid() { return uid_; }
        public CurrentCity setUid(String value) { hasUid = true; uid_ = value; return this; }
        public CurrentCity clearUid() { hasUid = false; uid_ = ""; return this; }
        private boolean hasX;
        private int x_ = 0;
        public boolean hasX() { return hasX; }
        public int getX() { return x_; }
        public CurrentCity setX(int value) { hasX = true; x_ = value; return this; }
        public CurrentCity clearX() { hasX = false; x_ = 0; return this; }
        private boolean hasY;
        private int y_ = 0;
        public boolean hasY() { return hasY; }
        public int getY() { return y_; }
        public CurrentCity setY(int value) { hasY = true; y_ = value; return this; }
        public CurrentCity clearY() { hasY = false; y_ = 0; return this; }
        public final CurrentCity clear() {
            clearCode();
            clearName();
            clearUid();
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
            if (hasCode()) { size += CodedOutputStreamMicro.computeInt32Size(1, getCode()); }
            if (hasName()) { size += CodedOutputStreamMicro.computeStringSize(2, getName()); }
            if (hasUid()) { size += CodedOutputStreamMicro.computeStringSize(3, getUid()); }
            if (hasX()) { size += CodedOutputStreamMicro.computeInt32Size(4, getX()); }
            if (hasY()) { size += CodedOutputStreamMicro.computeInt32Size(5, getY()); }
            cachedSize = size;
            return size;
        }
        @Override
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if (hasCode()) { output.writeInt32(1, getCode()); }
            if (hasName()) { output.writeString(2, getName()); }
            if (hasUid()) { output.writeString(3, getUid()); }
            if (hasX()) { output.writeInt32(4, getX()); }
            if (hasY()) { output.writeInt32(5, getY()); }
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
                    case 26:
                        setUid(input.readString());
                        break;
                    case 32:
                        setX(input.readInt32());
                        break;
                    case 40:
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
        public static CurrentCity parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
            return (CurrentCity) new CurrentCity().mergeFrom(data);
        }
        public static CurrentCity parseFrom(CodedInputStreamMicro input) throws IOException {
            return new CurrentCity().mergeFrom(input);
        }
    }
}

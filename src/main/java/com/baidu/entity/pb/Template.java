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
 * Search engine message Template (micro-protobuf); fields as its callers read them.
 */
public final class Template extends MessageMicro {
    public static final int NAME_FIELD_NUMBER = 1;
    private int cachedSize = -1;
    private boolean hasName;
    private String name_ = "";
    public boolean hasName() { return hasName; }
    public String getName() { return name_; }
    public Template setName(String value) { hasName = true; name_ = value; return this; }
    public Template clearName() { hasName = false; name_ = ""; return this; }
    public final Template clear() {
        clearName();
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
        if (hasName()) { size += CodedOutputStreamMicro.computeStringSize(1, getName()); }
        cachedSize = size;
        return size;
    }
    @Override
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
        if (hasName()) { output.writeString(1, getName()); }
    }
    @Override
    public Template mergeFrom(CodedInputStreamMicro input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    setName(input.readString());
                    break;
                default:
                    if (!parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
    public static Template parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
        return (Template) new Template().mergeFrom(data);
    }
    public static Template parseFrom(CodedInputStreamMicro input) throws IOException {
        return new Template().mergeFrom(input);
    }
    public static final class ScatterStyle extends MessageMicro {
        public static final int VALUE_FIELD_NUMBER = 1;
        public static final int COLOR_VALUE_FIELD_NUMBER = 2;
        private int cachedSize = -1;
        private boolean hasValue;
        private String value_ = "";
        public boolean hasValue() { return hasValue; }
        public String getValue() { return value_; }
        public ScatterStyle setValue(String value) { hasValue = true; value_ = value; return this; }
        public ScatterStyle clearValue() { hasValue = false; value_ = ""; return this; }
        private boolean hasColorValue;
        private int colorValue_ = 0;
        public boolean hasColorValue() { return hasColorValue; }
        public int getColorValue() { return colorValue_; }
        public ScatterStyle setColorValue(int value) { hasColorValue = true; colorValue_ = value; return this; }
        public ScatterStyle clearColorValue() { hasColorValue = false; colorValue_ = 0; return this; }
        public final ScatterStyle clear() {
            clearValue();
            clearColorValue();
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
            if (hasValue()) { size += CodedOutputStreamMicro.computeStringSize(1, getValue()); }
            if (hasColorValue()) { size += CodedOutputStreamMicro.computeInt32Size(2, getColorValue()); }
            cachedSize = size;
            return size;
        }
        @Override
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if (hasValue()) { output.writeString(1, getValue()); }
            if (hasColorValue()) { output.writeInt32(2, getColorValue()); }
        }
        @Override
        public ScatterStyle mergeFrom(CodedInputStreamMicro input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        String value = input.readString();
                        setValue(value);
                        break;
                    }
                    case 16: {
                        int value = input.readInt32();
                        setColorValue(value);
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
        public static ScatterStyle parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
            return (ScatterStyle) new ScatterStyle().mergeFrom(data);
        }
        public static ScatterStyle parseFrom(CodedInputStreamMicro input) throws IOException {
            return new ScatterStyle().mergeFrom(input);
        }
    }
}

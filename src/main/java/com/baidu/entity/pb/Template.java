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
}

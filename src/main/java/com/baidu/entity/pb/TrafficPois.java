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
 * Search engine message TrafficPois (micro-protobuf); fields as its callers read them.
 */
public final class TrafficPois extends MessageMicro {
    public static final int NAME_FIELD_NUMBER = 1;
    private int cachedSize = -1;
    private List<String> name_ = Collections.emptyList();
    public List<String> getNameList() { return name_; }
    public int getNameCount() { return name_.size(); }
    public String getName(int index) { return name_.get(index); }
    public TrafficPois setName(int index, String value) { name_.set(index, value); return this; }
    public TrafficPois addName(String value) {
        if (name_.isEmpty()) { name_ = new ArrayList<String>(); }
        name_.add(value);
        return this;
    }
    public TrafficPois clearName() { name_ = Collections.emptyList(); return this; }
    public final TrafficPois clear() {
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
        for (String e : getNameList()) { size += CodedOutputStreamMicro.computeStringSize(1, e); }
        cachedSize = size;
        return size;
    }
    @Override
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
        for (String e : getNameList()) { output.writeString(1, e); }
    }
    @Override
    public TrafficPois mergeFrom(CodedInputStreamMicro input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    addName(input.readString());
                    break;
                default:
                    if (!parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
    public static TrafficPois parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
        return (TrafficPois) new TrafficPois().mergeFrom(data);
    }
    public static TrafficPois parseFrom(CodedInputStreamMicro input) throws IOException {
        return new TrafficPois().mergeFrom(input);
    }
}

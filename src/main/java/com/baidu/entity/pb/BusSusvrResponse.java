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
 * Search engine message BusSusvrResponse (micro-protobuf); fields as its callers read them.
 */
public final class BusSusvrResponse extends MessageMicro {
    public static final int QUERY_FIELD_NUMBER = 1;
    private int cachedSize = -1;
    private boolean hasQuery;
    private String query_ = "";
    public boolean hasQuery() { return hasQuery; }
    public String getQuery() { return query_; }
    public BusSusvrResponse setQuery(String value) { hasQuery = true; query_ = value; return this; }
    public BusSusvrResponse clearQuery() { hasQuery = false; query_ = ""; return this; }
    public final BusSusvrResponse clear() {
        clearQuery();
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
        if (hasQuery()) { size += CodedOutputStreamMicro.computeStringSize(1, getQuery()); }
        cachedSize = size;
        return size;
    }
    @Override
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
        if (hasQuery()) { output.writeString(1, getQuery()); }
    }
    @Override
    public BusSusvrResponse mergeFrom(CodedInputStreamMicro input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    setQuery(input.readString());
                    break;
                default:
                    if (!parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
    public static BusSusvrResponse parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
        return (BusSusvrResponse) new BusSusvrResponse().mergeFrom(data);
    }
    public static BusSusvrResponse parseFrom(CodedInputStreamMicro input) throws IOException {
        return new BusSusvrResponse().mergeFrom(input);
    }
}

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
 * Search engine message Result (micro-protobuf); fields as its callers read them.
 */
public final class Result extends MessageMicro {
    public static final int TYPE_FIELD_NUMBER = 1;
    public static final int ERROR_FIELD_NUMBER = 2;
    private int cachedSize = -1;
    private boolean hasType;
    private int type_ = 0;
    public boolean hasType() { return hasType; }
    public int getType() { return type_; }
    public Result setType(int value) { hasType = true; type_ = value; return this; }
    public Result clearType() { hasType = false; type_ = 0; return this; }
    private boolean hasError;
    private int error_ = 0;
    public boolean hasError() { return hasError; }
    public int getError() { return error_; }
    public Result setError(int value) { hasError = true; error_ = value; return this; }
    public Result clearError() { hasError = false; error_ = 0; return this; }
    public final Result clear() {
        clearType();
        clearError();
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
        if (hasType()) { size += CodedOutputStreamMicro.computeInt32Size(1, getType()); }
        if (hasError()) { size += CodedOutputStreamMicro.computeInt32Size(2, getError()); }
        cachedSize = size;
        return size;
    }
    @Override
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
        if (hasType()) { output.writeInt32(1, getType()); }
        if (hasError()) { output.writeInt32(2, getError()); }
    }
    @Override
    public Result mergeFrom(CodedInputStreamMicro input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    setType(input.readInt32());
                    break;
                case 16:
                    setError(input.readInt32());
                    break;
                default:
                    if (!parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
    public static Result parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
        return (Result) new Result().mergeFrom(data);
    }
    public static Result parseFrom(CodedInputStreamMicro input) throws IOException {
        return new Result().mergeFrom(input);
    }
}

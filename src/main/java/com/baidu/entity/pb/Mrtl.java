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
 * Metro line result message Mrtl (micro-protobuf). No caller reads a field: all are skipped (like SpecialResult).
 */
public final class Mrtl extends MessageMicro {
    private int cachedSize = -1;
    public final Mrtl clear() {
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
        cachedSize = size;
        return size;
    }
    @Override
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
    }
    @Override
    public Mrtl mergeFrom(CodedInputStreamMicro input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default:
                    if (!parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
    public static Mrtl parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
        return (Mrtl) new Mrtl().mergeFrom(data);
    }
    public static Mrtl parseFrom(CodedInputStreamMicro input) throws IOException {
        return new Mrtl().mergeFrom(input);
    }
}

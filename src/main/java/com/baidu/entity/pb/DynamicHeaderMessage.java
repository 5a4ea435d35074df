package com.baidu.entity.pb;

import com.google.protobuf.micro.ByteStringMicro;
import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

/**
 * Search engine message DynamicHeaderMessage (micro-protobuf): the head of a POI result's image extension, carrying
 * the result's own map layer data (selfmap) for the dynamic POI layer.
 */
public final class DynamicHeaderMessage extends MessageMicro {
    private int cachedSize = -1;
    private boolean hasSelfmapPbRes;
    private ByteStringMicro selfmapPbRes_ = ByteStringMicro.EMPTY;
    public boolean hasSelfmapPbRes() { return hasSelfmapPbRes; }
    public ByteStringMicro getSelfmapPbRes() { return selfmapPbRes_; }
    public DynamicHeaderMessage setSelfmapPbRes(ByteStringMicro value) { hasSelfmapPbRes = true; selfmapPbRes_ = value; return this; }
    public DynamicHeaderMessage clearSelfmapPbRes() { hasSelfmapPbRes = false; selfmapPbRes_ = ByteStringMicro.EMPTY; return this; }
    public final DynamicHeaderMessage clear() {
        clearSelfmapPbRes();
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
        if (hasSelfmapPbRes()) { size += CodedOutputStreamMicro.computeBytesSize(1, getSelfmapPbRes()); }
        cachedSize = size;
        return size;
    }
    @Override
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
        if (hasSelfmapPbRes()) { output.writeBytes(1, getSelfmapPbRes()); }
    }
    @Override
    public DynamicHeaderMessage mergeFrom(CodedInputStreamMicro input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    setSelfmapPbRes(input.readBytes());
                    break;
                default:
                    if (!parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
    public static DynamicHeaderMessage parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
        return (DynamicHeaderMessage) new DynamicHeaderMessage().mergeFrom(data);
    }
}

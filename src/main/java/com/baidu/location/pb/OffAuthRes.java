package com.baidu.location.pb;

import com.google.protobuf.micro.ByteStringMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;

import java.util.List;

/** The answer to OffAuthReq: errnum (1), serial number (2), verify key (3), grids (4, repeated). */
public final class OffAuthRes extends PbMessage {

    @Override
    PbMessage child(int field) {
        return field == 4 ? new GridKey() : null;
    }

    public boolean hasErrnum() {
        return has(1);
    }

    public int getErrnum() {
        return (int) getLong(1);
    }

    public boolean hasSn() {
        return has(2);
    }

    public ByteStringMicro getSn() {
        return getBytes(2);
    }

    public boolean hasVkey() {
        return has(3);
    }

    public ByteStringMicro getVkey() {
        return getBytes(3);
    }

    public List<GridKey> getGksList() {
        return list(4);
    }

    public static OffAuthRes parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
        return (OffAuthRes) new OffAuthRes().mergeFrom(data);
    }
}

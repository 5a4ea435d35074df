package com.baidu.location.pb;

import com.google.protobuf.micro.ByteStringMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;

/** The answer to OffDataReq: errnum (field 1, 0 = ok) and the grid as GridValue bytes (field 2). */
public final class OffDataRes extends PbMessage {

    public boolean hasErrnum() {
        return has(1);
    }

    public int getErrnum() {
        return (int) getLong(1);
    }

    public boolean hasGv() {
        return has(2);
    }

    public ByteStringMicro getGv() {
        return getBytes(2);
    }

    public static OffDataRes parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
        return (OffDataRes) new OffDataRes().mergeFrom(data);
    }
}

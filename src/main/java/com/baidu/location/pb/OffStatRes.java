package com.baidu.location.pb;

import com.google.protobuf.micro.InvalidProtocolBufferMicroException;

/** The answer to OffStatReq: errnum (field 1). */
public final class OffStatRes extends PbMessage {

    public boolean hasErrnum() {
        return has(1);
    }

    public int getErrnum() {
        return (int) getLong(1);
    }

    public static OffStatRes parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
        return (OffStatRes) new OffStatRes().mergeFrom(data);
    }
}

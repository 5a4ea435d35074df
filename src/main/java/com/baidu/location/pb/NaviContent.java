package com.baidu.location.pb;

import com.google.protobuf.micro.ByteStringMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;

/** The content message of a road-data answer: out (1), a serialized LinkAttrArray. */
public final class NaviContent extends PbMessage {

    public ByteStringMicro getOut() {
        return getBytes(1);
    }

    public static NaviContent parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
        return (NaviContent) new NaviContent().mergeFrom(data);
    }
}

package com.baidu.location.pb;

import com.google.protobuf.micro.InvalidProtocolBufferMicroException;

/** The status message of a road-data answer: error (1). */
public final class Result extends PbMessage {

    public boolean hasError() {
        return has(1);
    }

    public static Result parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
        return (Result) new Result().mergeFrom(data);
    }
}

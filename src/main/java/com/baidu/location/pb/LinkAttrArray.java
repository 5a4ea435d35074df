package com.baidu.location.pb;

import com.google.protobuf.micro.InvalidProtocolBufferMicroException;

import java.util.List;

/** The road links of a grid: LinkAttrt (1, repeated). */
public final class LinkAttrArray extends PbMessage {

    @Override
    PbMessage child(int field) {
        return field == 1 ? new LinkAttrt() : null;
    }

    public List<LinkAttrt> getLinkAttrsList() {
        return list(1);
    }

    public int getLinkAttrsCount() {
        return list(1).size();
    }

    public static LinkAttrArray parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
        return (LinkAttrArray) new LinkAttrArray().mergeFrom(data);
    }
}

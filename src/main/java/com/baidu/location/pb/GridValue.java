package com.baidu.location.pb;

import com.google.protobuf.micro.InvalidProtocolBufferMicroException;

import java.util.List;

/** A downloaded grid: its key (field 1) and rows (field 2, repeated). */
public final class GridValue extends PbMessage {

    @Override
    PbMessage child(int field) {
        return field == 1 ? new GridKey() : field == 2 ? new DataValue() : null;
    }

    public boolean hasGk() {
        return has(1);
    }

    public GridKey getGk() {
        return (GridKey) get(1);
    }

    public List<DataValue> getDvList() {
        return list(2);
    }

    public static GridValue parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
        return (GridValue) new GridValue().mergeFrom(data);
    }
}

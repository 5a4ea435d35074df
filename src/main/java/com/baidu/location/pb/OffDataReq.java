package com.baidu.location.pb;

import com.google.protobuf.micro.ByteStringMicro;

/** Asks for one grid's rows: client info, access key, verify key, serial number, cuid (1-5), grid (6). */
public final class OffDataReq extends PbMessage {

    @Override
    PbMessage child(int field) {
        return field == 6 ? new GridKey() : null;
    }

    public void setClientInfo(ByteStringMicro value) {
        set(1, value);
    }

    public void setAk(ByteStringMicro value) {
        set(2, value);
    }

    public void setVkey(ByteStringMicro value) {
        set(3, value);
    }

    public void setSn(ByteStringMicro value) {
        set(4, value);
    }

    public void setCu(ByteStringMicro value) {
        set(5, value);
    }

    public void setGk(GridKey gk) {
        set(6, gk);
    }
}

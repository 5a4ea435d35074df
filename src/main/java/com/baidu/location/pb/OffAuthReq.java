package com.baidu.location.pb;

import com.google.protobuf.micro.ByteStringMicro;

/**
 * Asks for a serial number and verify key: access key, source, cuid, client info (1-4), time in
 * seconds (5), position (6) and the grid types wanted (7, repeated).
 */
public final class OffAuthReq extends PbMessage {

    @Override
    PbMessage child(int field) {
        return field == 6 ? new Loc() : null;
    }

    public void setAk(ByteStringMicro value) {
        set(1, value);
    }

    public void setSrc(ByteStringMicro value) {
        set(2, value);
    }

    public void setCu(ByteStringMicro value) {
        set(3, value);
    }

    public void setClientInfo(ByteStringMicro value) {
        set(4, value);
    }

    public void setTs(long ts) {
        set(5, ts);
    }

    public void setLoc(Loc loc) {
        set(6, loc);
    }

    public void addGt(int gt) {
        add(7, (long) gt);
    }
}

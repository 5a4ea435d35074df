package com.baidu.location.pb;

import com.google.protobuf.micro.ByteStringMicro;

/** Sends usage counts: client info, access key, cuid (1-3), time in seconds (4), the counts (5). */
public final class OffStatReq extends PbMessage {

    @Override
    PbMessage child(int field) {
        return field == 5 ? new StatData() : null;
    }

    public void setClientInfo(ByteStringMicro value) {
        set(1, value);
    }

    public void setAk(ByteStringMicro value) {
        set(2, value);
    }

    public void setCu(ByteStringMicro value) {
        set(3, value);
    }

    public void setTs(long ts) {
        set(4, ts);
    }

    public void setSd(StatData sd) {
        set(5, sd);
    }
}

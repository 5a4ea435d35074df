package com.baidu.location.pb;

/** One row of a grid: key the encoded cell or BSSID (field 1), loc its position in the grid (field 2). */
public final class DataValue extends PbMessage {

    @Override
    PbMessage child(int field) {
        return field == 2 ? new Loc() : null;
    }

    public boolean hasKey() {
        return has(1);
    }

    public long getKey() {
        return getLong(1);
    }

    public boolean hasLoc() {
        return has(2);
    }

    public Loc getLoc() {
        return (Loc) get(2);
    }
}

package com.baidu.location.pb;

/** A position in 1e-5 degrees: x longitude (field 1), y latitude (field 2). */
public final class Loc extends PbMessage {

    public int getX() {
        return (int) getLong(1);
    }

    public void setX(int x) {
        set(1, (long) x);
    }

    public int getY() {
        return (int) getLong(2);
    }

    public void setY(int y) {
        set(2, (long) y);
    }
}

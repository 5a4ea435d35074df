package com.baidu.location.pb;

/**
 * One offline grid: gt the grid type (0-2 cells, 3 Wi-Fi), gx/gy its indices and len its size in
 * 1e-5 degrees (fields 1-4).
 */
public final class GridKey extends PbMessage {

    public int getGt() {
        return (int) getLong(1);
    }

    public void setGt(int gt) {
        set(1, (long) gt);
    }

    public int getGx() {
        return (int) getLong(2);
    }

    public void setGx(int gx) {
        set(2, (long) gx);
    }

    public int getGy() {
        return (int) getLong(3);
    }

    public void setGy(int gy) {
        set(3, (long) gy);
    }

    public int getLen() {
        return (int) getLong(4);
    }

    public void setLen(int len) {
        set(4, (long) len);
    }
}

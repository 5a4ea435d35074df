package com.baidu.baidumaps.f.a;

/**
 * A dot on the map at a longitude/latitude; a() holds when it has a place (not 0,0).
 */
public class c_2 {
    public double x;
    public double y;

    public c_2(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public boolean a() {
        return x != 0 || y != 0;
    }
}

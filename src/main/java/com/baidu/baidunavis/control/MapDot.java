package com.baidu.baidunavis.control;

/**
 * A dot on the map at a longitude/latitude; hasPlace() holds when it has a place (not 0,0).
 */
public class MapDot {
    public double x;
    public double y;

    public MapDot(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public boolean hasPlace() {
        return x != 0 || y != 0;
    }
}

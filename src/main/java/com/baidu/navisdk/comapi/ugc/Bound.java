package com.baidu.navisdk.comapi.ugc;

/** The map area a road event (e.g. a jam) covers, in map coordinates. */
public class Bound {
    public double left;
    public double top;
    public double right;
    public double bottom;

    @Override
    public String toString() {
        return "Bound{left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom + "}";
    }
}

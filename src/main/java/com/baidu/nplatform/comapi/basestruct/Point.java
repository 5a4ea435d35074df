package com.baidu.nplatform.comapi.basestruct;

/** A point in map (Mercator) coordinates of the navigation map. */
public class Point {
    private double mX;
    private double mY;

    public Point() {
    }

    public Point(int x, int y) {
        mX = x;
        mY = y;
    }

    public Point(double x, double y) {
        mX = x;
        mY = y;
    }

    public int getIntX() {
        return (int) mX;
    }

    public int getIntY() {
        return (int) mY;
    }

    public double getDoubleX() {
        return mX;
    }

    public double getDoubleY() {
        return mY;
    }

    public void setIntX(int x) {
        mX = x;
    }

    public void setIntY(int y) {
        mY = y;
    }

    public void setDoubleX(double x) {
        mX = x;
    }

    public void setDoubleY(double y) {
        mY = y;
    }

    public void setTo(double x, double y) {
        mX = x;
        mY = y;
    }

    @Override
    public String toString() {
        return "Point(" + mX + "," + mY + ")";
    }

    /** The same map point up to the rounding of its coordinates (at most one unit apart on each axis). */
    public boolean approximate(Point other) {
        return other != null && Math.abs(getDoubleX() - other.getDoubleX()) <= 1
                && Math.abs(getDoubleY() - other.getDoubleY()) <= 1;
    }
}

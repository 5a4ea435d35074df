package com.baidu.platform.comapi.basestruct;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * A map point in map (Mercator) coordinates: x is east, y is north.
 */
public class Point implements Serializable {
    private double x;
    private double y;

    public Point() {
    }

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public Point(Point other) {
        if (other != null) {
            this.x = other.x;
            this.y = other.y;
        }
    }

    public int getIntX() {
        return (int) x;
    }

    public int getIntY() {
        return (int) y;
    }

    public void setIntX(int x) {
        this.x = x;
    }

    public void setIntY(int y) {
        this.y = y;
    }

    public double getDoubleX() {
        return x;
    }

    public double getDoubleY() {
        return y;
    }

    public void setDoubleX(double x) {
        this.x = x;
    }

    public void setDoubleY(double y) {
        this.y = y;
    }

    public void setTo(Point other) {
        if (other != null) {
            this.x = other.x;
            this.y = other.y;
        }
    }

    public void setTo(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public int getLongitudeE6() {
        return (int) x;
    }

    public int getLatitudeE6() {
        return (int) y;
    }

    /** The point as a query value: "(x,y)" in whole map units. */
    public String toQuery() {
        return "(" + getIntX() + "," + getIntY() + ")";
    }

    public JSONObject toJson() {
        try {
            return new JSONObject().put("x", x).put("y", y);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Point)) {
            return false;
        }
        Point p = (Point) o;
        return Double.compare(p.x, x) == 0 && Double.compare(p.y, y) == 0;
    }

    @Override
    public int hashCode() {
        return Double.valueOf(x).hashCode() * 31 + Double.valueOf(y).hashCode();
    }

    @Override
    public String toString() {
        return "Point{x=" + x + ", y=" + y + "}";
    }
}

package com.baidu.platform.comapi.basestruct;

import java.io.Serializable;

/**
 * A rectangle of the map given by its left-bottom and right-top corners.
 */
public class MapBound implements Serializable {
    public Point leftBottomPt = new Point();
    public Point rightTopPt = new Point();

    public MapBound() {
    }

    public MapBound(int left, int bottom, int right, int top) {
        leftBottomPt = new Point(left, bottom);
        rightTopPt = new Point(right, top);
    }

    public void setLeftBottomPt(Point p) {
        leftBottomPt = p;
    }

    public void setRightTopPt(Point p) {
        rightTopPt = p;
    }

    public void setLeftBottomPt(int x, int y) {
        leftBottomPt = new Point(x, y);
    }

    public void setRightTopPt(int x, int y) {
        rightTopPt = new Point(x, y);
    }

    public Point getLeftBottomPt() {
        return leftBottomPt;
    }

    public Point getRightTopPt() {
        return rightTopPt;
    }

    public Point getCenterPt() {
        return new Point((leftBottomPt.getDoubleX() + rightTopPt.getDoubleX()) / 2,
                (leftBottomPt.getDoubleY() + rightTopPt.getDoubleY()) / 2);
    }

    /** "(left,bottom;right,top)" in whole map units. */
    public String toQuery() {
        return "(" + leftBottomPt.getIntX() + "," + leftBottomPt.getIntY() + ";" + rightTopPt.getIntX() + ","
                + rightTopPt.getIntY() + ")";
    }

    @Override
    public String toString() {
        return "MapBound" + toQuery();
    }
}

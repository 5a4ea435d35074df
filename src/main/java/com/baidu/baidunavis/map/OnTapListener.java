/*
 * Tap callbacks keyed by item index, by screen x, y plus point, or by point.
 */
package com.baidu.baidunavis.map;

import com.baidu.nplatform.comapi.basestruct.Point;

public interface OnTapListener {
    boolean onTap(int index);

    boolean onTap(int x, int y, Point point);

    boolean onTap(Point p);
}

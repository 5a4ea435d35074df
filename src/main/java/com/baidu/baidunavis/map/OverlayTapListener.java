package com.baidu.baidunavis.map;

import com.baidu.nplatform.comapi.basestruct.Point;

/**
 * Taps on a TapItemizedOverlay, before the overlay's own handling: by item index, by map point, or by pixel
 * and map point. True consumes the tap.
 */
public interface OverlayTapListener {
    boolean onTap(int index);

    boolean onTap(Point point);

    boolean onTap(int x, int y, Point point);
}

package com.baidu.baidunavis.map;

/** A tap on the location-share members' overlay (index, point, or index with screen place). */
public interface OverlayTapListener extends OnTapListener {
}

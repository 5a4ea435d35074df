package com.baidu.mapframework.widget;

/**
 * Where a sliding page rests: at the top, in the middle, at the bottom, or not placed.
 */
public enum PageScrollStatus {
    TOP, MID, BOTTOM, NULL
}

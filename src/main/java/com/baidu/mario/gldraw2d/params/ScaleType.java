package com.baidu.mario.gldraw2d.params;

/**
 * How a drawn texture is fitted to its target.
 */
public enum ScaleType {
    FIT_XY
}

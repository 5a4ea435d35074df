package com.baidu.mario.gldraw2d.params;

/**
 * How a drawn texture is mirrored.
 */
public enum MirrorType {
    NO_MIRROR
}

package com.baidu.trace.model;

/** The coordinate system of a point. */
public enum CoordType {
    wgs84,
    gcj02,
    bd09ll
}

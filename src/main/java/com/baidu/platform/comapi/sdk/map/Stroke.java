package com.baidu.platform.comapi.sdk.map;

/** The outline of a map overlay (CircleOptions only hands it on to the Circle). */
public final class Stroke {
}

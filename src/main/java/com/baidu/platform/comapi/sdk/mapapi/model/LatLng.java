package com.baidu.platform.comapi.sdk.mapapi.model;

/** A geographic position of the map SDK (CircleOptions only hands it on as the circle's centre). */
public class LatLng {
}

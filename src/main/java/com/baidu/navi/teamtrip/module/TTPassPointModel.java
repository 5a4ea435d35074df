/*
 * Holds one via point's name, map location and id; the location starts at point (0, 0).
 */
package com.baidu.navi.teamtrip.module;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class TTPassPointModel {

    public String name;
    public GeoPoint location;
    public String locId;

    public TTPassPointModel() {
        location = new GeoPoint(0, 0);
    }
}

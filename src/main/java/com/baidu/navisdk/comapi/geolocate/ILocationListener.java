package com.baidu.navisdk.comapi.geolocate;

import com.baidu.navisdk.model.datastruct.LocData;

/** Hears location fixes (in the map's coordinates and as raw WGS84 GPS) and GPS on/off and quality changes. */
public interface ILocationListener {
    void onLocationChange(LocData location);

    void onWGS84LocationChange(LocData location, LocData gps);

    void onGpsStatusChange(boolean enable, boolean isGpsOkay);
}

// Stand-in for the DuerOS SDK's location client-context payload (the maker's SDK, not served).
package com.baidu.duer.dcs.framework.location.message;

import com.baidu.duer.dcs.util.message.Payload;

public class LocationPayload extends Payload {
    public double longitude;
    public double latitude;
    public String geoCoordinateSystem;

    public LocationPayload(double longitude, double latitude, String geoCoordinateSystem) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.geoCoordinateSystem = geoCoordinateSystem;
    }
}

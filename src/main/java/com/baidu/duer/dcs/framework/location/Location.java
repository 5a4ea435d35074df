/*
 * Builds the location context that the client reports, from whatever LocationHandler is
 * registered. clientContext reads longitude, latitude and coordinate system from the handler on
 * every call, so coordinates only appear once a handler is registered. Registering also forwards
 * the handler's current values to the statistics singleton.
 */
package com.baidu.duer.dcs.framework.location;

import com.baidu.duer.dcs.framework.location.message.LocationPayload;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Header;
import com.baidu.duer.dcs.util.message.Payload;
import com.baidu.duer.dcs.util.proguard.KeepClassAll;
import com.baidu.duer.dcs.util.statistic.DCSStatisticsImpl;

import java.io.Serializable;

@KeepClassAll
public class Location implements Serializable {
    @KeepClassAll
    public interface LocationHandler {
        double getLongitude();

        double getLatitude();

        EGeoCoordinateSystem getGeoCoordinateSystem();

        String getCity();
    }

    @KeepClassAll
    public enum EGeoCoordinateSystem {
        WGS84,
        BD09LL,
        BD09MC
    }

    private LocationHandler locationHandler;

    public ClientContext clientContext() {
        Header header = new Header("ai.dueros.device_interface.location", "GpsState");
        if (locationHandler != null) {
            double longitude = locationHandler.getLongitude();
            double latitude = locationHandler.getLatitude();
            EGeoCoordinateSystem geoCoordinateSystem = locationHandler.getGeoCoordinateSystem();
            // A zero in either coordinate counts as no fix: longitude 116.4 with latitude 0 falls
            // through to an empty Payload under the same GpsState header.
            if (longitude != 0 && latitude != 0) {
                LocationPayload locationPayload = new LocationPayload(longitude, latitude, geoCoordinateSystem.toString());
                return new ClientContext(header, locationPayload);
            }
        }
        return new ClientContext(header, new Payload());
    }

    public LocationHandler getLocationHandler() {
        return locationHandler;
    }

    public void registerLocationHandler(LocationHandler handler) {
        this.locationHandler = handler;
        // With a null handler the statistics receive empty strings and zero coordinates, so
        // clearing the handler also resets what is reported.
        DCSStatisticsImpl.getInstance().initLocation(
                this.locationHandler == null ? "" : this.locationHandler.getGeoCoordinateSystem().toString(),
                this.locationHandler == null ? 0 : this.locationHandler.getLongitude(),
                this.locationHandler == null ? 0 : this.locationHandler.getLatitude(),
                this.locationHandler == null ? "" : this.locationHandler.getCity()
        );
    }
}

// Stand-in for the maker's location SDK (outside code; its positioning engine is native). A request answers
// the registered listeners with the device's last known system location, in the option's coordinate type
// (location type 61, a satellite fix), or with location type 62 (no fix) when the device knows none.
// Coordinates convert with the app's own CoordinateUtil.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.location.CoordinateUtil;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();

    public LocationClient(Context context) {
        this.context = context;
    }

    public void setLocOption(LocationClientOption option) { this.option = option; }
    public void start() { }
    public void stop() { }
    public void registerLocationListener(BDLocationListener listener) { listeners.add(listener); }
    public void unRegisterLocationListener(BDLocationListener listener) { listeners.remove(listener); }

    public int requestLocation() {
        BDLocation fix = new BDLocation();
        Location last = lastKnown();
        if (last == null) {
            fix.setLocType(62);
        } else {
            Point gcj = CoordinateUtil.wgs84Togcj02(last.getLongitude(), last.getLatitude());
            fix.setLongitude(gcj.getDoubleX());
            fix.setLatitude(gcj.getDoubleY());
            fix.setCoorType("gcj02");
            fix.setLocType(61);
            fix.setSpeed(last.getSpeed());
            fix.setRadius(last.getAccuracy());
            fix.setAltitude(last.getAltitude());
            if (!"gcj02".equals(option.coorType)) {
                fix = getBDLocationInCoorType(fix, option.coorType);
            }
        }
        for (BDLocationListener l : new ArrayList<>(listeners)) {
            l.onReceiveLocation(fix);
        }
        return 0;
    }

    private Location lastKnown() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location gps = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            return gps != null ? gps : lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    /** Converts a GCJ-02 fix to "bd09" (Mercator), "bd09ll" or, for "gcj2wgs", WGS-84. */
    public static BDLocation getBDLocationInCoorType(BDLocation src, String type) {
        double lng = src.getLongitude();
        double lat = src.getLatitude();
        Point p;
        if ("bd09".equals(type)) {
            p = CoordinateUtil.gcj02Tobd09mc(lng, lat);
        } else if ("bd09ll".equals(type)) {
            p = CoordinateUtil.gcj02Tobd09ll(lng, lat);
        } else if ("gcj2wgs".equals(type)) {
            Point there = CoordinateUtil.wgs84Togcj02(lng, lat);
            p = new Point(2 * lng - there.getDoubleX(), 2 * lat - there.getDoubleY());
            type = "wgs84";
        } else {
            return src;
        }
        BDLocation out = new BDLocation();
        out.setLongitude(p.getDoubleX());
        out.setLatitude(p.getDoubleY());
        out.setCoorType(type);
        out.setLocType(src.getLocType());
        out.setSpeed(src.getSpeed());
        out.setRadius(src.getRadius());
        out.setAltitude(src.getAltitude());
        return out;
    }
}

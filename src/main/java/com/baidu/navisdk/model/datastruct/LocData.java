package com.baidu.navisdk.model.datastruct;

import com.baidu.nplatform.comapi.basestruct.GeoPoint;

/** One location fix: degrees, speed (m/s), direction (deg), accuracy (m), time (ms). */
public class LocData implements Cloneable {
    public double longitude = -1;
    public double latitude = -1;
    public float speed;
    public float direction;
    public float accuracy;
    public double altitude;
    public long time;
    public int locType;
    public int type;
    public int satellitesNum;

    public boolean isValid() {
        return longitude != -1 && latitude != -1 && !(longitude == 0 && latitude == 0);
    }

    public GeoPoint toGeoPoint() {
        return new GeoPoint((int) (longitude * 1e5), (int) (latitude * 1e5));
    }

    @Override
    public LocData clone() {
        try {
            return (LocData) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}

package com.baidu.iov.aiapp.adapter.map.model;

import android.text.TextUtils;

/**
 * One location fix in the coordinate type it was asked for.
 */
public class LocationResult {

    /** The coordinate types, under the type names of the location client. */
    public enum CoorType {
        WGS84("wgs84"), GCJ02("gcj02"), BD09("bd09"), BD09LL("bd09ll");

        private final String type;

        CoorType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        /** The coordinate type of this name, or null for a name that is none of them. */
        public static CoorType type2CoorType(String type) {
            for (CoorType t : values()) {
                if (TextUtils.equals(t.type, type)) {
                    return t;
                }
            }
            return null;
        }
    }

    public CoorType coorType;
    public double longitude;
    public double latitude;
    public double speed;
    public double accuracy;
    public double altitude;
    public String country;
    public String countryCode;
    public String city;
    public String cityCode;
    public String province;
    public String district;
    public String street;
    public String streetNumber;

    public LocationResult(CoorType coorType, double longitude, double latitude, double speed, double accuracy,
            double altitude, String country, String countryCode, String city, String cityCode, String province,
            String district, String street, String streetNumber) {
        this.coorType = coorType;
        this.longitude = longitude;
        this.latitude = latitude;
        this.speed = speed;
        this.accuracy = accuracy;
        this.altitude = altitude;
        this.country = country;
        this.countryCode = countryCode;
        this.city = city;
        this.cityCode = cityCode;
        this.province = province;
        this.district = district;
        this.street = street;
        this.streetNumber = streetNumber;
    }
}

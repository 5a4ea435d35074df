// Stand-in for the mini-app runtime's location answer (outside code: the maker's SDK): coordinate type, position,
// motion and address of one fix.
package com.baidu.swan.apps.scheme.actions.location;

public class LocationInfo {
    public final String coorType;
    public final double longitude;
    public final double latitude;
    public final double speed;
    public final double accuracy;
    public final double altitude;
    public final String country;
    public final String countryCode;
    public final String city;
    public final String cityCode;
    public final String province;
    public final String district;
    public final String street;
    public final String streetNumber;

    public LocationInfo(String coorType, double longitude, double latitude, double speed, double accuracy,
                        double altitude, String country, String countryCode, String city, String cityCode,
                        String province, String district, String street, String streetNumber) {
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

// Stand-in for the maker's location SDK (outside code): one location fix as the SDK reports it.
package com.baidu.location;

public class BDLocation {

    private double latitude;
    private double longitude;
    private String coorType;
    private int locType;
    private float speed;
    private float radius;
    private double altitude;
    private String time;
    private String networkLocationType;
    private final Address address = new Address();

    public BDLocation() {
    }

    /** A copy of the fix (its address is not copied). */
    public BDLocation(BDLocation other) {
        latitude = other.latitude;
        longitude = other.longitude;
        coorType = other.coorType;
        locType = other.locType;
        speed = other.speed;
        radius = other.radius;
        altitude = other.altitude;
        time = other.time;
        networkLocationType = other.networkLocationType;
    }

    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public String getCoorType() { return coorType; }
    public void setCoorType(String coorType) { this.coorType = coorType; }
    public int getLocType() { return locType; }
    public void setLocType(int locType) { this.locType = locType; }
    public float getSpeed() { return speed; }
    public void setSpeed(float speed) { this.speed = speed; }
    public float getRadius() { return radius; }
    public void setRadius(float radius) { this.radius = radius; }
    public double getAltitude() { return altitude; }
    public void setAltitude(double altitude) { this.altitude = altitude; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getNetworkLocationType() { return networkLocationType; }
    public void setNetworkLocationType(String type) { this.networkLocationType = type; }
    public Address getAddress() { return address; }
    public String getCountry() { return address.country; }
    public String getCountryCode() { return address.countryCode; }
    public String getCity() { return address.city; }
    public String getCityCode() { return address.cityCode; }
    public String getProvince() { return address.province; }
    public String getDistrict() { return address.district; }
    public String getStreet() { return address.street; }
    public String getStreetNumber() { return address.streetNumber; }
}

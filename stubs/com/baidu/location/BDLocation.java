// Stand-in for the maker's location SDK (outside code): one location fix as the SDK reports it.
package com.baidu.location;

public class BDLocation implements android.os.Parcelable {
    public static final int TypeNetWorkLocation = 161;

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
    private float direction;
    private long delayTime;
    private int userIndoorState = -1;
    private int satelliteNumber;
    private boolean inIndoorPark;
    private String vdrJsonValue;
    private final java.util.HashMap<String, double[]> fusionLocInfo = new java.util.HashMap<>();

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
        direction = other.direction;
        delayTime = other.delayTime;
        userIndoorState = other.userIndoorState;
        satelliteNumber = other.satelliteNumber;
        inIndoorPark = other.inIndoorPark;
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
    public void setDirection(float direction) { this.direction = direction; }
    public long getDelayTime() { return delayTime; }
    public int getUserIndoorState() { return userIndoorState; }
    public int getSatelliteNumber() { return satelliteNumber; }
    public boolean isInIndoorPark() { return inIndoorPark; }
    public void setVdrJsonValue(String json) { this.vdrJsonValue = json; }
    /** Extra values a fusion source (e.g. "vdr") attaches to the fix. */
    public void setFusionLocInfo(String key, double[] values) { fusionLocInfo.put(key, values); }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel out, int flags) {
        out.writeDouble(latitude);
        out.writeDouble(longitude);
        out.writeString(coorType);
        out.writeInt(locType);
        out.writeFloat(speed);
        out.writeFloat(radius);
        out.writeDouble(altitude);
        out.writeString(time);
        out.writeString(networkLocationType);
        out.writeFloat(direction);
    }

    public static final Creator<BDLocation> CREATOR = new Creator<BDLocation>() {
        @Override
        public BDLocation createFromParcel(android.os.Parcel in) {
            BDLocation l = new BDLocation();
            l.latitude = in.readDouble();
            l.longitude = in.readDouble();
            l.coorType = in.readString();
            l.locType = in.readInt();
            l.speed = in.readFloat();
            l.radius = in.readFloat();
            l.altitude = in.readDouble();
            l.time = in.readString();
            l.networkLocationType = in.readString();
            l.direction = in.readFloat();
            return l;
        }

        @Override
        public BDLocation[] newArray(int size) {
            return new BDLocation[size];
        }
    };
}

/*
 * Holds one address record that Gson fills from JSON by the SerializedName keys, with a nested
 * longitude/latitude pair; only name and address have getters and setters, so other fields are
 * used directly.
 */
package com.baidu.che.codriver.platform.navi;

import com.google.gson.annotations.SerializedName;

public class PassAddressData {
    @SerializedName("name")
    public String name;
    @SerializedName("detail")
    public int detail;
    @SerializedName("location")
    public Location location;
    @SerializedName("uid")
    public String uid;
    @SerializedName("province")
    public String province;
    @SerializedName("telephone")
    public String telephone;
    @SerializedName("street_id")
    public String street_id;
    @SerializedName("address")
    public String address;
    @SerializedName("area")
    public String area;
    @SerializedName("city")
    public String city;


    @Override
    public String toString() {
        // Leaves out telephone, street_id, area and city; a missing location prints as "null".
        return "Result [name=" + name + ", location=" + location + ", address=" + address + ", detail=" + detail
                + ", uid=" + uid + ", province=" + province + "]";
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public void setName(String name) {
        this.name = name;
    }


    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * - 经纬度
     */
    public static class Location {
        /**
         * No SerializedName here, so Gson matches the JSON keys "lng" and "lat" by field name.
         */
        public double lng;
        public double lat;

        @Override
        public String toString() {
            return "Location [lng=" + lng + ", lat=" + lat + "]";
        }
    }
}

// Stand-in for the maker's location SDK (outside code): the address of a fix (none is known here).
package com.baidu.location;

public class Address {
    public String address;
    public String country;
    public String countryCode;
    public String province;
    public String city;
    public String cityCode;
    public String district;
    public String street;
    public String streetNumber;
}

/*
 * Plain holder for a single city name.
 */
package com.baidu.iov.v2x.flashtrans.server.model;

public class CityInfo2 {
    public String cityName;
}

/*
 * Plain latitude and longitude pair kept as strings.
 */
package com.baidu.iov.v2x.flashtrans.server.model;

public class LatLonText {
    public String lat; //	纬度
    public String lon; // 经度
}

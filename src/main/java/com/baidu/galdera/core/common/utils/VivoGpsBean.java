/*
 * Plain holder for a coordinate type, float latitude and longitude, and an address.
 */
package com.baidu.galdera.core.common.utils;

public class VivoGpsBean {

  public int coorType;
  public float latitude;
  public float longitude;
  public String address;
}

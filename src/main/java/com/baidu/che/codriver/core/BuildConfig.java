package com.baidu.che.codriver.core;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.baidu.che.codriver.core";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 146;
  public static final String VERSION_NAME = "7.7.4";
  public static final String BUILD_TIME = "2022/07/14/22:23";
  public static final String HOST = "https://vehicle.example/api/";
  public static final String CAR2HOME_HOST = "http://api.car.example";
}

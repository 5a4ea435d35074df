package com.baidu.galdera.flavors;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.baidu.galdera.flavors";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "carlifemain";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}

package com.baidu.galdera;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.baidu.galdera";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "carlifemain";
  public static final int VERSION_CODE = 146;
  public static final String VERSION_NAME = "7.7.4";
  public static final int BOX_RS_CODE = 1;
  public static final int BOX_RS_ID = 1;
  public static final String SDK_BUILD = "sdk.build.main";
  public static final String SWAN_BUNDLE_PUBLIC_KEY = "";
}

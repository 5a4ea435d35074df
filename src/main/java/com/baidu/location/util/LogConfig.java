package com.baidu.location.util;

public class LogConfig {

    public static final String TAG = "BDLocation";
}

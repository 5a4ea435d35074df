/*
 * Describes the device-info bridge call as a constant JSON string.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * 获取当前小程序设备信息
 */
@Scheme(classify = "swan/v8")
public class GetDeviceInfoScheme {
    /**
     * Takes a cb string yet uses jsonString invoke, calling _naSystem.getDeviceInfo by name.
     */
    public static final String schemeJson = "{\"args\":[{\"name\":\"cb\",\"value\":\"string\"}],\"path\":\"/getDeviceInfo\",\"method\":\"_naSwan._naSystem" +
            ".getDeviceInfo\",\"authority\":\"swanAPI\",\"name\":\"getDeviceInfo\",\"invoke\":\"swan.method" +
            ".jsonString\"}";
}

/*
 * Declares the argument-free "stopLocationUpdate" call, invoked as jsonString on
 * _naSwan._naLocationService.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class StopLocationUpdateScheme {
    /**
     * The path, the method's last segment and the name all read stopLocationUpdate.
     */
    public static final String schemeJson = "{"
            + "\"args\":["
            + "],"
            + "\"path\":\"/stopLocationUpdate\","
            + "\"method\":\"_naSwan._naLocationService.stopLocationUpdate\","
            + "\"authority\":\"swanAPI\","
            + "\"name\":\"stopLocationUpdate\","
            + "\"invoke\":\"swan.method.jsonString\""
            + "}";
}

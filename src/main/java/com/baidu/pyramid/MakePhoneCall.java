/*
 * Describes makePhoneCall as JSON, taking one phoneNumber string and mapped to a system method
 * with jsonString invocation.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class MakePhoneCall {

    public static final String schema = "{\"args\":[{\"name\":\"phoneNumber\",\"value\":\"string" +
            "\"}],\"path\":\"/makePhoneCall\",\"method\":\"_naSwan._naSystem.makePhoneCall\",\"aut" +
            "hority\":\"swanAPI\",\"name\":\"makePhoneCall\",\"invoke\":\"swan.method.jsonString\"}";
}

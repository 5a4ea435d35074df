/*
 * Declares "ubcFlowJar", invoked as jsonString on _naSwan._naUtils, with flowId (string), ext
 * typed "Object=" and data (Array).
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class UbcFlowJarScheme {
    /**
     * The path /ubcFlowJar repeats the method's last segment.
     */
    public static final String schemeJson = "{"
            + "\"args\":["
            + "{\"name\":\"flowId\",\"value\":\"string\"},"
            + "{\"name\":\"ext\",\"value\":\"Object=\"},"
            + "{\"name\":\"data\",\"value\":\"Array\"}"
            + "],"
            + "\"path\":\"/ubcFlowJar\","
            + "\"method\":\"_naSwan._naUtils.ubcFlowJar\","
            + "\"authority\":\"swanAPI\","
            + "\"name\":\"ubcFlowJar\","
            + "\"invoke\":\"swan.method.jsonString\""
            + "}";
}

/*
 * Declares "statisticFlowJar", a swan.method.url call through the jsbridge dispatch to
 * /openStatisticFlowJar.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class StatisticFlowJarScheme {
    /**
     * It shares groupId and bizId with StatisticEventScheme but takes an Array named data in place
     * of the event fields.
     */
    public static final String schemeJson = "{"
            + "\"args\":["
            + "{\"name\":\"groupId\",\"value\":\"string\"},"
            + "{\"name\":\"bizId\",\"value\":\"string\"},"
            + "{\"name\":\"data\",\"value\":\"Array\"}"
            + "],"
            + "\"path\":\"/openStatisticFlowJar\","
            + "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\","
            + "\"authority\":\"swanAPI\","
            + "\"name\":\"statisticFlowJar\","
            + "\"invoke\":\"swan.method.url\""
            + "}";
}

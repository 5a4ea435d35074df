/*
 * Declares "statisticEvent", a swan.method.url call through the jsbridge dispatch to
 * /openStatisticEvent with six arguments.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class StatisticEventScheme {
    /**
     * groupId, bizId and eventName (string) and content (Object) have no trailing "=", while
     * appVersion and swanType carry one. An entry added after swanType needs a comma after
     * swanType's brace, or the JSON no longer parses.
     */
    public static final String schemeJson = "{"
            + "\"args\":["
            + "{\"name\":\"groupId\",\"value\":\"string\"},"
            + "{\"name\":\"bizId\",\"value\":\"string\"},"
            + "{\"name\":\"eventName\",\"value\":\"string\"},"
            + "{\"name\":\"content\",\"value\":\"Object\"},"
            + "{\"name\":\"appVersion\",\"value\":\"string=\"},"
            + "{\"name\":\"swanType\",\"value\":\"string=\"}"
            + "],"
            + "\"path\":\"/openStatisticEvent\","
            + "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\","
            + "\"authority\":\"swanAPI\","
            + "\"name\":\"statisticEvent\","
            + "\"invoke\":\"swan.method.url\""
            + "}";
}

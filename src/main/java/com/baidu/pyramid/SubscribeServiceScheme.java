/*
 * Declares "subscribeService", invoked as jsonString on _naSwan._naSubscription. Its two-segment
 * path, /subscription/subscribeService, ends in the method's name.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class SubscribeServiceScheme {
    /**
     * There are four arguments, in order templateId, subscribeId, type and cb, and only type
     * carries the trailing "=".
     */
    public static final String schemeJson = "{"
            + "\"args\":["
            + "{\"name\":\"templateId\",\"value\":\"string\"},"
            + "{\"name\":\"subscribeId\",\"value\":\"string\"},"
            + "{\"name\":\"type\",\"value\":\"string=\"},"
            + "{\"name\":\"cb\",\"value\":\"string\"}"
            + "],"
            + "\"path\":\"/subscription/subscribeService\","
            + "\"method\":\"_naSwan._naSubscription.subscribeService\","
            + "\"authority\":\"swanAPI\","
            + "\"name\":\"subscribeService\","
            + "\"invoke\":\"swan.method.jsonString\""
            + "}";
}

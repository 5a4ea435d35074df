/*
 * Declares "stopPullDownRefresh", invoked as jsonString on _naSwan._naInteraction with one
 * argument, cb.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class StopPullDownRefreshScheme {
    /**
     * cb is typed plain string, whereas StartPullDownRefreshScheme takes no arguments and goes
     * through the jsbridge dispatch.
     */
    public static final String schemeJson = "{"
            + "\"args\":["
            + "{\"name\":\"cb\",\"value\":\"string\"}"
            + "],"
            + "\"path\":\"/stopPullDownRefresh\","
            + "\"method\":\"_naSwan._naInteraction.stopPullDownRefresh\","
            + "\"authority\":\"swanAPI\","
            + "\"name\":\"stopPullDownRefresh\","
            + "\"invoke\":\"swan.method.jsonString\""
            + "}";
}

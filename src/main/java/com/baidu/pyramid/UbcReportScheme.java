/*
 * Declares "ubcReport", the only scheme in this package set with authority "utils" and invoke
 * "swan.method.ubc". It calls _naSwan.Bdbox_android_utils.ubcEvent.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class UbcReportScheme {
    /**
     * actionId (string) and value (Object) have no trailing "=", while minver and min_v do. The
     * path is the word ubcEvent, the same as the method's last segment.
     */
    public static final String schemeJson = "{"
            + "\"args\":["
            + "{\"name\":\"actionId\",\"value\":\"string\"},"
            + "{\"name\":\"value\",\"value\":\"Object\"},"
            + "{\"name\":\"minver\",\"value\":\"string=\"},"
            + "{\"name\":\"min_v\",\"value\":\"string=\"}"
            + "],"
            + "\"path\":\"ubcEvent\","
            + "\"method\":\"_naSwan.Bdbox_android_utils.ubcEvent\","
            + "\"authority\":\"utils\","
            + "\"name\":\"ubcReport\","
            + "\"invoke\":\"swan.method.ubc\""
            + "}";
}

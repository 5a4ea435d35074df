/*
 * Holds the schema JSON for requestPolymerPayment at /requestPolymerPayment under BDWallet
 * authority with URL invoke. Unlike requestPayment, orderInfo is an object rather than a string.
 * Of its nine arguments, only orderInfo and cb lack a trailing equals sign. bannedChannels is a
 * string array, and slaveId, componentId, __plugin__ and error are extra arguments not found in
 * requestPayment.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(
        classify = "swan/webview"
)
public class RequestPolymerPaymentApi {
    public static final String schemaJson = "{\"args\":[{\"name\":\"orderInfo\",\"value\":\"object\"},"
        + "{\"name\":\"bannedChannels\",\"value\":\"string[]=\"},"
        + "{\"name\":\"cb\",\"value\":\"string\"},"
        + "{\"name\":\"from\",\"value\":\"string=\"},"
        + "{\"name\":\"version\",\"value\":\"string=\"},"
        + "{\"name\":\"slaveId\",\"value\":\"string=\"},"
        + "{\"name\":\"componentId\",\"value\":\"string=\"},"
        + "{\"name\":\"__plugin__\",\"value\":\"string=\"},"
        + "{\"name\":\"error\",\"value\":\"Object=\"}],"
        + "\"path\":\"/requestPolymerPayment\","
        + "\"method\":\"Bdbox_android_jsbridge.dispatch\","
        + "\"authority\":\"BDWallet\","
        + "\"name\":\"requestPolymerPayment\","
        + "\"invoke\":\"swan.method.url\"}";

}

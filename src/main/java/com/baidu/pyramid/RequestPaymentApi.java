/*
 * Holds the schema JSON for requestPayment at /requestPayment under BDWallet authority. It has the
 * same four arguments as requestAliPayment: string orderInfo and cb, plus from and version marked
 * with a trailing equals sign.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(
        classify = "swan/webview"
)
public class RequestPaymentApi {
    public static final String schemaJson = "{\"args\":[{\"name\":\"orderInfo\",\"value\":\"string\"},"
        + "{\"name\":\"cb\",\"value\":\"string\"},"
        + "{\"name\":\"from\",\"value\":\"string=\"},"
        + "{\"name\":\"version\",\"value\":\"string=\"}],"
        + "\"path\":\"/requestPayment\","
        + "\"method\":\"Bdbox_android_jsbridge.dispatch\","
        + "\"authority\":\"BDWallet\","
        + "\"name\":\"requestPayment\","
        + "\"invoke\":\"swan.method.url\"}";

}
